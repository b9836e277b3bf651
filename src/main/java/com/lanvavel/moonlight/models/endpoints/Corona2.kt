/*
 * Declares the Retrofit calls of the corona2 event: the bank bonus levels on offer as a plain list
 * of ints, the pending bonuses, and crediting one bonus to a storyline, which answers with the
 * updated Player. Each returns an RxJava Single.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Corona2Model
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface Corona2 {
    @GET("events/corona2/levels")
    fun getAvailableBankBonusLevels(): Single<ResponseArrayPrimitive<Int>>

    @GET("events/corona2/bonuses")
    fun pendingBankBonuses(): Single<Response<Corona2Model>>

    /**
     * transactionId fills the path, and targetStorylineSlug is sent as the storyline query
     * parameter.
     */
    @POST("events/corona2/bonuses/{transactionId}")
    fun creditBonus(@Path("transactionId") transactionId: Int, @Query("storyline") targetStorylineSlug: String): Single<Response<Player>>
}
