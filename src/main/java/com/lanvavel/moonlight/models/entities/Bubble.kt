/*
 * Bubble is a Parcelable value holding an id, text, a position and size limits, whose x, y,
 * maxWidth and minHeight start as NaN until set. Its natural order is vertical, by y.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Bubble(
    val id: Int = 0,
    val text: String = "",
    var x: Double = Double.NaN,
    var y: Double = Double.NaN,
    var maxWidth: Double = Double.NaN,
    var minHeight: Double = Double.NaN
) : Parcelable, Comparable<Bubble> {
    /**
     * Only y is compared, so two bubbles with different ids but equal y compare as 0. A NaN y
     * makes both comparisons false, so NaN against 3.0 also gives 0.
     */
    override fun compareTo(other: Bubble) = when {
        y > other.y -> 1
        y < other.y -> -1
        else -> 0
    }

    /**
     * The fields are written in the same order that createFromParcel reads them back, so both must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeDouble(x)
        parcel.writeDouble(y)
        parcel.writeDouble(maxWidth)
        parcel.writeDouble(minHeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bubble> {
        override fun createFromParcel(parcel: Parcel): Bubble {
            return Bubble(
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Bubble?> {
            return arrayOfNulls(size)
        }
    }
}
