/*
 * Wraps the NeilRelease Retrofit service with the same three calls as Corona2Repository. Here the
 * levels and pending bonuses come back as wrapped model objects rather than a primitive array.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.NeilRelease
import com.lanvavel.moonlight.models.entities.NeilReleaseLevelsModel
import com.lanvavel.moonlight.models.entities.NeilReleasePendingModel
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response

import io.reactivex.Single

import retrofit2.Retrofit

class NeilReleaseRepository(apiService: Retrofit) {

    /**
     * The service proxy is created once, when the repository is constructed.
     */
    private val neilReleaseAPI: NeilRelease = apiService.create(NeilRelease::class.java)

    fun getAvailableBankBonusLevels(): Single<Response<NeilReleaseLevelsModel>> {
        return neilReleaseAPI.getAvailableBankBonusLevels()
    }

    fun getPendingBankBonuses(): Single<Response<NeilReleasePendingModel>> {
        return neilReleaseAPI.pendingBankBonuses()
    }

    /**
     * The arguments are forwarded unchanged, and the returned Single carries the updated Player.
     */
    fun creditBonus(transactionId: Int, targetStorylineSlug: String): Single<Response<Player>> {
        return neilReleaseAPI.creditBonus(transactionId, targetStorylineSlug)
    }
}
