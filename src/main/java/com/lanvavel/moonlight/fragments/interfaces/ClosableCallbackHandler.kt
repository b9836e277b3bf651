/*
 * Holds a nullable close callback, set by a setter that returns the handler.
 */
package com.lanvavel.moonlight.fragments.interfaces

interface ClosableCallbackHandler {
    var onSelfClose: (() -> Any)?

    fun setCloseCallback(callback: () -> Any): ClosableCallbackHandler
}
