/*
 * Sends a support question through the repository and exposes its outcome as observable LiveData;
 * reset puts that success flag back to false.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData

import com.lanvavel.moonlight.models.repositories.SupportRepository

class SupportViewModel(private val mRepository: SupportRepository) : ApplicationViewModel() {

    val messageSuccess: MutableLiveData<Boolean> = MutableLiveData()

    override fun reset() {
        super.reset()

        messageSuccess.value = false
    }

    /**
     * Success is true only when the response has no error; postValue is used because it may be
     * called from a background thread.
     */
    fun addQuestion(questionId: Int, message: String) {
        // Shared scheduling and error handling of the view model
        doCustomSubscribe(mRepository.addQuestion(questionId, message))
            .doOnSuccess { messageSuccess.postValue((it.error == null)) }
            .subscribe()
    }

}
