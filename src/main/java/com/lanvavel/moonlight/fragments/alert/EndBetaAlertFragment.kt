/*
 * An alert with only its inflated layout and no logic; it is built as not reusable, the same as
 * the default.
 */
package com.lanvavel.moonlight.fragments.alert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentEndBetaBinding
import com.lanvavel.moonlight.fragments.AlertFragment

/**
 * The end of what a beta build plays.
 */
class EndBetaAlertFragment : AlertFragment(false) {
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View =
        FragmentEndBetaBinding.inflate(inflater, container, false).root
}
