/*
 * Robolectric tests of the whole app against the local ApiServer, which each test starts on the
 * port of base_url. Expected values come from the same data.json that the server reads. waitFor
 * repeatedly idles the main looper, where Retrofit posts its callbacks, while the HTTP calls run
 * on other threads. startMain builds MainActivity and waits until both fragment lists have
 * adapters. The tests cover the two category lists with their ad row, opening content from a
 * tapped row, the no-network path, and how RemoteCallback routes each outcome.
 */
package com.callalio.purecss

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Html
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callalio.learnlaravel.webapi.NoConnectivityException
import com.callalio.learnlaravel.webapi.WebAPIManager
import com.callalio.purecss.pojo.BasicPojo
import com.callalio.purecss.webapi.RemoteCallback
import com.google.android.gms.ads.AdView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Response
import stubs.ApiServer
import java.io.File
import java.net.URI
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class AppTest {
    private lateinit var server: ApiServer
    /**
     * The path is resolved against the working directory, like the one ApiServer uses, so the
     * expectations and the server's answers share one file.
     */
    private val data = File("stubs/server/data.json").reader().use { JsonParser().parse(it) }.asJsonArray.map { it.asJsonObject }

    @Before
    fun startServer() {
        // Only the port of base_url is used and the server binds to localhost, so requests reach
        // it only if base_url's host resolves to this machine.
        server = ApiServer(URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port)
    }

    /**
     * Stopping after each test frees the port for the next test's server.
     */
    @After
    fun stopServer() = server.stop()

    /**
     * Keeps data.json order, which the assertions compare against the order of the lists.
     */
    private fun categories(type: String) = data.filter { it["type"].asString == type }

    private fun waitFor(done: () -> Boolean) {
        // Polls up to 100 times with a 50 ms sleep, about five seconds in all, then returns
        // without error; a timeout only shows up as a failing assertion afterwards.
        for (i in 1..100) {
            // Runs the callbacks Retrofit posted, which the paused Robolectric looper holds until
            // it is idled.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * Works only for rows with a bound view holder; an off-screen position gives null and the !!
     * throws, hence the tall h800dp config and the scrolling in assertShows.
     */
    private fun Activity.rowText(list: Int, position: Int, text: Int) =
            list(list).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(text).text.toString()

    private fun startMain(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tests expect adapters only after the category responses arrive, so this waits for
        // both requests.
        waitFor { main.list(R.id.rvBasic).adapter != null && main.list(R.id.rvadvance).adapter != null }
        return main
    }

    @Test
    fun startShowsBothFragmentsWithTheirLists() {
        val main = startMain()
        assertSame(main.application, AppClass.getInstance())
        val fragments = main.supportFragmentManager.fragments
        // Exactly these two fragments in this order; later tests rely on indexes 0 and 1.
        assertEquals(listOf(BasicFragment::class.java, AdvanceFragment::class.java), fragments.map { it.javaClass })
        fragments.forEach { assertTrue(it.isResumed && it.requireView().isShown) }
        assertTrue(main.list(R.id.rvBasic).childCount > 0 && main.list(R.id.rvadvance).childCount > 0)
    }

    @Test
    fun listsHoldTheDataFileCategoriesWithAnAdRow() {
        val main = startMain()
        // getLatestDialog is non-null only if a loading dialog was shown, so the loading dialog
        // must have been shown and then dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val basic = main.supportFragmentManager.fragments[0] as BasicFragment
        val advance = main.supportFragmentManager.fragments[1] as AdvanceFragment
        assertEquals(categories("Basic").map { it["name"].asString }, basic.basicList.map { it.name })
        assertEquals(categories("Advance").map { it["name"].asString }, advance.advanceList.map { it.name })
        // One more row than there are categories: the ad row.
        assertEquals(categories("Basic").size + 1, basic.basicAdapter!!.itemCount)
        // Example: Basic rows 0 to 2 show categories 0 to 2, position 3 holds the AdView, and
        // position 4 shows category 3, so the ad shifts every later row by one.
        assertEquals(basic.basicList[2].name, main.rowText(R.id.rvBasic, 2, R.id.tv_mini_title))
        assertEquals(basic.basicList[3].name, main.rowText(R.id.rvBasic, 4, R.id.tv_mini_title))
        assertEquals(advance.advanceList[1].name, main.rowText(R.id.rvadvance, 1, R.id.tv_advancetitle))
        assertTrue(main.list(R.id.rvBasic).findViewHolderForAdapterPosition(3)!!.itemView is AdView)
        // This activity is destroyed before its responses are handled, yet its fragments' lists
        // must still fill.
        val left = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val fragments = left.get().supportFragmentManager.fragments
        left.stop().destroy()
        waitFor { (fragments[0] as BasicFragment).basicList.isNotEmpty() && (fragments[1] as AdvanceFragment).advanceList.isNotEmpty() }
        assertEquals(categories("Basic").size, (fragments[0] as BasicFragment).basicList.size)
    }

    /**
     * Clicks a row and builds ContentActivity from the intent MainActivity really started, so the
     * extra passed between them is exercised.
     */
    private fun open(main: MainActivity, list: Int, position: Int): ContentActivity {
        main.list(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        val content = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        // For a category with no content this never becomes true, so waitFor runs out its five
        // seconds and assertShows then expects zero rows.
        waitFor { content.contentAdapter.itemCount > 0 }
        return content
    }

    private fun assertShows(content: ContentActivity, category: JsonObject) {
        val items = category["content"].asJsonArray.map { it.asJsonObject }
        assertEquals(items.size, content.contentAdapter.itemCount)
        // Each row shows its one-based position, " / " plus the total, the name, and the
        // description rendered from HTML as plain text; for three items, row 0 shows "1" and " /
        // 3".
        items.forEachIndexed { i, item ->
            content.list(R.id.rvContent).scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals((i + 1).toString(), content.rowText(R.id.rvContent, i, R.id.tv_count))
            assertEquals(" / " + items.size, content.rowText(R.id.rvContent, i, R.id.total_count))
            assertEquals(item["name"].asString, content.rowText(R.id.rvContent, i, R.id.tv_mini_title))
            assertEquals(Html.fromHtml(item["discription"].asString, Html.FROM_HTML_MODE_LEGACY).toString(),
                    content.rowText(R.id.rvContent, i, R.id.tv_contentt))
        }
    }

    @Test
    fun tappedCategoryOpensItsOwnContent() {
        val main = startMain()
        assertShows(open(main, R.id.rvBasic, 0), categories("Basic")[0])
        assertShows(open(main, R.id.rvadvance, 0), categories("Advance")[0])
        // The index of the first Advance category with empty content; indexOfFirst gives -1 if
        // there is none, and open's !! would then throw.
        val empty = categories("Advance").indexOfFirst { it["content"].asJsonArray.size() == 0 }
        assertShows(open(main, R.id.rvadvance, empty), categories("Advance")[empty])
    }

    @Test
    fun noNetworkAsksTheUserToConnect() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the interceptor throws before any request, so the server must
        // record zero hits.
        shadowOf(manager).setActiveNetworkInfo(null)
        // An extra activity torn down at once, alongside the live one built below.
        Robolectric.buildActivity(MainActivity::class.java).create().start().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for two toasts in total across both activities; if the count never reaches two,
        // the assertions below still run after about five seconds.
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("please connect to internet ", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.hits)
        // With no response the adapter is never set.
        assertNull(main.list(R.id.rvBasic).adapter)
    }

    @Test
    fun remoteCallbackRoutesEachOutcome() {
        val seen = ArrayList<String>()
        val callback = object : RemoteCallback<BasicPojo>() {
            override fun onSuccess(response: BasicPojo?) { seen += "success" }
            override fun onFailed(throwable: Throwable) { seen += "failed " + throwable.javaClass.simpleName }
            override fun onEmptyResponse(message: String) { seen += "empty" }
            override fun onInternetFailed() { seen += "internet" }
            override fun onUnauthorized(throwable: Throwable) { seen += "unauthorized" }
        }
        // The call object is only passed through; RemoteCallback never reads it.
        val call = WebAPIManager.getInstance().getBasic()
        callback.onResponse(call, Response.success(BasicPojo(ArrayList())))
        callback.onResponse(call, Response.success(null))
        callback.onResponse(call, Response.error(401, ResponseBody.create(null, "")))
        callback.onResponse(call, Response.error(500, ResponseBody.create(null, "")))
        callback.onFailure(call, NoConnectivityException())
        callback.onFailure(call, UnknownHostException())
        // The expected order follows the calls above: body present, null body, 401, 500, no
        // connectivity, then another throwable.
        assertEquals(listOf("success", "empty", "unauthorized", "failed HttpException", "internet", "failed UnknownHostException"), seen)
    }
}
