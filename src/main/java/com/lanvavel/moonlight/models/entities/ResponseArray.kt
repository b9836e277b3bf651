/*
 * Gson envelope for a list payload; unlike Response, data is a non-null List type, with an empty
 * list as its Kotlin default.
 */
package com.lanvavel.moonlight.models.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResponseArray<T>(
    @SerializedName("meta")
    @Expose
    override val meta: Meta? = null,

    @SerializedName("error")
    @Expose
    override val error: Error? = null,

    @SerializedName("data")
    @Expose
    override val data: List<T> = listOf()
) : AbstractResponse<List<T>>()
