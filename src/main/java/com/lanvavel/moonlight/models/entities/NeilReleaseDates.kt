/*
 * Holds two timestamps and lets them pass through an Android Parcel. Each Date is written as a
 * serializable, and the creator reads them back in the same order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class NeilReleaseDates(
    var current: Date = Date(),
    var limitDate: Date = Date()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(current)
        parcel.writeSerializable(limitDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeilReleaseDates> {
        override fun createFromParcel(parcel: Parcel): NeilReleaseDates {
            // Read order must match the write order, current then limitDate, or the two dates
            // swap.
            return NeilReleaseDates(
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<NeilReleaseDates?> {
            return arrayOfNulls(size)
        }
    }
}
