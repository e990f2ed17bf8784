/*
 * Shows the Advance categories in a vertical list and opens ContentActivity for a tapped one. Once
 * the view exists, it starts an asynchronous request through WebAPIManager and then builds the
 * layout manager and adapter. The success callback fills advanceList, hands it to the adapter and
 * attaches the adapter to the RecyclerView. Lost-network outcomes show a toast, while empty and
 * unauthorized responses do nothing.
 */
package com.callalio.purecss

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callalio.learnlaravel.extension.showToast
import com.callalio.learnlaravel.webapi.WebAPIManager
import com.callalio.purecss.Adapter.AdapterClick
import com.callalio.purecss.Adapter.AdvanceAdapter
import com.callalio.purecss.pojo.BasicPojo
import com.callalio.purecss.pojo.Category
import com.callalio.purecss.webapi.RemoteCallback
import java.net.UnknownHostException

class AdvanceFragment : Fragment(),AdapterClick<Category> {
    var advanceList:ArrayList<Category> = ArrayList()
    var advanceAdapter:AdvanceAdapter?=null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_advance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting the request before initView works because enqueue returns before any callback
        // runs, so advanceAdapter is already set when onSuccess uses it.
        getAdvanceCategory()
        initView()

    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rvadvance).layoutManager=LinearLayoutManager(context, RecyclerView.VERTICAL,false)
        advanceAdapter= AdvanceAdapter(this)


    }

    fun internetCheck() {
        showToast(this, "please connect to internet ")

    }

    private fun getAdvanceCategory() {

        WebAPIManager.getInstance().getAdvance("Advance").enqueue(object : RemoteCallback<BasicPojo>() {
            override fun onSuccess(response: BasicPojo?) {
                // Items replace the existing list. The response must be non-null here.
                advanceList.clear()
                advanceList.addAll(response!!.category)


                advanceAdapter!!.addItems(advanceList)
                // view is null if the fragment's view was destroyed before the reply arrived, and
                // the adapter is then left unattached.
                view?.findViewById<RecyclerView>(R.id.rvadvance)?.adapter = advanceAdapter

            }

            override fun onFailed(throwable: Throwable) {
                // Only an unresolvable host counts as lost connectivity here, and every other
                // failure passes without any message.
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


    override fun onItemClick(view: View?, position: Int, obj: Category) {
        var intent= Intent(context, ContentActivity::class.java)
        // ContentActivity must read the category back under the key "data".
        intent.putExtra("data",obj)
        startActivity(intent)
    }


}
