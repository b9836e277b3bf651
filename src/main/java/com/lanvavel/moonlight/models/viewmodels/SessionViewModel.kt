package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.repositories.SessionRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Opens and closes the player's session. sessionData gets the session of each login or
 * registration, or null when it failed (the error goes to error and ErrorManager).
 */
class SessionViewModel(private val mRepository: SessionRepository) : ApplicationViewModel() {

    val sessionData = MutableLiveData<Session?>()
    val forgottenPasswordSuccess = MutableLiveData<Boolean>()

    fun login(email: String, password: String) =
        mRepository.login(email, password).postSession()

    fun loginFacebook(userId: String, accessToken: String) =
        mRepository.loginFacebook(userId, accessToken).postSession()

    fun fastRegister(firstname: String, playerDialogPrice: Int, playerGroup: String) =
        mRepository.fastRegister(firstname, playerDialogPrice, playerGroup).postSession()

    fun fastRegisterFacebook(userId: String, accessToken: String, firstname: String, email: String, playerDialogPrice: Int, playerGroup: String) =
        mRepository.fastRegisterFacebook(userId, accessToken, firstname, email, playerDialogPrice, playerGroup).postSession()

    /**
     * forgottenPasswordSuccess is posted only when the mail was sent.
     */
    fun forgottenPassword(mail: String) {
        doCustomSubscribe(mRepository.forgottenPassword(mail))
            .doOnSuccess { if (it.error == null) forgottenPasswordSuccess.postValue(true) }
            .subscribe()
    }

    /**
     * The keys are dropped right after, so a failure (the session already gone) is not reported.
     */
    fun logout() {
        mRepository.logout()
            .subscribeOn(Schedulers.single())
            .onErrorReturnItem(ResponseEmpty())
            .subscribe()
    }

    private fun Single<Response<Session>>.postSession() {
        doCustomSubscribe()
            .doOnSuccess { sessionData.postValue(it.data) }
            .subscribe()
    }
}
