/*
 * Retrofit endpoints. Both category calls send GET category with the list name as the category
 * query and differ only in their names. The content call adds the category id.
 */
package com.callalio.purecss.webapi

import com.callalio.purecss.pojo.BasicPojo
import com.callalio.purecss.pojo.ContentPojo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface WebAPIService {
    @GET("category")
    fun basicCategory(@Query("category") category: String): Call<BasicPojo>

    @GET("category")
    fun advanceCategory(@Query("category") category: String): Call<BasicPojo>

    @GET("content")
    fun basicSubCategory(@Query("category") category: String, @Query("id") catid: String): Call<ContentPojo>
}
