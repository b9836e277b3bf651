/*
 * Parcelable illustration reference made of id, format, security and version. AlbumPicture calls
 * its writer and creator directly, so these four fields form an inline block there.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * An illustration of the asset server (see ImageHandler.formatedJPG).
 */
data class PictureData(
    val id: Int = 0,
    val format: String = "",
    val security: String = "",
    val version: Int = 0
) : Parcelable {

    /**
     * The fields come back as int, string, string, int, as the writer put them; format and
     * security are non-null when written, which makes the !! hold.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(format)
        dest.writeString(security)
        dest.writeInt(version)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PictureData> {
            override fun createFromParcel(parcel: Parcel) = PictureData(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PictureData>(size)
        }
    }
}
