package com.lanvavel.moonlight.models.endpoints

import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.VampireBirthdayFreeLevelModel
import com.lanvavel.moonlight.models.entities.VampireBirthdayPendingModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VampireBirthday {
    @GET("events/vampire-birthday/bonuses")
    fun pendingBankBonuses(): Single<Response<VampireBirthdayPendingModel>>

    @GET("events/vampire-birthday/free-level")
    fun freeLevelAvailable(): Single<Response<VampireBirthdayFreeLevelModel>>

    @POST("events/vampire-birthday/free-level")
    fun creditFreeLevel(): Single<ResponseEmpty>

    @POST("events/vampire-birthday/bonuses/{transactionId}")
    fun creditBonus(@Path("transactionId") transactionId: Int, @Query("storyline") targetStorylineSlug: String): Single<Response<Player>>
}
