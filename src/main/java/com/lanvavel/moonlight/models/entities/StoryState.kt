/*
 * Parcelable position of the player in a storyline: the current episode or null. StoryData writes
 * it with writeParcelable, and it writes its Episode the same way.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the player stands in the storyline.
 */
data class StoryState(
    val episode: Episode? = null
) : Parcelable {

    /**
     * readParcelable uses Episode's class loader to find its creator, and it returns null when a
     * null episode was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Episode>(Episode::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(episode, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryState> {
            override fun createFromParcel(parcel: Parcel) = StoryState(parcel)

            override fun newArray(size: Int) = arrayOfNulls<StoryState>(size)
        }
    }
}
