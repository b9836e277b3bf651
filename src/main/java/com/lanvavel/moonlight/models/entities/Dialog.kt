package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * An answer the player can give; its id is sent back to the server to talk.
 */
data class Dialog(
    val id: Int = 0,
    val text: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Dialog> {
            override fun createFromParcel(parcel: Parcel) = Dialog(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Dialog>(size)
        }
    }
}
