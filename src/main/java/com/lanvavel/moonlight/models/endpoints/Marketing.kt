/*
 * Declares the Retrofit calls for marketing offers: claiming the free level, validating an ad
 * reward with its amount as a query parameter, and fetching the doubled levels as a plain list of
 * ints, each as an RxJava Single.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseLong
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface Marketing {
    /**
     * The entity type is written out in full because it has the same simple name as this
     * interface.
     */
    @POST("marketing/free-level")
    fun freeLevel(): Single<ResponseArray<com.lanvavel.moonlight.models.entities.Marketing>>

    @POST("marketing/ad-rewards")
    fun validateNewAdReward(@Query("amount") amount: Int): Single<ResponseLong>

    @GET("marketing/doubled-levels")
    fun getDoubledLevels(): Single<ResponseArrayPrimitive<Int>>
}
