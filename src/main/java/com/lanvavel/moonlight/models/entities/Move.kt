/*
 * Parcelable touch zone that leads to another place: the destination plus a rectangle given in
 * percent of the background.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A way to another place: the zone of the background to touch, in percent of its width and height.
 */
data class Move(
    val destinationPlace: Place = Place(),
    val x: Float = 0f,
    val y: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f
) : Parcelable {

    /**
     * Place is read inline with its creator to match its writer; the floats follow as x, y, width,
     * height. For example, x 10, y 20, width 30 and height 40 cover 10 to 40 percent across and 20
     * to 60 percent down.
     */
    constructor(parcel: Parcel) : this(
        Place.CREATOR.createFromParcel(parcel),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        destinationPlace.writeToParcel(dest, 0)
        dest.writeFloat(x)
        dest.writeFloat(y)
        dest.writeFloat(width)
        dest.writeFloat(height)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Move> {
            override fun createFromParcel(parcel: Parcel) = Move(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Move>(size)
        }
    }
}
