package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * An error of the server or of the connection. The code starts with the HTTP status (see
 * ErrorSpecificCode).
 */
data class Error(
    val code: String = "",
    val message: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel) = Error(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Error>(size)
        }
    }
}
