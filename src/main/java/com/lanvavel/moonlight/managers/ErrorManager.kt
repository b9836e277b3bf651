package com.lanvavel.moonlight.managers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanvavel.moonlight.models.entities.Error
import com.lanvavel.moonlight.models.entities.ErrorSpecificCode
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.services.api.ApiService
import com.lanvavel.moonlight.utils.Event
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns a failed call into the Error of the server's answer and hands it to the screens: to the
 * subscribers of its specific code, and to allErrors unless such a subscriber overrides that or
 * the caller shows it itself.
 */
object ErrorManager {
    val allErrors = MutableLiveData<Event<Error>>()

    private val specificErrors = HashMap<String, MutableLiveData<Event<Error>>>()
    private val overridingCodes = HashSet<String>()

    @Throws(IOException::class)
    fun storeError(throwable: Throwable, toAllErrors: Boolean = true): Error {
        val error = readError(throwable)
        val specific = specificErrors[error.code]
        specific?.postValue(Event(error))
        if (toAllErrors && (specific == null || error.code !in overridingCodes)) {
            allErrors.postValue(Event(error))
        }
        return error
    }

    /**
     * The error of the answer's body, read as ApiService reads its answers (the meta's dates);
     * without one, the HTTP status and its reason; without an answer (no connection), the
     * throwable's message.
     */
    private fun readError(throwable: Throwable): Error {
        val response = (throwable as? HttpException)?.response()
            ?: return Error(message = throwable.message ?: throwable.toString())
        return ApiService.gsonParser.fromJson(response.errorBody()?.string(), ResponseEmpty::class.java)?.error
            ?: Error(response.code().toString(), response.message())
    }

    /**
     * observer gets each error of that code once. With overrideDefault, such an error no longer
     * reaches allErrors.
     */
    fun subscribeToErrorType(owner: LifecycleOwner, code: ErrorSpecificCode, observer: Observer<Error>, overrideDefault: Boolean = false) {
        if (overrideDefault) overridingCodes.add(code.code)
        specificErrors.getOrPut(code.code) { MutableLiveData() }.observe(owner, Observer { event ->
            event.contentIfNotHandled?.let { observer.onChanged(it) }
        })
    }
}
