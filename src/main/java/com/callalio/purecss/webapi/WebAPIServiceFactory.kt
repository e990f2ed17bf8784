/*
 * Builds the Retrofit WebAPIService. An OkHttp interceptor checks the application's connectivity
 * before each request and throws NoConnectivityException, which RemoteCallback turns into
 * onInternetFailed. The base URL comes from the base_url resource, Gson decodes the bodies, and
 * callbacks run on the main thread.
 */
package com.callalio.purecss.webapi

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.callalio.learnlaravel.webapi.NoConnectivityException
import com.callalio.purecss.AppClass
import com.callalio.purecss.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WebAPIServiceFactory {

    companion object {
        fun newInstance(): WebAPIServiceFactory {
            return WebAPIServiceFactory()
        }
    }

    /**
     * Each call builds a new OkHttp client and a new service; nothing is cached between calls.
     */
    fun makeServiceFactory(): WebAPIService {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val manager = AppClass.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (manager.activeNetworkInfo?.isConnected != true) {
                throw NoConnectivityException()
            }
            chain.proceed(chain.request())
        }.build()
        return Retrofit.Builder()
                .baseUrl(AppClass.getInstance().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(WebAPIService::class.java)
    }
}
