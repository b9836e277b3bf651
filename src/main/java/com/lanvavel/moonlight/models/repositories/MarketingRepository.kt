/*
 * Exposes the Marketing Retrofit endpoints for the free level, ad reward validation and doubled
 * levels. Each method returns the service's Single directly, without transforming it.
 */
package com.lanvavel.moonlight.models.repositories

import com.lanvavel.moonlight.models.endpoints.Marketing
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseLong

import io.reactivex.Single

import retrofit2.Retrofit

class MarketingRepository(mApiService: Retrofit) {

    private val mMarketingApi: Marketing = mApiService.create<Marketing>(Marketing::class.java)

    /**
     * The fully qualified entity type keeps it apart from the imported endpoint interface of the
     * same name.
     */
    fun freeLevel(): Single<ResponseArray<com.lanvavel.moonlight.models.entities.Marketing>> {
        return mMarketingApi.freeLevel()
    }

    /**
     * The amount is sent as given, and this code does not bound it.
     */
    fun validateNewAdReward(amount: Int): Single<ResponseLong> {
        return mMarketingApi.validateNewAdReward(amount)
    }

    fun getDoubledLevels(): Single<ResponseArrayPrimitive<Int>> {
        return mMarketingApi.getDoubledLevels()
    }
}
