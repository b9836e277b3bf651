/*
 * Lets the Facebook unlink chain in FacebookViewModel finish with a value instead of an error. It
 * wraps the Throwable in a response whose error field holds the result of
 * ApplicationViewModel.postError, so the unlink success handler can read it.
 */
package com.lanvavel.moonlight.models.viewmodels

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong
import io.reactivex.functions.Function

// Turns an error into an empty response of the expected type
class UnlinkErrorHandler<T, R> (private val model: ApplicationViewModel) : Function<Throwable, T> {

    override fun apply(it: Throwable): T {
        // Response::class matches none of the subclass branches, so every error yields a plain
        // Response carrying the posted error. That Response is cast to T, which here is
        // Response<Session>.
        return when (Response::class) {
            ResponseEmpty::class -> ResponseEmpty(error = model.postError(it))
            ResponseArray::class -> ResponseArray<Any>(error = model.postError(it), data = emptyList())
            ResponseLong::class -> ResponseLong(error = model.postError(it), data = 0)
            ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = model.postError(it), data = emptyList())
            else -> Response(error = model.postError(it))
        } as T
    }
}
