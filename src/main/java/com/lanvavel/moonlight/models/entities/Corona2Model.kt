/*
 * Corona2Model bundles a list of pending bonuses with optional dates and writes both into one
 * Parcel by hand. The bonuses go first as a count and that many records, then a flag and the
 * dates.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Corona2Model(
    var pendingBonuses: ArrayList<Corona2PendingBonus> = ArrayList(),
    var dates: Corona2Dates? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many bonus records to read.
        parcel.writeInt(pendingBonuses.size)
        for (bonus in pendingBonuses) {
            bonus.writeToParcel(parcel, 0)
        }
        // The flag (1 for present, 0 for absent) stands in for a null, which the nested writer
        // cannot encode.
        if (dates != null) {
            parcel.writeInt(1)
            dates?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Corona2Model> {
        override fun createFromParcel(parcel: Parcel): Corona2Model {
            val bonusesSize = parcel.readInt()
            val readBonuses = ArrayList<Corona2PendingBonus>(bonusesSize)
            for (i in 0 until bonusesSize) {
                readBonuses.add(Corona2PendingBonus.CREATOR.createFromParcel(parcel))
            }
            // Any non-zero flag means a dates record follows. On 0 the reader consumes nothing
            // more.
            val readDates = if (parcel.readInt() != 0) Corona2Dates.CREATOR.createFromParcel(parcel) else null
            return Corona2Model(readBonuses, readDates)
        }

        override fun newArray(size: Int): Array<Corona2Model?> {
            return arrayOfNulls(size)
        }
    }
}
