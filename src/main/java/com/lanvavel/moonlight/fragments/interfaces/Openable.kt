/*
 * Shown over a FragmentActivity by alertSelf, which returns a TweakableFragment; onOpen signals
 * the opening.
 */
package com.lanvavel.moonlight.fragments.interfaces

import androidx.fragment.app.FragmentActivity
import com.lanvavel.moonlight.fragments.TweakableFragment

interface Openable {
    fun alertSelf(context: FragmentActivity): TweakableFragment
    fun onOpen()
}
