package com.lanvavel.moonlight.fragments.interfaces

/**
 * Enter and exit animations of a fragment, with callbacks on their progress.
 */
interface Animable {
    var animations: Animations?
    var onAnimationEnd: (() -> Any)?
    var onAnimationStart: (() -> Any)?
    var onAnimationRepeat: (() -> Any)?

    fun setAnimationEnd(animationEndCallback: () -> Any): Animable
    fun setAnimationStart(animationStartCallback: () -> Any): Animable
    fun setAnimationRepeat(animationRepeatCallback: () -> Any): Animable
}
