/*
 * Pairs the location the player stands in with the moves offered from it. The location is
 * parcelled inline, and the moves follow it as a typed list.
 */
package com.lanvavel.moonlight.models.entities.moments

import android.os.Parcel
import android.os.Parcelable

import com.lanvavel.moonlight.models.entities.Move
import com.lanvavel.moonlight.models.entities.Place

/**
 * The player stands in a place and picks where to go next.
 */
data class PlaceMoment(
    val place: Place = Place(),
    val moves: List<Move> = emptyList()
) : Moment() {

    /**
     * moves is non-null, so writeTypedList always writes a list. createTypedArrayList therefore
     * returns non-null here, and the !! holds for data this class wrote.
     */
    constructor(parcel: Parcel) : this(
        Place.CREATOR.createFromParcel(parcel),
        parcel.createTypedArrayList(Move.CREATOR)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        place.writeToParcel(dest, 0)
        dest.writeTypedList(moves)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaceMoment> {
            override fun createFromParcel(parcel: Parcel) = PlaceMoment(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PlaceMoment>(size)
        }
    }
}
