/*
 * Holds a player's id, name, avatar and currencies keyed by an int storyline id, and writes them
 * to and reads them from a Parcel. The wallet getter picks out the entry for the build's
 * storyline.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.lanvavel.moonlight.BuildConfig

data class Player(
    val id: Int = 0,
    val name: String? = "",
    var avatar: Int = 0,
    var storylinesCurrencies: MutableMap<Int, Currencies> = hashMapOf()

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        kotlin.run {
            val storylinesCurrenciesCount = parcel.readInt()
            val tempMap = mutableMapOf<Int, Currencies>()
            for (i in 0 until storylinesCurrenciesCount) {
                tempMap[parcel.readInt()] = Currencies.CREATOR.createFromParcel(parcel)
            }
            tempMap
        }
    )

    // The wallet is the currencies entry stored under the app's storyline id
    val wallet get() = if(storylinesCurrencies.isNotEmpty()) {
        // An empty map, or one without that key, yields null.
        storylinesCurrencies[BuildConfig.STORY_LINE]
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
            // The size goes first so the reader knows how many pairs follow.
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
