package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * The login of a user: no email for a player who only played (fast register) or uses Facebook.
 */
data class Authentification(
    val email: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Authentification> {
            override fun createFromParcel(parcel: Parcel) = Authentification(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Authentification>(size)
        }
    }
}
