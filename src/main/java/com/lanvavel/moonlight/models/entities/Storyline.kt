/*
 * Parcelable storyline reference that holds only its numeric id as one int; Marketing writes it
 * with writeParcelable, so there it may also be null.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Storyline(
    val id: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Storyline> {
            override fun createFromParcel(parcel: Parcel) = Storyline(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Storyline>(size)
        }
    }
}
