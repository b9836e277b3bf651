/*
 * Bundles a used flag, a list of pending bonuses and optional dates into one flat parcel stream.
 * Nested objects write straight into the same parcel instead of as separate parcelables. The
 * creator therefore calls the nested creators in the same sequence to stay aligned.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class NeilReleasePendingModel(
    var neilBonusUsed: Boolean = false,
    var pendingBonuses: ArrayList<NeilReleasePendingBonus> = arrayListOf<NeilReleasePendingBonus>(),
    var dates: NeilReleaseDates? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (neilBonusUsed) 1 else 0)
        // The count tells the reader how many bonus records to consume before it reaches the dates
        // marker.
        parcel.writeInt(pendingBonuses.count())
        for(bonus in pendingBonuses) {
            // Each bonus appends its five fields inline, so a list of two writes ten values after
            // the count.
            bonus.writeToParcel(parcel,0)
        }
        // A 1 or 0 marker goes before the dates so that null can be told apart; with no dates,
        // only the 0 is written.
        if (dates != null) {
            parcel.writeInt(1)
            dates!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeilReleasePendingModel> {
        override fun createFromParcel(parcel: Parcel): NeilReleasePendingModel {
            val neilBonusUsed = parcel.readInt() != 0
            var count = parcel.readInt()
            val bonuses = ArrayList<NeilReleasePendingBonus>(count)
            while (count != 0) {
                bonuses.add(NeilReleasePendingBonus.CREATOR.createFromParcel(parcel))
                count--
            }
            // A leading flag tells whether the optional dates follow
            val dates = if (parcel.readInt() != 0) NeilReleaseDates.CREATOR.createFromParcel(parcel) else null
            return NeilReleasePendingModel(neilBonusUsed, bonuses, dates)
        }

        override fun newArray(size: Int): Array<NeilReleasePendingModel?> {
            return arrayOfNulls(size)
        }
    }
}
