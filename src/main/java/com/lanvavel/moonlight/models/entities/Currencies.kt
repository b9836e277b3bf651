/*
 * Parcelable wallet of action points for one storyline. Its three counters are var, so a held
 * instance can be changed in place.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * The wallet of a player in one storyline.
 */
data class Currencies(
    var actionPoints: Int = 0,
    var maxDailyActionPoints: Int = 0,
    var bonusActionPoints: Int = 0
) : Parcelable {

    /**
     * The ints come back in the writer's order: actionPoints, maxDailyActionPoints,
     * bonusActionPoints. Since all three are ints, a reorder on one side swaps values without
     * error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(actionPoints)
        dest.writeInt(maxDailyActionPoints)
        dest.writeInt(bonusActionPoints)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Currencies> {
            override fun createFromParcel(parcel: Parcel) = Currencies(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Currencies>(size)
        }
    }
}
