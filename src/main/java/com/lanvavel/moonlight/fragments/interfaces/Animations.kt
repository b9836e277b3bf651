/*
 * Immutable data class pairing two integer values, enter and exit.
 */
package com.lanvavel.moonlight.fragments.interfaces

data class Animations(
    val enter: Int,
    val exit: Int
)
