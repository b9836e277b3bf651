/*
 * Corona2Dates holds two dates, current and limitDate, and carries them through a Parcel as
 * Serializable values.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Corona2Dates(var current: Date = Date(), var limitDate: Date = Date()) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // current is written before limitDate, matching the order of the two reads in
        // createFromParcel.
        parcel.writeSerializable(current)
        parcel.writeSerializable(limitDate)
    }

    companion object CREATOR : Parcelable.Creator<Corona2Dates> {
        override fun createFromParcel(parcel: Parcel): Corona2Dates {
            return Corona2Dates(parcel.readSerializable() as Date, parcel.readSerializable() as Date)
        }

        override fun newArray(size: Int): Array<Corona2Dates?> {
            return arrayOfNulls(size)
        }
    }
}
