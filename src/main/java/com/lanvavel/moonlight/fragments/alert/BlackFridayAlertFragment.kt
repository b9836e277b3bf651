/*
 * Shows a closable promotional popup with an animated intro. A button in the layout can reach
 * validate, which swaps this popup for the bank screen. About 200 ms after the view is created,
 * startAnimation builds one set of animators and plays them together. The title, its decorations
 * and its background pop in first. The left, right and bottom splashes start later, scaling up
 * from zero while sliding in from an offset.
 */
package com.lanvavel.moonlight.fragments.alert

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import com.lanvavel.moonlight.databinding.FragmentPopupBlackFridayBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.bank.BankFragment

class BlackFridayAlertFragment : CommonPopup() {

    private lateinit var mBinding: FragmentPopupBlackFridayBinding

    override var isClosableOnBack: Boolean = true

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentPopupBlackFridayBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.context = this

        // Posting through the root view runs the animation on the UI thread. The delay usually
        // lets layout finish first, which matters because startAnimation reads the splashes' width
        // and height. Before layout those read 0, and the splashes would only scale without
        // sliding.
        mBinding.root.postDelayed({ startAnimation() }, 200)
    }

    fun validate() {
        // This popup is closed before the bank popup is opened, so the bank screen replaces it
        // rather than stacking on top of it.
        closeSelf(true)
        openNewPopup(BankFragment())
    }

    private fun startAnimation() {
        val animatorSet = AnimatorSet()
        val animators = arrayListOf<Animator>()

        // Animates the title with the decorations on the left and right
        animators.add(ObjectAnimator.ofFloat(mBinding.fragmentPopupBlackFridayIntroTitle, View.SCALE_Y, 0f, 1f))
        animators.add(ObjectAnimator.ofFloat(mBinding.fragmentPopupBlackFridayIntroTitleDecoLeft, View.SCALE_Y, 0f, 1f))
        animators.add(ObjectAnimator.ofFloat(mBinding.fragmentPopupBlackFridayIntroTitleDecoRight, View.SCALE_Y, 0f, 1f))

        // Animate the background of the title (elastic in)
        val intoBackgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mBinding.fragmentPopupBlackFridayIntroTitleBackground,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        )
        // OvershootInterpolator carries the scale past 1 and then back, which gives the elastic
        // feel.
        intoBackgroundAnimator.interpolator = OvershootInterpolator()
        animators.add(intoBackgroundAnimator)

        // Animate the left part of the background (scale + translate)
        val leftBackgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mBinding.fragmentPopupBlackFridayLeftSplash,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mBinding.fragmentPopupBlackFridayLeftSplash.width / 2f, 0f)
        )
        // The splash starts shifted right by half its width and slides back to 0 while growing.
        // For example, a 200 px wide splash begins at +100 px.
        leftBackgroundAnimator.interpolator = OvershootInterpolator()
        // No duration is set, so each animator uses the 300 ms default. The splashes therefore
        // begin roughly as the title animations finish.
        leftBackgroundAnimator.startDelay = 300
        animators.add(leftBackgroundAnimator)

        // Animate the right part of the background (scale + translate)
        val rightBackgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mBinding.fragmentPopupBlackFridayRightSplash,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -mBinding.fragmentPopupBlackFridayRightSplash.width / 2f, 0f)
        )
        // This mirrors the left splash with a negative offset. A 200 px wide splash starts at -100
        // px and moves right into place.
        rightBackgroundAnimator.interpolator = OvershootInterpolator()
        rightBackgroundAnimator.startDelay = 300
        animators.add(rightBackgroundAnimator)

        // Animate the bottom part of the background (scale + translate)
        val bottomBackgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mBinding.fragmentPopupBlackFridayBottomSplash,
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -mBinding.fragmentPopupBlackFridayBottomSplash.height / 2f, 0f)
        )
        // A negative Y translation is upward, so the bottom splash drops down into place. For
        // example, an 80 px tall splash starts at -40 px.
        bottomBackgroundAnimator.interpolator = OvershootInterpolator()
        bottomBackgroundAnimator.startDelay = 300
        animators.add(bottomBackgroundAnimator)

        // Start all animation together
        animatorSet.playTogether(animators)
        // playTogether starts every animator at the same moment. The staggering comes only from
        // the per-animator startDelay values.
        animatorSet.start()
    }

}
