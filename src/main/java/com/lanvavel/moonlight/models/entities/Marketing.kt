/*
 * Parcelable marketing state for one storyline: the ad rewards viewed, the free level amount and
 * whether the free level applies. Only freeLevel is var, so it alone can change on an instance.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Marketing state of a player in one storyline: the free bank level and the ad rewards viewed.
 */
data class Marketing(
    val storyline: Storyline? = null,
    val adRewardView: Int = 0,
    val freeLevelAmount: Int = 0,
    var freeLevel: Boolean = false
) : Parcelable {

    /**
     * readParcelable needs Storyline's class loader to find its creator, and it gives null when
     * null was written. The three ints follow in the writer's order, and freeLevel is true for any
     * non-zero value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Storyline::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(storyline, 0)
        dest.writeInt(adRewardView)
        dest.writeInt(freeLevelAmount)
        dest.writeInt(if (freeLevel) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Marketing> {
            override fun createFromParcel(parcel: Parcel) = Marketing(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Marketing>(size)
        }
    }
}
