/*
 * Bridges Facebook login to the app's account state. It publishes the signed-in profile, the link
 * outcome and the unlink outcome through LiveData. Both login and link register a callback with
 * the shared callbackManager, then start the same email read-permission login; they differ only in
 * which callback handles the result. The hosting screen has to forward activity results to
 * callbackManager for that callback to fire. The unlink stream and LinkRequestCallback both store
 * the outcome in mPlayerData.isFacebookUser.
 */
package com.lanvavel.moonlight.models.viewmodels

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.entities.Facebook
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.repositories.FacebookRepository
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class FacebookViewModel(internal val mPlayerData: PlayerData, internal val mRepository: FacebookRepository) : ApplicationViewModel() {

    var facebookInfo: MutableLiveData<Facebook> = MutableLiveData()

    var linkSuccess: MutableLiveData<Boolean> = MutableLiveData()

    var unlinkSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A single manager is shared by login and link, so each call registers its own callback on it
     * again.
     */
    var callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun reset() {
        super.reset()
        // Clears the cached profile on top of the base reset, so observers see null after logout.
        facebookInfo.value = null
    }

    fun login(activity: Activity) {
        LoginManager.getInstance().registerCallback(callbackManager, LoginCallback(this))
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
    }

    fun logout() {
        // Deletes the app's permissions through the Graph API. The callback ignores the response,
        // so the local logout and reset run whether or not the deletion succeeded.
        GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, object : GraphRequest.Callback {
            override fun onCompleted(response: GraphResponse?) {
                LoginManager.getInstance().logOut()
                reset()
            }
        }).executeAsync()
    }

    fun link(activity: Activity) {
        LoginManager.getInstance().registerCallback(callbackManager, LinkLoginCallback(this))
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
    }

    fun unlink() {
        // UnlinkErrorHandler turns a failure into a Response that carries the error. The success
        // handlers below therefore still run, and they tell failure from success by checking
        // it.error.
        mRepository.unlink().subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(UnlinkErrorHandler<Response<Session>, Any>(this))
                .doOnSubscribe(doSubscribeHandler)
                .doOnError(doErrorHandler)
                .doOnSuccess(doFirstSuccessHandler)
                .doOnSuccess(doSecondSuccessHandler)
                .doOnSuccess {
                    // The account stays linked only if unlinking failed
                    mPlayerData.isFacebookUser = it.error != null
                    // postValue is used so that observers are notified on the main thread.
                    unlinkSuccess.postValue(it.error == null)
                }
                .subscribe()
    }

    internal fun handleSignInResultFacebook(jsonObject: JSONObject, accessToken: AccessToken) {
        // optString yields an empty string when the Graph JSON has no name or email. The token and
        // user id come from the access token, not from the JSON.
        facebookInfo.postValue(Facebook(jsonObject.optString("name"),
                jsonObject.optString("email"),
                accessToken.token,
                accessToken.userId))
    }
}
