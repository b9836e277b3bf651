package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * No member of it is read by the app: it travels with its parent only.
 */
class Lom() : Parcelable {

    @Suppress("UNUSED_PARAMETER")
    constructor(parcel: Parcel) : this()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Lom> {
            override fun createFromParcel(parcel: Parcel) = Lom(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Lom>(size)
        }
    }
}
