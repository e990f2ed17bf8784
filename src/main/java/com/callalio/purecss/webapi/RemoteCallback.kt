/*
 * Adapts Retrofit's Callback into five outcome hooks. A 2xx with a body goes to onSuccess, and a
 * 2xx without one goes to onEmptyResponse. A 401 goes to onUnauthorized, and any other HTTP code
 * goes to onFailed. A NoConnectivityException goes to onInternetFailed, and any other transport
 * error goes to onFailed.
 */
package com.callalio.purecss.webapi

import com.callalio.learnlaravel.webapi.NoConnectivityException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

abstract class RemoteCallback<T> : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        when {
            // The body check must come before the bare isSuccessful branch, or successful calls
            // with a body would be reported as empty.
            response.isSuccessful && body != null -> onSuccess(body)
            response.isSuccessful -> onEmptyResponse(response.message())
            response.code() == 401 -> onUnauthorized(HttpException(response))
            else -> onFailed(HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (t is NoConnectivityException) {
            onInternetFailed()
        } else {
            onFailed(t)
        }
    }

    abstract fun onSuccess(response: T?)

    abstract fun onFailed(throwable: Throwable)

    abstract fun onEmptyResponse(message: String)

    abstract fun onInternetFailed()

    abstract fun onUnauthorized(throwable: Throwable)
}
