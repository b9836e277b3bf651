/*
 * Parcelable record of whether the player has started a given storyline; started is var, so it can
 * be flipped on a held instance.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class StorylineState(
    val storylineId: Int = 0,
    var started: Boolean = false
) : Parcelable {

    /**
     * The id comes first, then started as an int, which is written as 1 or 0 and is true for any
     * non-zero value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(storylineId)
        dest.writeInt(if (started) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StorylineState> {
            override fun createFromParcel(parcel: Parcel) = StorylineState(parcel)

            override fun newArray(size: Int) = arrayOfNulls<StorylineState>(size)
        }
    }
}
