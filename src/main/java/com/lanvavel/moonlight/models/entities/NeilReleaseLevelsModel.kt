/*
 * Carries a list of level numbers and a flag through an Android Parcel. The list is written as a
 * length prefix followed by each value, then the flag as 1 or 0, and the creator reads them back
 * in that order.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class NeilReleaseLevelsModel(
    var availableLevels: List<Int> = listOf(),
    var neilAvailable: Boolean = false
)  : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(availableLevels.count())
        for (level in availableLevels) {
            parcel.writeInt(level)
        }
        parcel.writeInt(if (neilAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeilReleaseLevelsModel> {
        override fun createFromParcel(parcel: Parcel): NeilReleaseLevelsModel {
            var count = parcel.readInt()
            val levels = ArrayList<Int>(count)
            // Reads exactly count ints before the flag; for example, a written count of 3 consumes
            // three values, and a count of 0 goes straight to the flag.
            while (count != 0) {
                levels.add(parcel.readInt())
                count--
            }
            val neilAvailable = parcel.readInt() != 0
            return NeilReleaseLevelsModel(levels, neilAvailable)
        }

        override fun newArray(size: Int): Array<NeilReleaseLevelsModel?> {
            return arrayOfNulls(size)
        }
    }
}
