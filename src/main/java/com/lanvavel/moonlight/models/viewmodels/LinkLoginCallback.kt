package com.lanvavel.moonlight.models.viewmodels

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

/**
 * After a Facebook login made to link the account, LinkRequestCallback links it on the server.
 */
class LinkLoginCallback(val viewModel: FacebookViewModel) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        GraphRequest.newMeRequest(result.accessToken, LinkRequestCallback(this, result.accessToken)).executeAsync()
    }

    override fun onCancel() {
        viewModel.linkSuccess.postValue(false)
    }

    override fun onError(error: FacebookException) {
        viewModel.linkSuccess.postValue(false)
    }
}
