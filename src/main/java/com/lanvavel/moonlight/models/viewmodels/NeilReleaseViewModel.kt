package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.toLiveData
import com.lanvavel.moonlight.models.entities.NeilReleaseLevelsModel
import com.lanvavel.moonlight.models.entities.NeilReleasePendingModel
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong
import com.lanvavel.moonlight.models.repositories.NeilReleaseRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each method builds a new Rx chain per call. The LiveData subscribes when it gains an active
 * observer, cancels when it loses it, and subscribes again when it becomes active later, so the
 * repository call repeats, except creditBonus's.
 */
class NeilReleaseViewModel(private val mRepository: NeilReleaseRepository): ApplicationViewModel() {

    /**
     * onErrorReturn must stay ahead of toFlowable, because LiveDataReactiveStreams rethrows stream
     * errors on the main thread. Failures become a Response built from postError, so the hooks
     * below get them through doOnSuccess, not doOnError. Schedulers.single() runs all these
     * requests one at a time on one shared thread. The hooks after observeOn run on the main
     * thread, with doOnSuccess 3 before 4.
     */
    fun getAvailableBankBonusLevels(): LiveData<NeilReleaseLevelsModel?> =
        Transformations.map(mRepository
            .getAvailableBankBonusLevels()
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // builds an error response of the same kind as the expected response class
                when(Response::class) {
                    ResponseArray::class -> ResponseArray<Any>(error = postError(it), data = emptyList())
                    ResponseEmpty::class -> ResponseEmpty(error = postError(it), data = null)
                    ResponseLong::class -> ResponseLong(error = postError(it), data = 0L)
                    ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = postError(it), data = emptyList())
                    else -> Response<NeilReleaseLevelsModel?>(error = postError(it), data = null)
                } as Response<NeilReleaseLevelsModel>
            }
            .doOnSubscribe(doSubscribeHandler)
            .doOnError(doErrorHandler)
            .doOnSuccess(doFirstSuccessHandler)
            .doOnSuccess(doSecondSuccessHandler)
            .toFlowable()
            .toLiveData()) { it.data }

    /**
     * Same chain and error handling as getAvailableBankBonusLevels.
     */
    fun getPendingBankBonuses(): LiveData<NeilReleasePendingModel?> =
        Transformations.map(mRepository
            .getPendingBankBonuses()
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // builds an error response of the same kind as the expected response class
                when(Response::class) {
                    ResponseArray::class -> ResponseArray<Any>(error = postError(it), data = emptyList())
                    ResponseEmpty::class -> ResponseEmpty(error = postError(it), data = null)
                    ResponseLong::class -> ResponseLong(error = postError(it), data = 0L)
                    ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = postError(it), data = emptyList())
                    else -> Response<NeilReleasePendingModel?>(error = postError(it), data = null)
                } as Response<NeilReleasePendingModel>
            }
            .doOnSubscribe(doSubscribeHandler)
            .doOnError(doErrorHandler)
            .doOnSuccess(doFirstSuccessHandler)
            .doOnSuccess(doSecondSuccessHandler)
            .toFlowable()
            .toLiveData()) { it.data }

    /**
     * The result is cached, so a LiveData that goes inactive and active again gets it back
     * without crediting the bonus a second time.
     */
    fun creditBonus(transactionId: Int, targetStorylineSlug: String): LiveData<Player?> =
        Transformations.map(mRepository
            .creditBonus(transactionId,targetStorylineSlug)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // builds an error response of the same kind as the expected response class
                when(Response::class) {
                    ResponseArray::class -> ResponseArray<Any>(error = postError(it), data = emptyList())
                    ResponseEmpty::class -> ResponseEmpty(error = postError(it), data = null)
                    ResponseLong::class -> ResponseLong(error = postError(it), data = 0L)
                    ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = postError(it), data = emptyList())
                    else -> Response<Player?>(error = postError(it), data = null)
                } as Response<Player>
            }
            .doOnSubscribe(doSubscribeHandler)
            .doOnError(doErrorHandler)
            .doOnSuccess(doFirstSuccessHandler)
            .doOnSuccess(doSecondSuccessHandler)
            .cache()
            .toFlowable()
            .toLiveData()) { it.data }
}
