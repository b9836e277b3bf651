/*
 * Parcelable record of which endings of a vampire's story were reached. Each flag travels as an
 * int, written as 1 or 0.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * The endings of a vampire's story the player has reached.
 */
data class Endings(
    val positive: Boolean = false,
    val neutral: Boolean = false,
    val negative: Boolean = false
) : Parcelable {

    /**
     * Any non-zero int reads as true, so positive true and neutral false, written as 1 then 0,
     * come back unchanged; the order is positive, neutral, negative.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (positive) 1 else 0)
        dest.writeInt(if (neutral) 1 else 0)
        dest.writeInt(if (negative) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Endings> {
            override fun createFromParcel(parcel: Parcel) = Endings(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Endings>(size)
        }
    }
}
