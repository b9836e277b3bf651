/*
 * Parcelable mp3 reference by id, security string and optional type, with the same layout and
 * rules as Sound.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * An mp3 of the asset server, at sound/<type>/<id>-<security>.mp3.
 */
data class Music(
    val id: Int = 0,
    val security: String = "",
    val type: String? = null
) : Parcelable {

    /**
     * The order id, security, type matches the writer. Security is non-null when written, so the
     * !! holds; type may be null and is read without one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(security)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Music> {
            override fun createFromParcel(parcel: Parcel) = Music(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Music>(size)
        }
    }
}
