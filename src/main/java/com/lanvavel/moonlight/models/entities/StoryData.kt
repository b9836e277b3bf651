package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A state of the story as the server answers it. Its "type" field picks the subclass (see
 * ApiService): moments.DialogScene, moments.Place or moments.Null; an unknown type stays a bare
 * StoryData.
 */
open class StoryData(
    val state: StoryState? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<StoryState>(StoryState::class.java.classLoader)
    )

    override fun describeContents() = 0

    /**
     * Subclasses write their own fields after these, and read them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(state, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryData> {
            override fun createFromParcel(parcel: Parcel) = StoryData(parcel)

            override fun newArray(size: Int) = arrayOfNulls<StoryData>(size)
        }
    }
}
