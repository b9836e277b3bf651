package com.lanvavel.moonlight.fragments.interfaces

import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration

interface Navigationnable {
    /**
     * Which navigation buttons the popup frame shows around this content.
     */
    fun setupNavigationButtons(): NavigationButtonsConfiguration
}
