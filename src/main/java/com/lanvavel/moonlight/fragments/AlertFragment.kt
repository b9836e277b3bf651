package com.lanvavel.moonlight.fragments

/**
 * A prompt shown over the screen, with the navigation buttons of a common popup.
 */
abstract class AlertFragment(isReusable: Boolean = false) : CommonPopup(isReusable)
