/*
 * DoubledLevel wraps a single level number and moves it through a Parcel as one int.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class DoubledLevel(
    var level: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The single int written here is the only value createFromParcel reads back.
        parcel.writeInt(level)
    }

    companion object CREATOR : Parcelable.Creator<DoubledLevel> {
        override fun createFromParcel(parcel: Parcel): DoubledLevel {
            return DoubledLevel(parcel.readInt())
        }

        override fun newArray(size: Int): Array<DoubledLevel?> {
            return arrayOfNulls(size)
        }
    }
}
