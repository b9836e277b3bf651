/*
 * Loads and advances the story through the repository and publishes each returned StoryData in the
 * story LiveData. Each action method hands its repository Single to the private subscribeBy
 * extension. That extension runs the request on the shared single background thread, turns a
 * failure into a Response with its error set and calls the inherited loading callbacks.
 * getHomeInit repeats that pipeline inline so it can also fill homeInit from the same result.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.repositories.StoryRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StoryViewModel(private val mRepository: StoryRepository) : ApplicationViewModel() {

    /**
     * Holds the latest story state and is updated only by responses whose data is non-null.
     */
    val story = MutableLiveData<StoryData>()
    /**
     * Set only by getHomeInit, together with story.
     */
    val homeInit = MutableLiveData<StoryData>()

    fun getStory() {
        return mRepository.getStory().subscribeBy()
    }

    fun getHomeInit() {
        // Sends the same request as getStory, and only the final success handler differs.
        mRepository.getStory()
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // Turns the failure into an error response of the stream's type
                when {
                    // These four branches compare Response with other response classes. When none
                    // of them match, the else branch wraps the error in a Response with null data,
                    // which is the one case that needs no cast.
                    Response::class == ResponseEmpty::class -> ResponseEmpty(error = postError(it), data = null) as Response<StoryData>
                    Response::class == ResponseArray::class -> ResponseArray<Any>(error = postError(it), data = listOf()) as Response<StoryData>
                    Response::class == ResponseLong::class -> ResponseLong(error = postError(it), data = 0L) as Response<StoryData>
                    Response::class == ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = postError(it), data = listOf()) as Response<StoryData>
                    else -> Response(error = postError(it), data = null)
                }
            }
            .doOnSubscribe(this@StoryViewModel.loadingStartConsumer())
            .doOnError(this@StoryViewModel.loadingErrorConsumer())
            .doOnSuccess(this@StoryViewModel.loadingSuccessConsumer())
            .doOnSuccess(this@StoryViewModel.loadingDoneConsumer())
            .doOnSuccess {
                // A fallback built by the else branch has null data, so a failed load leaves both
                // LiveData values as they were.
                if (it.data != null) {
                    homeInit.postValue(it.data)
                    // Posted to both, so observers of story also receive the home load.
                    story.postValue(it.data)
                }
            }
            .subscribe()
    }

    fun episodeStart() {
        return mRepository.episodeStart().subscribeBy()
    }

    fun end() {
        return mRepository.end().subscribeBy()
    }

    fun move(placeId: Int) {
        return mRepository.move(placeId).subscribeBy()
    }

    fun talk(dialogId: Int) {
        return mRepository.talk(dialogId).subscribeBy()
    }

    /**
     * Shared by getStory, episodeStart, end, move and talk. Each call starts its own subscription
     * on Schedulers.single(), so the requests run one at a time on that single thread.
     */
    private fun Single<Response<StoryData>>.subscribeBy() {
        this
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                // Turns the failure into an error response of the stream's type
                when {
                    Response::class == ResponseEmpty::class -> ResponseEmpty(error = postError(it), data = null) as Response<StoryData>
                    Response::class == ResponseArray::class -> ResponseArray<Any>(error = postError(it), data = listOf()) as Response<StoryData>
                    Response::class == ResponseLong::class -> ResponseLong(error = postError(it), data = 0L) as Response<StoryData>
                    Response::class == ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = postError(it), data = listOf()) as Response<StoryData>
                    else -> Response(error = postError(it), data = null)
                }
            }
            .doOnSubscribe(this@StoryViewModel.loadingStartConsumer())
            .doOnError(this@StoryViewModel.loadingErrorConsumer())
            .doOnSuccess(this@StoryViewModel.loadingSuccessConsumer())
            .doOnSuccess(this@StoryViewModel.loadingDoneConsumer())
            .doOnSuccess {
                // Null data means the request failed or returned nothing, and in that case the
                // current story is kept.
                if (it.data != null) {
                    story.postValue(it.data)
                }
            }
            .subscribe()
    }
}
