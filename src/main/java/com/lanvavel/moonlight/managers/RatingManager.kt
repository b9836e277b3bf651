package com.lanvavel.moonlight.managers

import android.content.Context
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.models.entities.moments.NullMoment

/**
 * Decides when the player is asked to rate the app: after a purchase, or at the end of a chapter
 * from the second one on, until the player has answered the prompt.
 */
class RatingManager(private val mContext: Context) {

    interface OnNeedRatingListener {
        fun onRatingNeeded()
    }

    companion object {
        const val RATING_ANSWERED_PREF = "rating_answered"
        const val FIRST_RATED_CHAPTER = 2
    }

    private var mListener: OnNeedRatingListener? = null

    private val isAnswered
        get() = mContext.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(RATING_ANSWERED_PREF, false)

    /**
     * The last screen set is the one that shows the prompt.
     */
    fun setOnNeedRatingListener(listener: OnNeedRatingListener) {
        mListener = listener
    }

    /**
     * @param moment the end of the chapter just played; null after a purchase.
     */
    fun tryToShowRating(moment: NullMoment? = null) {
        if (isAnswered || (moment != null && moment.endEpisode.number < FIRST_RATED_CHAPTER)) return

        mListener?.onRatingNeeded()
    }

    fun setAnswered() {
        mContext.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(RATING_ANSWERED_PREF, true).apply()
    }
}
