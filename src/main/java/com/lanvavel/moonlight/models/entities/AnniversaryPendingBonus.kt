package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class AnniversaryPendingBonus(
    var transactionId: Int = 0,
    var created: Date = Date(),
    var productId: Int = 0,
    var value: Int = 0,
    var storylineSlug: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactionId)
        parcel.writeSerializable(created)
        parcel.writeInt(productId)
        parcel.writeInt(value)
        parcel.writeString(storylineSlug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnniversaryPendingBonus> {
        override fun createFromParcel(parcel: Parcel): AnniversaryPendingBonus {
            return AnniversaryPendingBonus(
                parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AnniversaryPendingBonus?> {
            return arrayOfNulls(size)
        }
    }
}
