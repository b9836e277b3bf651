/*
 * Sends replay and restart requests through the repository and reports each outcome through
 * replaySuccess. Every public method hands its repository Single to the shared subscribeBy
 * extension. That extension runs the request on a background thread, converts a failure into an
 * error response and calls the inherited loading callbacks. The isIntro flag travels with the
 * result, so an observer can tell an intro restart from other requests.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ReplayResponse
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong
import com.lanvavel.moonlight.models.repositories.ReplayRepository
import com.lanvavel.moonlight.services.api.ApiService

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReplayViewModel(private val mRepository: ReplayRepository) : ApplicationViewModel() {

    var replaySuccess = MutableLiveData<ReplayResponse>()

    fun startReplay(episodeId: Int) {
        return mRepository.startReplay(episodeId)
            .subscribeBy()
    }

    fun restartCurrentStoryline() {
        // Passes no storyline, so ApiService.storyLine keeps its current value.
        return restartStoryline()
    }

    fun restartIntro() {
        return mRepository.restartIntro()
            .subscribeBy(true)
    }

    private fun restartStoryline(storyLine: String? = null) {
        // A non-null storyline overwrites the shared ApiService.storyLine before the repository
        // call, and null leaves it unchanged.
        if (storyLine != null) {
            ApiService.storyLine = storyLine
        }
        return mRepository.restartStoryline()
            .subscribeBy()
    }

    /**
     * Schedulers.single() is one shared background thread, so requests subscribed here run one
     * after another.
     */
    private fun Single<ResponseEmpty>.subscribeBy(isIntro: Boolean = false) {
        this
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // Turns the failure into an error response of the stream's type
                when {
                    // Comparing a class with itself always holds, so any failure becomes a
                    // ResponseEmpty with null data.
                    ResponseEmpty::class == ResponseEmpty::class -> ResponseEmpty(error = postError(it), data = null)
                    ResponseEmpty::class == ResponseArray::class -> ResponseArray<Any>(error = postError(it), data = listOf()) as ResponseEmpty
                    ResponseEmpty::class == ResponseLong::class -> ResponseLong(error = postError(it), data = 0L) as ResponseEmpty
                    ResponseEmpty::class == ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = postError(it), data = listOf()) as ResponseEmpty
                    else -> Response(error = postError(it), data = null) as ResponseEmpty
                }
            }
            .doOnSubscribe(this@ReplayViewModel.loadingStartConsumer())
            .doOnError(this@ReplayViewModel.loadingErrorConsumer())
            .doOnSuccess(this@ReplayViewModel.loadingSuccessConsumer())
            .doOnSuccess(this@ReplayViewModel.loadingDoneConsumer())
            .doOnSuccess {
                // The first flag is true only when the response has no error, so a failure already
                // turned into a fallback above posts false.
                replaySuccess.postValue(ReplayResponse(it.error == null , isIntro))
            }.doOnError {
                // Reached only if building the fallback itself throws, because onErrorReturn has
                // already absorbed request errors.
                replaySuccess.postValue(ReplayResponse(false, isIntro))
            }
            .subscribe()
    }

    override fun reset() {
        super.reset()
        // Uses setValue rather than postValue, so reset must run on the main thread.
        replaySuccess.value = null
    }
}
