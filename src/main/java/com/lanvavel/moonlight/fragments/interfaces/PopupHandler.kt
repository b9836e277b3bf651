package com.lanvavel.moonlight.fragments.interfaces

interface PopupHandler {
    /**
     * Closes the top visible popup when it allows it; true when a visible popup consumed the back
     * press.
     */
    fun closePopupOnBack(): Boolean
}
