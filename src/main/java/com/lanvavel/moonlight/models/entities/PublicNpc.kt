/*
 * Parcelable gallery entry that pairs an Npc with the endings reached, which may be absent. The
 * Npc goes in inline, and the endings go through writeParcelable so that a null survives.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A vampire of the gallery, with the endings of his story the player has reached.
 */
data class PublicNpc(
    val npc: Npc = Npc(),
    val ending: Endings? = null
) : Parcelable {

    /**
     * Npc.CREATOR reads the inline id and name first; then readParcelable gives back the Endings,
     * or null when none was written.
     */
    constructor(parcel: Parcel) : this(
        Npc.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<Endings>(Endings::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        npc.writeToParcel(dest, 0)
        dest.writeParcelable(ending, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PublicNpc> {
            override fun createFromParcel(parcel: Parcel) = PublicNpc(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PublicNpc>(size)
        }
    }
}
