/*
 * Parcelable session key pair; both keys default to "anonymous", so an instance built without keys
 * still holds non-null values.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * The key pair that signs the requests of a logged player (see ApiService).
 */
data class UserSession(
    val publicKey: String = "anonymous",
    val privateKey: String = "anonymous"
) : Parcelable {

    /**
     * The public key is read first, then the private key, as the writer puts them; both are
     * non-null when written, so the !! holds.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(publicKey)
        dest.writeString(privateKey)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserSession> {
            override fun createFromParcel(parcel: Parcel) = UserSession(parcel)

            override fun newArray(size: Int) = arrayOfNulls<UserSession>(size)
        }
    }
}
