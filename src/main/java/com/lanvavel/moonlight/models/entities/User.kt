/*
 * Parcelable account holding the id, the first name, whether a password or a Facebook link exists,
 * the login and the player. Only firstname and hasFacebookId are var, so they alone can change in
 * place.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

data class User(
    val id: Int = 0,
    var firstname: String? = null,
    val hasPassword: Boolean = false,
    var hasFacebookId: Boolean = false,
    val authentification: Authentification = Authentification(),
    val player: Player = Player()
) : Parcelable {

    /**
     * The fields come back in the writer's order. Authentification and Player are read inline with
     * their creators, because the writer calls their own writers without a class header; firstname
     * stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        Authentification.CREATOR.createFromParcel(parcel),
        Player.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents() = 0

    /**
     * The booleans are written as 1 or 0. The nested objects come last, so a new field needs the
     * same position in both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(firstname)
        dest.writeInt(if (hasPassword) 1 else 0)
        dest.writeInt(if (hasFacebookId) 1 else 0)
        authentification.writeToParcel(dest, 0)
        player.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel) = User(parcel)

            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }
}
