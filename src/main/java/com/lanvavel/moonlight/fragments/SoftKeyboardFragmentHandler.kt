package com.lanvavel.moonlight.fragments

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * A fragment that can hide the soft keyboard opened by one of its views.
 */
abstract class SoftKeyboardFragmentHandler : Fragment() {

    /**
     * True only if a keyboard was actually hidden.
     */
    fun closeVirtualKeyboard(): Boolean {
        val view = activity?.currentFocus ?: view ?: return false
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
