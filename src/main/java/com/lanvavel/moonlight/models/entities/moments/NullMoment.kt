package com.lanvavel.moonlight.models.entities.moments

import android.os.Parcel
import android.os.Parcelable

import com.lanvavel.moonlight.models.entities.Episode

/**
 * The end of an episode: the episode that ends and the next one, when there is one already.
 */
data class NullMoment(
    val nextEpisode: Episode? = null,
    val endEpisode: Episode = Episode()
) : Moment() {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Episode>(Episode::class.java.classLoader),
        Episode.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(nextEpisode, 0)
        endEpisode.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NullMoment> {
            override fun createFromParcel(parcel: Parcel) = NullMoment(parcel)

            override fun newArray(size: Int) = arrayOfNulls<NullMoment>(size)
        }
    }
}
