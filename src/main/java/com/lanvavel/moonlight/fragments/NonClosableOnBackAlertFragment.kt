package com.lanvavel.moonlight.fragments

import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration

/**
 * An alert that Back leaves open and that shows no navigation button: it closes through its own
 * content or by code.
 */
abstract class NonClosableOnBackAlertFragment : AlertFragment() {

    override var isClosableOnBack = false

    override fun setupNavigationButtons() = NavigationButtonsConfiguration.NONE
}
