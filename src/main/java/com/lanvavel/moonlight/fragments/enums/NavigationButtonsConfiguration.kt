package com.lanvavel.moonlight.fragments.enums

/**
 * The navigation buttons of a popup, as flags: 1 closes this popup (back to the previous one),
 * 2 closes every visible popup.
 */
enum class NavigationButtonsConfiguration(val flag: Int) {
    NONE(0),
    CLOSE_ONE(1),
    CLOSE_ALL(2),
    CLOSE_ALL_AND_PREVIOUS(3)
}
