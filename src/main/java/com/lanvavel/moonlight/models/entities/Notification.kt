/*
 * Carries a notification's text, its type, currency and action-point figures, an optional episode
 * and storyline, two dates and its paragraphs, and lets Android pass it in a Parcel. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so any field added or
 * moved must change in both places.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Notification(
    val title: String = "",
    val message: String = "",
    val type: String = "",
    val change: Int = 0,
    val newAmount: Int = 0,
    val maxDailyActionPoints: Int = 0,
    val dollarsNewAmount: Int = 0,
    val dollarsChange: Int = 0,
    val realDollarsChange: Int = 0,
    val actionPointsNewAmount: Int = 0,
    val actionPointsChange: Int = 0,
    val realActionPointsChange: Int = 0,
    val episode: Episode? = null,
    val storyline: Storyline? = null,
    val currentDate: Date = Date(),
    val endDate: Date = Date(),
    val paragraphs: List<String> = emptyList()

) : Parcelable {

    /**
     * Each readString is asserted non-null, matching the non-null String fields. For episode and
     * storyline an int flag comes first: 0 yields null and skips the read, while any other value
     * reads the nested object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { Episode.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { Storyline.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.createStringArrayList()!!
    )

    /**
     * Two notifications are equal when their type strings match, whatever their other fields, so a
     * set keeps at most one notification per type.
     */
    override fun equals(other: Any?) =
        if (other != null && other is Notification) {
            type == other.type
        } else {
            super.equals(other)
        }

    /**
     * Hashes only type, which keeps it consistent with equals.
     */
    override fun hashCode() = type.hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(type)
        dest.writeInt(change)
        dest.writeInt(newAmount)
        dest.writeInt(maxDailyActionPoints)
        dest.writeInt(dollarsNewAmount)
        dest.writeInt(dollarsChange)
        dest.writeInt(realDollarsChange)
        dest.writeInt(actionPointsNewAmount)
        dest.writeInt(actionPointsChange)
        dest.writeInt(realActionPointsChange)
        // Writes 1 and then the object, or only 0 when it is null; the parcel constructor reads
        // this flag.
        episode?.let {
            dest.writeInt(1)
            episode.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)

        storyline?.let {
            dest.writeInt(1)
            storyline.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)

        dest.writeSerializable(currentDate)
        dest.writeSerializable(endDate)
        dest.writeStringList(paragraphs)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel) = Notification(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Notification>(size)
        }
    }
}
