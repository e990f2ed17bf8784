/*
 * Shows the content items of one category in a vertical list. The Category passed as the "data"
 * extra gives the type and id for the content request. A RemoteCallback fills the adapter when the
 * request succeeds. A missing host or no connectivity only shows a toast asking the user to
 * connect. Empty and unauthorized responses change nothing, so the list stays empty.
 */
package com.callalio.purecss

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callalio.learnlaravel.webapi.WebAPIManager
import com.callalio.purecss.Adapter.ContentAdapter
import com.callalio.purecss.pojo.Category
import com.callalio.purecss.pojo.ContentPojo
import com.callalio.purecss.webapi.RemoteCallback
import java.net.UnknownHostException

class ContentActivity : AppCompatActivity() {
    var contentAdapter = ContentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content)
        val recyclerView = findViewById<RecyclerView>(R.id.rvContent)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = contentAdapter
        // The cast throws if the "data" extra is missing or is not a Category.
        val category = intent.getSerializableExtra("data") as Category

        WebAPIManager.getInstance().getContentBasic(category.type, category.id).enqueue(object : RemoteCallback<ContentPojo>() {
            override fun onSuccess(response: ContentPojo?) {
                // RemoteCallback calls onSuccess only with a non-null body and sends null bodies
                // to onEmptyResponse, so the !! holds here.
                contentAdapter.addItems(response!!.content)
            }

            override fun onFailed(throwable: Throwable) {
                if (throwable is UnknownHostException) {
                    internetCheck()
                }
            }

            override fun onEmptyResponse(message: String) {
            }

            override fun onInternetFailed() {
                internetCheck()
            }

            override fun onUnauthorized(throwable: Throwable) {
            }
        })
    }

    fun internetCheck() {
        Toast.makeText(this, "please connect to internet ", Toast.LENGTH_SHORT).show()
    }
}
