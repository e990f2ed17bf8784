/*
 * Hands out one shared WebAPIManager that wraps a single WebAPIService built by
 * WebAPIServiceFactory, and turns category requests into Retrofit Calls. Callers get the instance
 * through getInstance and must enqueue or execute the returned Call themselves, since nothing is
 * sent until then.
 */
package com.callalio.learnlaravel.webapi

import com.callalio.purecss.pojo.BasicPojo
import com.callalio.purecss.pojo.ContentPojo
import com.callalio.purecss.webapi.WebAPIService
import com.callalio.purecss.webapi.WebAPIServiceFactory
import retrofit2.Call

class WebAPIManager private constructor(){

    companion object{
        private var INSTANCE : WebAPIManager? = null

        fun getInstance() : WebAPIManager{
            if (INSTANCE == null){
                INSTANCE = WebAPIManager()
            }
            return INSTANCE!!
        }
    }

    private val mApiService: WebAPIService = WebAPIServiceFactory.newInstance().makeServiceFactory()

    fun getBasic(category : String = "Basic") : Call<BasicPojo> {
        return mApiService.basicCategory(category)
    }

    fun getAdvance(category : String = "Advance") : Call<BasicPojo> {
        return mApiService.advanceCategory(category)
    }

    /**
     * Because category has a default but comes before catid, a caller relying on that default must
     * pass catid by name.
     */
    fun getContentBasic(category: String = "Basic",catid : String) : Call<ContentPojo>{
        return mApiService.basicSubCategory(category,catid)
    }
}
