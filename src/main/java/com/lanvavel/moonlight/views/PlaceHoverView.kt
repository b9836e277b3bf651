/*
 * Places a tappable marker for one Move over a story background. Its size and position come from
 * the Move's percentage coordinates, and it adds itself, a floating label and an arrow to the
 * given parent layout. The constructor builds an image child whose size MoveView normalises, plus
 * a highlight copy behind it that a repeating animator pulses. Touches on the image show or hide
 * the label through callbacks, and a click asks the StoryViewModel to move to the destination
 * place. updatePosition reads the parent's measured size, so it gives useful margins only once the
 * parent has been measured.
 */
package com.lanvavel.moonlight.views

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.models.entities.Move
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel

class PlaceHoverView(
        context: Context,
        private val mMove: Move,
        private val mStoryViewModel: StoryViewModel,
        private val parentView: RelativeLayout
) : RelativeLayout(context) {

    /**
     * The arrow and the label are added to parentView rather than to this layout, so they can sit
     * above the marker outside its bounds.
     */
    private val placeTransitionArrow: ImageView = ImageView(context)
    /**
     * Highlight layer drawn behind the image; placeHighlightAnimation drives its alpha and scale.
     */
    private val placeTransitionHighlight: MoveView = MoveView(context)
    private val placeTransitionName: TextView
    private val placeTransitionImage: PlaceHoverView.MoveImageView
    /**
     * Kept so that a press can stop the pulse and detaching can cancel it.
     */
    private var placeHighlightAnimation: ObjectAnimator? = null

    init {
        placeTransitionArrow.setImageResource(R.drawable.background_triangle_story_place_hover)

        placeTransitionName = TextView(context)
        placeTransitionName.setBackgroundResource(R.drawable.background_container_story_place_hover)
        placeTransitionName.text = mMove.destinationPlace.name
        placeTransitionName.setPadding(
                context.resources.getDimensionPixelSize(R.dimen._6sdp),
                context.resources.getDimensionPixelSize(R.dimen._6sdp),
                context.resources.getDimensionPixelSize(R.dimen._6sdp),
                context.resources.getDimensionPixelSize(R.dimen._6sdp)
        )
        placeTransitionName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen._10sdp)
                .toFloat()
        )
        placeTransitionName.maxWidth = context.resources.getDimensionPixelSize(R.dimen._100sdp)
        placeTransitionName.maxLines = 50

        val layoutLayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        placeTransitionHighlight.setImageResource(R.drawable.move_highlight)
        placeTransitionHighlight.alpha = 0f
        // Added before the image so that it is drawn underneath it.
        addView(placeTransitionHighlight, layoutLayoutParams)

        // A press shows the label and arrow on top and stops the highlight pulse, a release hides
        // them, and a click moves the story to the Move's destination place.
        placeTransitionImage = MoveImageView(
                context,
                { view ->
                    placeTransitionArrow.visibility = View.VISIBLE
                    placeTransitionName.visibility = View.VISIBLE
                    placeTransitionArrow.bringToFront()
                    placeTransitionName.bringToFront()

                    // Stops the pulse while the label is shown.
                    placeHighlightAnimation?.cancel()
                    placeHighlightAnimation?.end()
                },
                { view ->
                    placeTransitionArrow.visibility = View.GONE
                    placeTransitionName.visibility = View.GONE
                },
                { view ->
                    mStoryViewModel.move(mMove.destinationPlace.id)
                }
        )
        // The highlight's RelativeLayout rules below need an id to align to this view.
        placeTransitionImage.id = View.generateViewId()
        placeTransitionImage.adjustViewBounds = true
        placeTransitionImage.alpha = 0.1f
        placeTransitionImage.setImageResource(R.drawable.move_image)
        addView(placeTransitionImage, layoutLayoutParams)

        (placeTransitionHighlight.layoutParams as LayoutParams).apply {
            // The cast holds because addView converted the plain ViewGroup.LayoutParams into
            // RelativeLayout.LayoutParams; the four rules stretch the highlight over exactly the
            // image's bounds.
            addRule(ALIGN_BOTTOM, placeTransitionImage.id)
            addRule(ALIGN_TOP, placeTransitionImage.id)
            addRule(ALIGN_LEFT, placeTransitionImage.id)
            addRule(ALIGN_RIGHT, placeTransitionImage.id)
            // Reassigning the params makes the rules take effect on the next layout.
            placeTransitionHighlight.layoutParams = this
        }
        val imageSize: Int = context.resources.getDimensionPixelSize(R.dimen._5sdp)
        val arrowLayoutParams = ViewGroup.LayoutParams(imageSize, imageSize)

        // The label and arrow go into parentView, and this view adds itself there too, so callers
        // must not add it again or Android throws IllegalStateException.
        parentView.addView(placeTransitionArrow, arrowLayoutParams)
        parentView.addView(placeTransitionName)
        parentView.addView(this)

        // This needs this view's layoutParams, which exist only after the addView above.
        updatePosition()

        this.clipToPadding = false
        // Lets the highlight scale up to twice its size beyond this layout's bounds without being
        // clipped.
        this.clipChildren = false
        gravity = Gravity.CENTER

        // Disable until measured
        placeTransitionImage.alpha = 0f
        // INVISIBLE rather than GONE keeps the label and arrow in measurement, so the post block
        // gets real widths and heights.
        placeTransitionArrow.visibility = View.INVISIBLE
        placeTransitionName.visibility = View.INVISIBLE

        // Runs after the pending layout pass, when sizes are known. Example: a marker at x 200
        // with width 40 and a label of width 100 puts the label at x 200 + 20 - 50 = 170, centred
        // over the marker. The arrow is centred under the label, and the label is stacked directly
        // above the arrow.
        post {
            placeTransitionArrow.rotation = 90f
            placeTransitionName.x = x + width / 2 - placeTransitionName.width / 2
            placeTransitionArrow.x =
                    placeTransitionName.x - placeTransitionArrow.width / 2 + placeTransitionName.width / 2
            placeTransitionArrow.y = y - placeTransitionArrow.height
            placeTransitionName.y = placeTransitionArrow.y - placeTransitionName.height


            // Make invisible again
            placeTransitionArrow.visibility = View.GONE
            placeTransitionName.visibility = View.GONE

//Start appear animation
            placeTransitionImage.animate().alpha(1f).setDuration(1000L).start()
        }
        // Starts the repeating pulse; only its first run waits for the start delay.
        startHighlightAnimation()
    }

    /**
     * Sizes and places this view from the Move's x, y, width and height, read as percentages of
     * the background image area. When the parent's aspect ratio differs from
     * StoryActivity.WEB_NOMINAL_RATIO, that area is enlarged past the parent in one dimension and
     * centred, and the overflow offset is subtracted from the margins. Example: a 1000x500 parent
     * whose ratio exceeds the nominal one gets height 1000 * 0.675 = 675 and offsetY (675 - 500) /
     * 2 = 87.5, so a Move at y 50 gets topMargin 337.5 - 87.5 = 250.
     */
    fun updatePosition() {
        var containerWidth = parentView.measuredWidth.toFloat()
        var containerHeight = parentView.measuredHeight.toFloat()

        var offsetX = 0f
        var offsetY = 0f

        val containerRatio = containerWidth / containerHeight
        // Width / height ratio of the background image
        val compareRatio = StoryActivity.WEB_NOMINAL_RATIO

        // Equal ratios take neither branch and leave both offsets at zero.
        if (containerRatio > compareRatio) {
            // There might be empty space above/bottom background

            containerHeight = containerWidth * 0.675f
            offsetY = (containerHeight - parentView.measuredHeight) / 2f
        }

        if (containerRatio < compareRatio) {
            // There might be empty space at the sides!

            containerWidth = containerHeight * compareRatio
            offsetX = (containerWidth - parentView.measuredWidth) / 2f
        }

        (layoutParams as LayoutParams).apply {
            // toInt truncates the fractional pixels; the new params apply on the next layout.
            width = (mMove.width / 100f * containerWidth).toInt()
            height = (mMove.height / 100f * containerHeight).toInt()

            topMargin = ((mMove.y / 100f * containerHeight) - offsetY).toInt()
            leftMargin = ((mMove.x / 100f * containerWidth) - offsetX).toInt()
        }
    }

    /**
     * Pulses the highlight. Alpha falls from 0.9 to 0 while scale grows from 0.9 to 2 times this
     * layout's own scale over the first half of each 3.5 s cycle, then both hold for the second
     * half before the cycle restarts. The scale values pass through MoveView's setters, so they
     * multiply its size-fitting target scale. reset cancels any running animator before it is
     * replaced.
     */
    private fun startHighlightAnimation(reset: Boolean = true) {
        if (reset) {
            placeHighlightAnimation?.cancel()
        }
        placeHighlightAnimation = ObjectAnimator.ofPropertyValuesHolder(
                placeTransitionHighlight, PropertyValuesHolder.ofFloat(View.ALPHA, 0.9f, 0f, 0f),
                PropertyValuesHolder.ofFloat(
                        View.SCALE_X, scaleX * 0.9f, scaleX * 2f, scaleX * 2f
                ),
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y, scaleY * 0.9f, scaleY * 2f, scaleY * 2f
                )
        ).apply {
            interpolator = OvershootInterpolator()
            startDelay = 6000
            duration = 3500
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * Cancelling stops the infinite animator, which would otherwise keep running and keep
     * referencing the highlight after this view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removed views are not added again: setTransitions makes new ones.
        placeHighlightAnimation?.cancel()
    }

    /**
     * Image view whose scaleX and scaleY, as read and written by code and animators, are factors
     * on top of a target scale that fits the view to transition_img_size. Example: a desired size
     * of 48 px and a laid-out width of 96 px give a target of 0.5, so setScaleX(2f) draws at a
     * real scale of 1.0 while getScaleX still returns 2.
     */
    open class MoveView(context: Context) : AppCompatImageView(context) {

        private var targetScaleX = 1.0f
        private var targetScaleY = 1.0f
        private var appliedScaleX = 1.0f
        private var appliedScaleY = 1.0f

        override fun setScaleX(scaleX: Float) {
            appliedScaleX = scaleX
            super.setScaleX(targetScaleX * scaleX)
        }

        override fun setScaleY(scaleY: Float) {
            appliedScaleY = scaleY
            super.setScaleY(targetScaleY * scaleY)
        }

        override fun getScaleX(): Float {
            return appliedScaleX
        }

        override fun getScaleY(): Float {
            return appliedScaleY
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            // The target scale depends only on size, so it is recomputed only when the bounds
            // change.
            if (!changed) {
                return
            }
            val desiredSize = resources.getDimensionPixelSize(R.dimen.transition_img_size).toFloat()
            targetScaleX = desiredSize / width.toFloat()
            targetScaleY = desiredSize / height.toFloat()

            // Update scaleX/y to add it to the target scale
            scaleX = appliedScaleX
            scaleY = appliedScaleY
        }
    }

    /**
     * Adds press, release and click callbacks on top of MoveView. After a click runs clickAction,
     * the view stays disabled, and only a release that ends outside the accepted area enables it
     * again.
     */
    class MoveImageView(
            context: Context,
            val onPress: (View) -> Unit,
            val onRelease: (View) -> Unit,
            val clickAction: (View) -> Unit
    ) : MoveView(context) {
        override fun onTouchEvent(event: MotionEvent): Boolean {
            super.onTouchEvent(event)
            when (event.action) {
                // Returning true claims the gesture so that the following MOVE and UP events
                // arrive here.
                MotionEvent.ACTION_DOWN -> {
                    bringToFront()
                    onPress.invoke(this)
                    isSelected = true

                    // We'll handle this...
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    if (event.x > 0 && event.x < 2 * width && event.y > 0 && event.y < 2 * height) {
                        // We've got a click
                        if (isEnabled) {
                            performClick()
                        }
                    } else {
                        onRelease.invoke(this)
                        isEnabled = true
                    }

                    isSelected = false
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Selection follows whether the finger is still inside the view's bounds, so
                    // dragging off clears the selected look.
                    isSelected = event.x > 0 && event.x < width && event.y > 0 && event.y < height
                }
            }

            // Other actions, such as CANCEL, are not consumed.
            return false
        }

        /**
         * Disabling the view after clickAction stops a second click from firing the move again
         * while it stays disabled.
         */
        override fun performClick(): Boolean {
            super.performClick()

            clickAction.invoke(this)
            isEnabled = false
            return true
        }
    }

}
