/*
 * Parcelable episode reference that carries only its number as one int; StoryState holds it,
 * possibly null, as the current episode.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Episode(
    val number: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(number)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Episode> {
            override fun createFromParcel(parcel: Parcel) = Episode(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Episode>(size)
        }
    }
}
