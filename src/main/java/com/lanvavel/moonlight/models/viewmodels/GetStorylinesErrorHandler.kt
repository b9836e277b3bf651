/*
 * Maps a failed Rx stream to a fallback value instead of an error: the throwable is passed to the
 * model's postError, and whatever that returns becomes the response's error field.
 */
package com.lanvavel.moonlight.models.viewmodels

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong

import io.reactivex.functions.Function

// Turns a failure into an error response of the stream's type
class GetStorylinesErrorHandler<T : Any, R: Any> (private val model: ApplicationViewModel): Function<Throwable, T> {
    /**
     * Needed because the built response is cast to the erased T without any runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: Throwable): T {
        return when {
            ResponseArray::class == ResponseEmpty::class -> ResponseEmpty(error = model.postError(it), data = null) as ResponseArray<R>
            // Comparing a class with itself always holds, so this branch returns an empty list and
            // the branches below it are never reached.
            ResponseArray::class == ResponseArray::class -> ResponseArray<R>(error = model.postError(it), data = listOf())
            ResponseArray::class == ResponseLong::class -> ResponseLong(error = model.postError(it), data = 0L) as ResponseArray<R>
            ResponseArray::class == ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = model.postError(it), data = listOf()) as ResponseArray<R>
            else -> Response(error = model.postError(it), data = null) as ResponseArray<R>
        } as T
    }
}
