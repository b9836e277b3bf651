/*
 * Describes one pending bonus and parcels its five fields in declaration order. The creation time
 * goes in as a serialized Date and the slug as a string, and the creator reads each back in the
 * same order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class NeilReleasePendingBonus(
    var transactionId: Int = 0,
    var created: Date = Date(),
    var productId: Int = 0,
    var value: Int = 0,
    var storylineSlug: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactionId)
        parcel.writeSerializable(created)
        parcel.writeInt(productId)
        parcel.writeInt(value)
        // storylineSlug is non-null, so the string read back in createFromParcel is present and
        // its !! holds.
        parcel.writeString(storylineSlug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeilReleasePendingBonus> {
        override fun createFromParcel(parcel: Parcel): NeilReleasePendingBonus {
            // Arguments must be read in writeToParcel's order, since a change on either side
            // shifts every later field.
            return NeilReleasePendingBonus(
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NeilReleasePendingBonus?> {
            return arrayOfNulls(size)
        }
    }
}
