/*
 * Base for fragments that place themselves over the host activity's content view and take
 * themselves off again, reporting open, close and animation events through optional callbacks.
 * alertSelf adds the fragment under a tag built from its class name and hash code, or shows it
 * again if a fragment with that tag is already in the manager. closeSelf hides or removes it,
 * depending on isReusable. Attach and un-hide run onOpen, while detach and hide run onClose.
 * alertSelf must run before closeSelf so that the weak activity reference is set.
 */
package com.lanvavel.moonlight.fragments

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.FragmentActivity

import com.lanvavel.moonlight.fragments.interfaces.Animable
import com.lanvavel.moonlight.fragments.interfaces.Animations
import com.lanvavel.moonlight.fragments.interfaces.Closable
import com.lanvavel.moonlight.fragments.interfaces.ClosableCallbackHandler
import com.lanvavel.moonlight.fragments.interfaces.Openable
import com.lanvavel.moonlight.fragments.interfaces.OpenableCallbackHandler

import java.lang.ref.WeakReference

/**
 * When isReusable is true, closing only hides the fragment so a later alertSelf can show the same
 * instance again; otherwise the fragment is removed.
 */
abstract class TweakableFragment(val isReusable: Boolean): SoftKeyboardFragmentHandler(),
    Closable, ClosableCallbackHandler, Openable, OpenableCallbackHandler, Animable {
    override var animations: Animations? = null
    /**
     * Set by closeSelf before its transaction runs; onClose fires onSelfClose only when this is
     * true.
     */
    override var userInteraction = false
    override var onSelfClose: (() -> Any)? = null
    override var onSelfOpen: (() -> Any)? = null
    override var onAnimationEnd: (() -> Any)? = null
    override var onAnimationStart: (() -> Any)? = null
    override var onAnimationRepeat: (() -> Any)? = null

    /**
     * Weak, so a fragment kept for reuse doesn't keep the activity alive; it is set only by
     * alertSelf.
     */
    var parentActivity: WeakReference<FragmentActivity>? = null
        protected set

    /**
     * Each setter stores its callback and returns this, so the calls can be chained.
     */
    override fun setCloseCallback(callback: () -> Any): TweakableFragment {
        onSelfClose = callback
        return this
    }

    override fun setOpenCallback(callback: () -> Any): TweakableFragment {
        onSelfOpen = callback
        return this
    }

    override fun setAnimationEnd(animationEndCallback: () -> Any): Animable {
        onAnimationEnd = animationEndCallback
        return this
    }

    override fun setAnimationStart(animationStartCallback: () -> Any): Animable {
        onAnimationStart = animationStartCallback
        return this
    }

    override fun setAnimationRepeat(animationRepeatCallback: () -> Any): Animable {
        onAnimationRepeat = animationRepeatCallback
        return this
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        onOpen()
    }

    override fun onDetach() {
        super.onDetach()

        onClose()
    }

    override fun alertSelf(context: FragmentActivity): TweakableFragment {
        this.parentActivity = WeakReference(context)

        val fragmentManager = context.supportFragmentManager

        // The tag joins the class name with this instance's hash code, so only a fragment added by
        // this same instance matches.
        val maybeTweakableFragment = fragmentManager.fragments.firstOrNull {
            (it.tag == (javaClass.name + hashCode())) && it is TweakableFragment
        }

        // The fragment is already in the manager, so it is shown again with the enter and exit
        // animations instead of being added a second time.
        if (maybeTweakableFragment != null) {
            if (!fragmentManager.isDestroyed)
                fragmentManager.beginTransaction().run {
                    val animations = animations

                    if (animations != null)
                        setCustomAnimations(animations.enter, animations.exit)

                    show(maybeTweakableFragment)
                    commit()
                }

            return this
        }

        if (!fragmentManager.isDestroyed)
            fragmentManager.beginTransaction().run {
                val animations = animations

                if (animations != null)
                    setCustomAnimations(animations.enter, animations.exit)

                // Added over android.R.id.content, the activity's root content view, so the
                // fragment covers the screen.
                add(android.R.id.content, this@TweakableFragment,
                    (this@TweakableFragment.javaClass.name + this@TweakableFragment.hashCode()))
                commit()
            }

        return this
    }

    override fun closeSelf(userInteraction: Boolean) {
        this.userInteraction = userInteraction

        // With no live activity, nothing is closed, although userInteraction has already been
        // updated.
        val context = parentActivity?.get() ?: return
        val fragmentManager = context.supportFragmentManager
        val maybeTweakableFragment = fragmentManager.fragments.firstOrNull {
            (it.tag == (javaClass.name + hashCode())) && it is TweakableFragment
        }

        if (maybeTweakableFragment != null) {
                fragmentManager.beginTransaction().run {
                    if (isReusable)
                        hide(this@TweakableFragment)
                    else remove(this@TweakableFragment)

                    // commitAllowingStateLoss lets the close go through even after the activity
                    // has saved its state, where commit would throw.
                    commitAllowingStateLoss()
                }

            return
        }

        // The fragment wasn't found by tag in the activity's manager, so the fragment's own parent
        // manager is used instead.
        parentFragmentManager.beginTransaction().run {
            if (isReusable)
                hide(this@TweakableFragment)
            else remove(this@TweakableFragment)

            commitAllowingStateLoss()
        }
    }

    override fun onOpen() {
        onSelfOpen?.invoke()
    }

    override fun onClose() {
        // Example: closeSelf(false) hides the fragment, onHiddenChanged(true) calls this method,
        // and onSelfClose stays silent; closeSelf(true) lets it run.
        if (onSelfClose != null && userInteraction)
            onSelfClose?.invoke()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // A reusable fragment is hidden and shown rather than detached and attached, so visibility
        // changes stand in for the attach and detach events.
        when (hidden) {
            false -> onOpen()
            true -> onClose()
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val context = context

        // nextAnim is 0 when no custom animation was set, as when animations is null in alertSelf;
        // the default is then used and the animation callbacks don't fire.
        if (nextAnim != 0 && context != null) {
            val anim = AnimationUtils.loadAnimation(context, nextAnim)

            anim.setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                    onAnimationRepeat?.invoke()
                }

                override fun onAnimationEnd(animation: Animation?) {
                    onAnimationEnd?.invoke()
                }

                override fun onAnimationStart(animation: Animation?) {
                    onAnimationStart?.invoke()
                }
            })

            return anim
        }

        return super.onCreateAnimation(transit, enter, nextAnim)
    }
}
