/*
 * Sends profile edits through ProfileRepository and reports each outcome on its own LiveData,
 * posted from the request's thread. An outcome counts as a success when the response has no error.
 * reset swaps in fresh LiveData, so screens must read the properties again after it.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.repositories.ProfileRepository

class ProfileViewModel(private val mRepository: ProfileRepository) : ApplicationViewModel() {

    /**
     * Holds the whole response, so observers see both the Int returned and any error.
     */
    var avatarChangeSuccess = MutableLiveData<Response<Int>>()
    var firstnameChangeSuccess = MutableLiveData<Boolean>()
    var registerSuccess = MutableLiveData<Boolean>()
    var emailChangeSuccess = MutableLiveData<Boolean>()
    /**
     * Private and left alone by reset, so the last first name stays across resets.
     */
    private val firstnameChangeResponse = MutableLiveData<String>()

    /**
     * The new firstname after each successful change.
     */
    fun getFirstnameChangeResponse(): LiveData<String> = firstnameChangeResponse

    fun editAvatar(avatarId: Int) {
        doCustomSubscribe(mRepository.editAvatar(avatarId))
            .doOnSuccess { avatarChangeSuccess.postValue(it) }
            .subscribe()
    }

    fun setFirstname(firstname: String) {
        doCustomSubscribe(mRepository.setFirstname(firstname))
            .doOnSuccess {
                // Posted only when the server returned a name, while the success flag below is
                // posted in every case.
                it.data?.let { firstname -> firstnameChangeResponse.postValue(firstname) }
                firstnameChangeSuccess.postValue(it.error == null)
            }
            .subscribe()
    }

    fun register(email: String, password: String) {
        doCustomSubscribe(mRepository.register(email, password))
            .doOnSuccess { registerSuccess.postValue(it.error == null) }
            .subscribe()
    }

    fun editEmail(email: String, password: String) {
        doCustomSubscribe(mRepository.editEmail(email, password))
            .doOnSuccess { emailChangeSuccess.postValue(it.error == null) }
            .subscribe()
    }

    /**
     * New LiveData, so a screen observing after a reset does not get the previous result.
     */
    override fun reset() {
        super.reset()
        // Observers of the old objects get no further values, so each screen has to observe the
        // new ones.
        avatarChangeSuccess = MutableLiveData()
        firstnameChangeSuccess = MutableLiveData()
        registerSuccess = MutableLiveData()
        emailChangeSuccess = MutableLiveData()
    }
}
