/*
 * Parcelable meta part of a server answer, holding the notifications that come with a response.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Meta(
    val notifications: List<Notification> = emptyList()
) : Parcelable {

    /**
     * createTypedArrayList gives null only for a list written as null; the writer always gets a
     * non-null list, so the !! holds for these parcels.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Notification.CREATOR)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(notifications)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel) = Meta(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Meta>(size)
        }
    }
}
