package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * What a dialog scene shows: the characters on stage, the one who speaks (id 1 is the narrator)
 * and the speech bubbles.
 */
data class Scene(
    val npc: Npc? = null,
    val actors: List<Npc> = emptyList(),
    val bubbles: List<Bubble> = emptyList()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Npc>(Npc::class.java.classLoader),
        parcel.createTypedArrayList(Npc.CREATOR)!!,
        parcel.createTypedArrayList(Bubble.CREATOR)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(npc, 0)
        dest.writeTypedList(actors)
        dest.writeTypedList(bubbles)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Scene> {
            override fun createFromParcel(parcel: Parcel) = Scene(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Scene>(size)
        }
    }
}
