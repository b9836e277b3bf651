/*
 * Lets an Rx chain finish with a value instead of an error. It wraps the Throwable in a response
 * object whose error field holds whatever ApplicationViewModel.postError returns, so success
 * handlers can check that field.
 */
package com.lanvavel.moonlight.models.viewmodels

import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.entities.ResponseArray
import com.lanvavel.moonlight.models.entities.ResponseArrayPrimitive
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseLong
import io.reactivex.functions.Function

// Turns an error into an empty response of the expected type
class FaqGetDataErrorHandler<T, R>(private val model: ApplicationViewModel) : Function<Throwable, T> {

    override fun apply(it: Throwable): T {
        // The when subject is the fixed class ResponseArray, so the ResponseArray branch is the
        // one taken. Every error becomes a ResponseArray with an empty data list, which is then
        // cast to T.
        return when (ResponseArray::class) {
            ResponseEmpty::class -> ResponseEmpty(error = model.postError(it))
            ResponseArray::class -> ResponseArray<Any>(error = model.postError(it), data = emptyList())
            ResponseLong::class -> ResponseLong(error = model.postError(it), data = 0)
            ResponseArrayPrimitive::class -> ResponseArrayPrimitive<Any>(error = model.postError(it), data = emptyList())
            else -> Response(error = model.postError(it))
        } as T
    }
}
