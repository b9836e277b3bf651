package com.lanvavel.moonlight.delegates

import android.view.View

/**
 * The menu actions shared by every screen, bound as android:onClick handlers.
 */
interface OnClickMenuHandler {
    fun openMenu(view: View)
    fun openCGU(view: View)
    fun openCredits(view: View)
    fun openLanguage(view: View)
    fun openSettings(view: View)
    fun openSupport(view: View)
    fun openFAQ(view: View)
}
