package com.lanvavel.moonlight.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration
import com.lanvavel.moonlight.fragments.option.MenuFragment

/**
 * fullscreen is taken for the callers that name it; every popup uses the same frame.
 */
abstract class CommonPopup(isReusable: Boolean = false, @Suppress("UNUSED_PARAMETER") fullscreen: Boolean = true) : BasePopupFragment(isReusable) {

    override var isClosableOnBack: Boolean = true

    abstract override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun setupNavigationButtons(): NavigationButtonsConfiguration {
        // The menu always offers close all.
        if(this is MenuFragment) return NavigationButtonsConfiguration.CLOSE_ALL
        var configuration = NavigationButtonsConfiguration.CLOSE_ONE

        val popups = parentFragmentManager.fragments.filterIsInstance<BasePopupFragment>()
        // Other popups visible when this view is built.
        val otherVisiblePopups = popups.filter { !it.isHidden && it != this }

        // Check if only back button should be present or close all and close previous
        if(otherVisiblePopups.any { it !is MenuFragment })
            configuration = NavigationButtonsConfiguration.CLOSE_ALL

        // This overrides the check above: any other visible popup, menu or not, gives close all
        // and previous; none keeps close one.
        if(otherVisiblePopups.isNotEmpty())
            configuration = NavigationButtonsConfiguration.CLOSE_ALL_AND_PREVIOUS

        return configuration
    }
}
