/*
 * Lists the Basic categories vertically and opens ContentActivity with the tapped one. After the
 * view is created it shows a progress dialog, enqueues the request through WebAPIManager, then
 * sets up the layout manager and BasicAdapter. The reply arrives later, so the adapter already
 * exists when onSuccess fills basicList and attaches it. Network failures, whether reported as
 * UnknownHostException or through onInternetFailed, also show a toast.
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
import com.callalio.learnlaravel.extension.hideProgressDialog
import com.callalio.learnlaravel.extension.showProgressDialog
import com.callalio.learnlaravel.extension.showToast
import com.callalio.learnlaravel.webapi.WebAPIManager
import com.callalio.purecss.Adapter.AdapterClick
import com.callalio.purecss.Adapter.BasicAdapter
import com.callalio.purecss.pojo.BasicPojo
import com.callalio.purecss.pojo.Category
import com.callalio.purecss.webapi.RemoteCallback
import java.net.UnknownHostException

class BasicFragment : Fragment(),AdapterClick<Category> {
    var basicList:ArrayList<Category> = ArrayList()
    var basicAdapter:BasicAdapter?=null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_basic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBasicCategory()
        initView()
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rvBasic).layoutManager=LinearLayoutManager(context, RecyclerView.VERTICAL,false)
        // context!! holds here because onViewCreated runs while the fragment is attached.
        basicAdapter= BasicAdapter(this, context!!)
    }

    fun internetCheck() {
        showToast(this, "please connect to internet ")

    }
    private fun getBasicCategory() {

        // The dialog opened here is closed by every outcome below.
        showProgressDialog(this)

        WebAPIManager.getInstance().getBasic("Basic").enqueue(object : RemoteCallback<BasicPojo>() {
            override fun onSuccess(response: BasicPojo?) {
                // The new categories replace whatever the list held. A null response throws here.
                basicList.clear()
                basicList.addAll(response!!.category)


                basicAdapter!!.addItems(basicList)
                // If the view was destroyed before the reply, view is null and the adapter is not
                // attached, but the dialog is still hidden.
                view?.findViewById<RecyclerView>(R.id.rvBasic)?.adapter = basicAdapter
                // this@BasicFragment is needed because a bare this inside the anonymous callback
                // refers to the RemoteCallback, not the fragment.
                hideProgressDialog(this@BasicFragment)

            }

            override fun onFailed(throwable: Throwable) {
                // Other throwables skip the toast but still close the dialog.
                if (throwable is UnknownHostException) {
                    internetCheck()
                }
                hideProgressDialog(this@BasicFragment)
            }

            override fun onEmptyResponse(message: String) {
                hideProgressDialog(this@BasicFragment)
            }

            override fun onInternetFailed() {
                internetCheck()
                hideProgressDialog(this@BasicFragment)
            }

            override fun onUnauthorized(throwable: Throwable) {
                hideProgressDialog(this@BasicFragment)
            }

        })

    }


    override fun onItemClick(view: View?, position: Int, obj: Category) {
        var intent=Intent(context,ContentActivity::class.java)
        // The category travels under the key "data", which ContentActivity must use to read it
        // back.
        intent.putExtra("data",obj)
        startActivity(intent)
    }

}
