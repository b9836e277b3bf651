/*
 * Handles the Graph profile request made during linking. It checks that the returned JSON holds an
 * id, then asks the repository to link the access token's user id and token. Success updates
 * mPlayerData.isFacebookUser and linkSuccess on the view model held by linkCallback. A missing id
 * or any thrown exception posts false to linkSuccess.
 */
package com.lanvavel.moonlight.models.viewmodels

import android.util.Log
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.Session
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

internal class LinkRequestCallback (private val linkCallback: LinkLoginCallback, private val accessToken: AccessToken) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
        try {
            // json!! throws when the response has no JSON. The catch below turns that into a
            // failed link.
            Log.println(Log.WARN, "facebooktag", json!!.toString())
            if (json.has("id")) {
                // The link request uses the access token's userId and token, not the id from the
                // JSON. Errors reach doOnSuccess as a Response with error set, because
                // LinkErrorHandler maps them.
                linkCallback.viewModel.mRepository.link(accessToken.userId, accessToken.token).subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(LinkErrorHandler<Response<Session>, Any>(linkCallback.viewModel))
                        .doOnSubscribe(linkCallback.viewModel.doSubscribeHandler)
                        .doOnError(linkCallback.viewModel.doErrorHandler)
                        .doOnSuccess(linkCallback.viewModel.doFirstSuccessHandler)
                        .doOnSuccess(linkCallback.viewModel.doSecondSuccessHandler)
                        .doOnSuccess {
                            // A result with no error marks the player as a Facebook user. A result
                            // with an error clears that flag.
                            linkCallback.viewModel.mPlayerData.isFacebookUser = it.error == null
                            linkCallback.viewModel.linkSuccess.postValue(it.error == null)
                        }
                        .subscribe()
            } else {
                linkCallback.viewModel.linkSuccess.postValue(false)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any exception here, including the null JSON case, reports the link as failed.
            linkCallback.viewModel.linkSuccess.postValue(false)
        }

    }
}
