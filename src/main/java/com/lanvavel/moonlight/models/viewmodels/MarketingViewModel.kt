/*
 * Exposes three marketing operations from MarketingRepository to observers through LiveData
 * fields. Each public method runs its repository call on the single background scheduler and moves
 * the result to the main thread. Any upstream failure becomes a response whose error comes from
 * postError and whose data is empty or zero. The shared handlers inherited from
 * ApplicationViewModel then run before the step that posts this call's outcome, and the three
 * calls do not depend on each other.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData

import com.lanvavel.moonlight.models.entities.Marketing
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseLong
import com.lanvavel.moonlight.models.repositories.MarketingRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketingViewModel(private val mRepository: MarketingRepository) :
    ApplicationViewModel() {
    /**
     * Gets true when the free-level response carries a null error, and false otherwise.
     */
    val freeLevelSuccess = MutableLiveData<Boolean>()
    /**
     * Gets false for a non-positive amount without any request; otherwise gets whether the
     * response error is null.
     */
    var validateNewAdRewardSuccess = MutableLiveData<Boolean>()
    /**
     * Holds the integer list from the latest doubled-levels response.
     */
    val doubledLevels = MutableLiveData<List<Int>>()
    fun freeLevel() {
        mRepository.freeLevel()
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            // On failure, report the error and continue with an empty response
            .onErrorReturn { throwable: Throwable ->
                ResponseArray<Marketing>(
                    error = postError(throwable),
                    data = emptyList()
                )
            }
            .doOnSubscribe(doSubscribeHandler)
            .doOnError(doErrorHandler)
            .doOnSuccess(doFirstSuccessHandler)
            .doOnSuccess(doSecondSuccessHandler)
            .doOnSuccess { resp: ResponseArray<Marketing> -> freeLevelSuccess.postValue(resp.error == null) }
            .doOnError { throwable: Throwable? -> freeLevelSuccess.postValue(false) }
            .subscribe()
    }

    fun validateNewAdReward(amount: Int) {
        // For example, an amount of 0 or -5 posts false and returns before the repository is
        // called, while an amount of 1 goes on to the request.
        if (amount <= 0) {
            validateNewAdRewardSuccess.postValue(false)
            return
        }
        mRepository.validateNewAdReward(amount)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            // On failure, report the error and continue with an empty response
            .onErrorReturn { throwable: Throwable ->
                ResponseLong(
                    error = postError(throwable),
                    data = 0L
                )
            }
            .doOnSubscribe(doSubscribeHandler)
            .doOnError(doErrorHandler)
            .doOnSuccess(doFirstSuccessHandler)
            .doOnSuccess(doSecondSuccessHandler)
            .doOnSuccess { resp: ResponseLong -> validateNewAdRewardSuccess.postValue(resp.error == null) }
            .subscribe()
    }

    fun getDoubledLevels() {
        mRepository.getDoubledLevels()
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            // On failure, report the error and continue with an empty response
            .onErrorReturn { throwable: Throwable ->
                ResponseArrayPrimitive<Int>(
                    error = postError(throwable),
                    data = emptyList()
                )
            }
            .doOnSubscribe(doSubscribeHandler)
            .doOnError(doErrorHandler)
            .doOnSuccess(doFirstSuccessHandler)
            .doOnSuccess(doSecondSuccessHandler)
            .doOnSuccess { response: ResponseArrayPrimitive<Int> ->
                val doubledLevelRulesIds = response.data
                // Posts the data unchanged, so both an empty result and a failure turned into an
                // empty response post an empty list.
                doubledLevels.postValue(doubledLevelRulesIds)
            }
            .doOnError { throwable: Throwable? -> doubledLevels.postValue(emptyList()) }
            .subscribe()
    }
}
