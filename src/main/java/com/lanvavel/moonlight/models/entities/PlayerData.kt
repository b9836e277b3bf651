/*
 * Holds the signed-in player's session and exposes it as LiveData. Replacing the session, or
 * changing the Facebook flag, posts the session so observers see the update, and isRegistered and
 * email are worked out from the session's user on each read.
 */
package com.lanvavel.moonlight.models.entities

import androidx.lifecycle.MutableLiveData

import com.lanvavel.moonlight.services.firebase.RemoteConfigService

class PlayerData {
    val observableSession = MutableLiveData<Session>()
    var hasData = true
        set(value) {
            field = value
        }

    var isRegistered = false
        get() = session.user.hasPassword || session.user.hasFacebookId
        private set

    var isFacebookUser: Boolean
        get() = session.user.hasFacebookId
        set(value) {
            session.user.hasFacebookId = value
            observableSession.postValue(session)
        }

    var email = ""
        get() = session.user.authentification.email ?: ""
        private set

    var session = Session()
        set(value) {
            field = value
            observableSession.postValue(value)
        }


    /**
     * Clearing the Facebook flag changes and posts the old session before a fresh Session replaces
     * it and is posted. Because postValue merges posts still pending, observers may see only the
     * new session.
     */
    fun reset() {
        hasData = false
        isFacebookUser = false
        email = ""
        session = Session()
        RemoteConfigService.playerDisconnect()
    }

    override fun toString() =
        "hasData=$hasData, isRegistered=$isRegistered, isFacebookUser=$isFacebookUser, email=$email, session=$session"
}
