/*
 * Wraps the Corona2 Retrofit service for bank bonus levels, pending bonuses and crediting a bonus.
 * Each method returns the service's Single unchanged, with no caching, retrying or mapping.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Corona2
import com.lanvavel.moonlight.models.entities.Corona2Model
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive

import io.reactivex.Single

import retrofit2.Retrofit

class Corona2Repository(apiService: Retrofit) {

    /**
     * The service proxy is built once per repository from the Retrofit instance it is given.
     */
    private val corona2API: Corona2 = apiService.create(Corona2::class.java)

    fun getAvailableBankBonusLevels(): Single<ResponseArrayPrimitive<Int>> {
        return corona2API.getAvailableBankBonusLevels()
    }

    fun getPendingBankBonuses(): Single<Response<Corona2Model>> {
        return corona2API.pendingBankBonuses()
    }

    /**
     * The transaction id and storyline slug pass through unchecked.
     */
    fun creditBonus(transactionId: Int, targetStorylineSlug: String): Single<Response<Player>> {
        return corona2API.creditBonus(transactionId, targetStorylineSlug)
    }
}
