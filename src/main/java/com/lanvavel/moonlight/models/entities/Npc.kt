package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A character of the story; its id is the key of Config.NPC. Open, so that a kind of character
 * (the vampires of the introduction) can extend it.
 */
open class Npc(
    val id: Int = 0,
    val name: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Npc> {
            override fun createFromParcel(parcel: Parcel) = Npc(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Npc>(size)
        }
    }
}
