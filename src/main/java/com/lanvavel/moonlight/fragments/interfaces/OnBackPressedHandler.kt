/*
 * Whether the Back key may close the implementing screen.
 */
package com.lanvavel.moonlight.fragments.interfaces

interface OnBackPressedHandler {
    var isClosableOnBack: Boolean
}
