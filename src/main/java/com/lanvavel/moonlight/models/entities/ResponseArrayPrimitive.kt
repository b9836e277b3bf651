/*
 * Carries a response whose data is a list of plain values, with optional meta and error parts, and
 * moves it through an Android Parcel. writeToParcel and Creator.createFromParcel must agree on one
 * field order: a presence int then meta, a presence int then error, then the list size followed by
 * each value.
 */
package com.lanvavel.moonlight.models.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseArrayPrimitive<T>(
    @SerializedName("meta")
    @Expose
    override val meta: Meta? = null,

    @SerializedName("error")
    @Expose
    override val error: Error? = null,

    @SerializedName("data")
    @Expose
    override val data: List<T> = listOf()
) : AbstractResponse<List<T>>(), Parcelable {

    class Creator : Parcelable.Creator<ResponseArrayPrimitive<*>> {

        override fun newArray(size: Int): Array<ResponseArrayPrimitive<*>?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(`in`: Parcel): ResponseArrayPrimitive<*> {
            val meta: Meta? = if (`in`.readInt() != 0) {
                Meta.CREATOR.createFromParcel(`in`)
            } else {
                null
            }
            val error: Error? = if (`in`.readInt() != 0) {
                Error.CREATOR.createFromParcel(`in`)
            } else {
                null
            }
            val dataSize = `in`.readInt()
            val data = ArrayList<Any?>(dataSize)
            for (i in 0 until dataSize) {
                // readValue returns whatever type writeValue tagged, so the rebuilt list is typed
                // only by those values and T is never checked.
                data.add(`in`.readValue(Any::class.java.classLoader))
            }

            return ResponseArrayPrimitive(meta, error, data)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (error != null) {
            parcel.writeInt(1)
            error.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(data.size)
        data.forEach { value ->
            parcel.writeValue(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
