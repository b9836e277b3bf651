/*
 * Holds a nullable open callback, set by a setter that returns the handler.
 */
package com.lanvavel.moonlight.fragments.interfaces

interface OpenableCallbackHandler {
    var onSelfOpen: (() -> Any)?

    fun setOpenCallback(callback: () -> Any): OpenableCallbackHandler
}
