/*
 * Implements RxJava's Function from Throwable to T, so a failed stream can be mapped to a response
 * value instead. The throwable goes to the view model's postError, whose result becomes the
 * response's error, while data gets an empty default such as null, an empty list or 0L.
 */
package com.lanvavel.moonlight.models.viewmodels

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong

import io.reactivex.functions.Function

// Turns an error into an empty response of the expected type, carrying the posted error
class UserGetUserErrorHandler<T, R>(private val model: ApplicationViewModel): Function<Throwable, T> {

    /**
     * Each branch calls postError once; the unchecked cast to T means a mismatched type only fails
     * where the caller reads the value.
     */
    override fun apply(it: Throwable): T {
        return when (Response::class) {
            ResponseEmpty::class -> ResponseEmpty(error = model.postError(it), data = null)
            ResponseArray::class -> ResponseArray(error = model.postError(it), data = listOf<Any>())
            ResponseLong::class -> ResponseLong(error = model.postError(it), data = 0L)
            ResponseArrayPrimitive::class -> ResponseArrayPrimitive(error = model.postError(it), data = listOf<Any>())
            else -> Response<Any>(error = model.postError(it), data = null)
        } as T
    }
}
