// Stand-in for the app's web API server, which can't be had here: answers the category and content
// requests from data.json beside it, and serves the content images from img/.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiServer(port: Int) {
    private val dir = File("stubs/server")
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    @Volatile var hits = 0

    init {
        server.createContext("/") { exchange ->
            hits++
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val categories = File(dir, "data.json").reader().use { JsonParser().parse(it) }.asJsonArray
                    .map { it.asJsonObject }.filter { it["type"].asString == query["category"] }
            val body = when (exchange.requestURI.path) {
                "/category" -> answer("category", categories.map { it.deepCopy().apply { remove("content") } })
                "/content" -> answer("content", categories.filter { it["id"].asString == query["id"] }
                        .flatMap { it["content"].asJsonArray.map { item -> item.asJsonObject.deepCopy() } }
                        .mapIndexed { i, item ->
                            item.addProperty("count", (i + 1).toString())
                            item.addProperty("img", "http://" + exchange.requestHeaders.getFirst("Host") + "/" + item["img"].asString)
                            item
                        })
                else -> File(dir, exchange.requestURI.path).takeIf { it.isFile }?.readBytes()
            }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
    }

    private fun answer(key: String, items: List<JsonObject>): ByteArray {
        val json = JsonObject()
        json.add(key, JsonArray().apply { items.forEach { add(it) } })
        return json.toString().toByteArray()
    }

    fun stop() = server.stop(0)
}
