/*
 * Parcelable album entry that wraps one PictureData.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * An illustration the player has unlocked in the journal.
 */
data class AlbumPicture(
    val picture: PictureData = PictureData()
) : Parcelable {

    /**
     * The picture is read inline with its creator, because writeToParcel calls the picture's own
     * writer without a class header, so writeParcelable on either side alone would misalign the
     * data.
     */
    constructor(parcel: Parcel) : this(
        PictureData.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        picture.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlbumPicture> {
            override fun createFromParcel(parcel: Parcel) = AlbumPicture(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AlbumPicture>(size)
        }
    }
}
