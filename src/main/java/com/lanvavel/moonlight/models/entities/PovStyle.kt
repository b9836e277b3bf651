/*
 * A color string that can be passed in a Parcel. Its only field is written and read back, and the
 * read is asserted non-null.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class PovStyle(
    val color: String

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(color)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PovStyle> {
            override fun createFromParcel(parcel: Parcel) = PovStyle(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PovStyle>(size)
        }
    }

}
