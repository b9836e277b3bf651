/*
 * Base ViewModel that wraps RxJava Single chains with shared error and loading handling. A failure
 * is stored through ErrorManager and replaced by an empty response of the expected type, so
 * subscribers get a success value instead of an error. The meta of each successful
 * AbstractResponse feeds the notifications, NeilReleaseService and the BlackFridayService flag.
 * Loading state goes out through the loading LiveData, set either by doCustomSubscribe or by the
 * four exposed consumers, which count concurrent requests in loadingIndex.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvavel.moonlight.managers.ErrorManager
import com.lanvavel.moonlight.managers.NotificationManager
import com.lanvavel.moonlight.models.entities.AbstractResponse
import com.lanvavel.moonlight.models.entities.Error
import com.lanvavel.moonlight.models.entities.NotificationType
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.services.BlackFridayService
import com.lanvavel.moonlight.services.NeilReleaseService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException

abstract class ApplicationViewModel : ViewModel()
{
    var error: MutableLiveData<Error> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Clamped so that an extra loadingEnded call at zero leaves the count at 0 rather than -1, and
     * the next request starts counting from 0 again.
     */
    protected var loadingIndex = 0
        set(value) {
            // never goes below zero
            field = if (value <= 0) 0 else value
        }

    /** A screen that observes error shows it itself, instead of BaseActivity's popup of allErrors. */
    @Throws(IOException::class)
    fun postError(throwable: Throwable): Error =
        if (error.hasObservers()) ErrorManager.storeError(throwable, toAllErrors = false).also { error.postValue(it) }
        else ErrorManager.storeError(throwable)

    fun postSuccess(response: AbstractResponse<*>)
    {
        response.meta?.let {
            NotificationManager.storeNotifications(it.notifications)
            NeilReleaseService.updateFromMeta(it)
            // Recomputed for every response that has meta, so a later meta without a matching
            // notification switches the flag back off.
            BlackFridayService.isActive = it.notifications.filter { it.type == NotificationType.BLACK_FRIDAY_2020_EVENT.type }.any()
        }
    }

    /**
     * The same four steps as doCustomSubscribe, for chains that call them one by one. loadingIndex
     * counts the requests running, so loading stays true until the last one ends.
     */
    val doSubscribeHandler = Consumer<Disposable> {
        loadingIndex++
        loading.value = true
    }
    /**
     * The consumers set loading.value directly, which LiveData only allows on the main thread.
     */
    val doErrorHandler = Consumer<Throwable> { loadingEnded() }
    val doFirstSuccessHandler = Consumer<Any> { loadingEnded() }
    /**
     * Values that are not an AbstractResponse pass through without any meta handling.
     */
    val doSecondSuccessHandler = Consumer<Any> {
        if (it is AbstractResponse<*>) {
            postSuccess(it)
        }
    }

    /**
     * With two requests running, the first end takes the count from 2 to 1 and loading stays true;
     * the second brings it to 0 and loading becomes false.
     */
    private fun loadingEnded() {
        loadingIndex--
        loading.value = loadingIndex > 0
    }

    fun loadingStartConsumer() = doSubscribeHandler
    fun loadingErrorConsumer() = doErrorHandler
    fun loadingSuccessConsumer() = doFirstSuccessHandler
    fun loadingDoneConsumer() = doSecondSuccessHandler

    inline fun <reified T> doCustomSubscribe(single: Single<T>): Single<T> = single.doCustomSubscribe()

    open fun reset() {
        error.value = Error()
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> Single<T>.doCustomSubscribe(hasLoading: Boolean = true, withSuccess: Boolean = true): Single<T>
    {
        // on failure, store the error and hand back an empty response of the expected type
        var single = subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // T is reified, so its class is known here; matching is by exact class, so any
                // other type, subclasses included, falls to the else branch.
                when (T::class) {
                    ResponseEmpty::class -> ResponseEmpty(error = postError(it), data = null)
                    ResponseArray::class -> ResponseArray(error = postError(it), data = emptyList<Any>())
                    ResponseLong::class -> ResponseLong(error = postError(it), data = 0L)
                    ResponseArrayPrimitive::class -> ResponseArrayPrimitive(error = postError(it), data = emptyList<Any>())
                    else -> Response<Any>(error = postError(it), data = null)
                } as T
            }

        // This path sets loading directly and leaves loadingIndex unchanged, so it is not counted
        // together with the consumer-based requests.
        if (hasLoading) {
            single = single.doOnSubscribe {
                loading.value = true
            }
            // Placed after onErrorReturn, this only sees an error thrown inside the onErrorReturn
            // function itself, for example by postError.
            single = single.doOnError {
                loading.value = false
            }
            single = single.doOnSuccess {
                loading.value = false
            }
        }

        if (withSuccess) {
            // Added after the loading callbacks, so meta is processed once loading is already
            // false.
            single = single.doOnSuccess {
                if (it is AbstractResponse<*>) {
                    postSuccess(it)
                }
            }
        }

        return single
    }
}
