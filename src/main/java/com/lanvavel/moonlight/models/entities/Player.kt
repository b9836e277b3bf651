package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class Player(
    val id: Int = 0,
    val name: String? = "",
    var avatar: Int = 0,
    var storylinesCurrencies: MutableMap<Int, Currencies> = hashMapOf()

) : Parcelable {

    /**
     * Reads follow writeToParcel: id, name, avatar, the entry count, then one key and Currencies
     * per entry.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        kotlin.run {
            val storylinesCurrenciesCount = parcel.readInt()
            val tempMap = mutableMapOf<Int, Currencies>()
            for (i in 0 until storylinesCurrenciesCount) {
                // Entries come back in the order they were written.
                tempMap[parcel.readInt()] = Currencies.CREATOR.createFromParcel(parcel)
            }
            tempMap
        }
    )

    // The wallet is the currencies entry stored under storyline id 8
    val wallet get() = if(storylinesCurrencies.isNotEmpty()) {
        // An empty map, or one without key 8, yields null.
        storylinesCurrencies[8]
    } else {
        null
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            writeInt(id)
            writeString(name)
            writeInt(avatar)
            writeInt(storylinesCurrencies.size)
            storylinesCurrencies.forEach {
                writeInt(it.key)
                it.value.writeToParcel(dest, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Player> {
            override fun createFromParcel(parcel: Parcel) = Player(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Player>(size)
        }
    }
}
