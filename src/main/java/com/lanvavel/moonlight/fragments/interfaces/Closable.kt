package com.lanvavel.moonlight.fragments.interfaces

interface Closable {
    /**
     * Whether the last close came from the user, rather than from code.
     */
    var userInteraction: Boolean

    fun closeSelf(userInteraction: Boolean)
    fun onClose()
}
