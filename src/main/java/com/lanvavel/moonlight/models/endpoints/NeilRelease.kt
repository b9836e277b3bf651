/*
 * Retrofit interface for the bank bonus event: it reads the available levels, lists pending
 * bonuses and credits one bonus to a storyline. Each call returns an RxJava Single that wraps the
 * Response envelope, whose data may be null.
 */
package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.NeilReleaseLevelsModel
import com.lanvavel.moonlight.models.entities.NeilReleasePendingModel
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NeilRelease {
    @GET("events/neil-release/levels")
    fun getAvailableBankBonusLevels(): Single<Response<NeilReleaseLevelsModel>>

    @GET("events/neil-release/bonuses")
    fun pendingBankBonuses(): Single<Response<NeilReleasePendingModel>>

    /**
     * The id fills the path and the slug the query, so id 12 and slug s give POST
     * events/neil-release/bonuses/12?storyline=s.
     */
    @POST("events/neil-release/bonuses/{transactionId}")
    fun creditBonus(@Path("transactionId") transactionId: Int, @Query("storyline") targetStorylineSlug: String): Single<Response<Player>>
}
