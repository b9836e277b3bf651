/*
 * Corona2PendingBonus stores one bonus entry and moves it through a Parcel. The fields are a
 * transaction id, creation date, product id, value and storyline slug.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Corona2PendingBonus(
    var transactionId: Int = 0,
    var created: Date = Date(),
    var productId: Int = 0,
    var value: Int = 0,
    var storylineSlug: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactionId)
        // The Date goes in as a Serializable, and createFromParcel casts it back. The five values
        // are read in this same order.
        parcel.writeSerializable(created)
        parcel.writeInt(productId)
        parcel.writeInt(value)
        // The string is read back with a non-null cast, so it must be present when restored.
        parcel.writeString(storylineSlug)
    }

    companion object CREATOR : Parcelable.Creator<Corona2PendingBonus> {
        override fun createFromParcel(parcel: Parcel): Corona2PendingBonus {
            return Corona2PendingBonus(
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<Corona2PendingBonus?> {
            return arrayOfNulls(size)
        }
    }
}
