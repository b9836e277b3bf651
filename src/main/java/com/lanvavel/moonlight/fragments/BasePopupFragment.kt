/*
 * Provides a common popup frame: onCreateView inflates a shared layout, binds this fragment and
 * the navigation configuration from setupNavigationButtons, then places the onCreateContent view
 * inside its content area. Helpers close visible sibling popups, stack a new popup over the parent
 * activity, or replace the activity's content with another popup.
 */
package com.lanvavel.moonlight.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import com.lanvavel.moonlight.databinding.FragmentPopupBinding
import com.lanvavel.moonlight.fragments.interfaces.Navigationnable
import com.lanvavel.moonlight.fragments.interfaces.OnBackPressedHandler

abstract class BasePopupFragment(reusable: Boolean = true) : TweakableFragment(reusable), Navigationnable, OnBackPressedHandler {

    private lateinit var mBinding : FragmentPopupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mBinding = FragmentPopupBinding.inflate(layoutInflater)
        mBinding.context = this
        mBinding.navigation = setupNavigationButtons()

        val view = this.onCreateContent(inflater, mBinding.popupContent)

        mBinding.popupContent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        return mBinding.root
    }

    abstract fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?) : View?

    fun closeAllPopup() {

        val popups = parentFragmentManager.fragments.filterIsInstance<BasePopupFragment>()

        // Close all visible popups
        for(popup in popups) {
            // Hidden popups are skipped; each visible one, this fragment included, gets
            // closeSelf(true).
            if(popup.isHidden) continue
            popup.closeSelf(true)
        }
    }

    /**
     * Open a new popup stacked over the parent activity.
     * @param newPopup the new popup to open stacked over parent
     */
    fun openNewPopup(newPopup: BasePopupFragment) {
        // Nothing happens when parentActivity or its get() result is null.
        parentActivity?.get()?.let { newPopup.alertSelf(it) }
    }

    fun replacePopup(popup: BasePopupFragment) {
        parentActivity?.get()?.let {
            val transaction : FragmentTransaction = it.supportFragmentManager.beginTransaction()
            // Replaces everything in the activity's content container, tagged with the popup's
            // class name; commitAllowingStateLoss still commits after state is saved.
            transaction.replace(android.R.id.content, popup, popup::class.java.name)
            transaction.commitAllowingStateLoss()
        }
    }

}
