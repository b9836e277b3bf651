package com.lanvavel.moonlight.models.viewmodels

import android.os.Bundle
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

/**
 * After a Facebook login, reads the profile (name, email) and hands it to the view model.
 */
class LoginCallback(private val viewModel: FacebookViewModel) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        GraphRequest.newMeRequest(result.accessToken) { json, _ ->
            json?.let { viewModel.handleSignInResultFacebook(it, result.accessToken) }
        }.apply {
            parameters = Bundle().apply { putString("fields", "id,name,email") }
        }.executeAsync()
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {}
}
