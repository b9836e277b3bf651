/*
 * Loads the player's session from UserRepository and posts the answer's data, which may be null,
 * to userData.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.repositories.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The session of the player whose keys ApiService holds.
 */
class UserViewModel(private val mRepository: UserRepository) : ApplicationViewModel() {

    val userData = MutableLiveData<Session?>()

    /**
     * Runs the request on the single scheduler and the handlers on the main thread. onErrorReturn
     * turns a failure into the response that UserGetUserErrorHandler returns, so the success
     * handlers run on failure too, with the userData post last.
     */
    fun getUser() {
        mRepository.getUser()
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(UserGetUserErrorHandler<Response<Session>, Any>(this))
            .doOnSubscribe(doSubscribeHandler)
            .doOnError(doErrorHandler)
            .doOnSuccess(doFirstSuccessHandler)
            .doOnSuccess(doSecondSuccessHandler)
            .doOnSuccess { userData.postValue(it.data) }
            .subscribe()
    }
}
