/*
 * Plays a sprite sheet as a looping frame animation in an image view, or shows one still frame
 * when animation is switched off. At construction the styled attributes are read and the sheet is
 * cut into a grid of equal frames, which become the view background. Frame lists from the animated
 * path go into one shared LRU cache keyed by the refKey attribute, so views with the same key
 * reuse one set of bitmaps. Visibility and window-focus callbacks then start or stop the
 * animation.
 */
package com.lanvavel.moonlight.views

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.LruCache
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getStringOrThrow
import com.lanvavel.moonlight.AppApplication
import com.lanvavel.moonlight.Config
import com.lanvavel.moonlight.R
import kotlin.math.ceil
import kotlin.math.floor

class GlorifiedGIFView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    private val refKey: String
    private val spriteSheetSrc: Int
    private val frames: Int
    private val columns: Int
    private val fps: Int
    private val freezeFrame: Int
    
    companion object {
        /**
         * Set once from shared preferences, defaulting to true when the application instance or
         * the preference is missing. It is read only while a view is built, so changing it affects
         * only views created afterwards.
         */
        var isAnimated: Boolean = AppApplication.getInstance()?.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE)?.getBoolean(Config.ANIMATION_PREF, true) ?: true
        
        private var cache: SpriteBatchCache? = null
        
        private fun initCache(context: Context) {
            if (cache != null) return
            
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memClass = activityManager.memoryClass
            // memoryClass is in megabytes, so this is half the per-app heap in bytes; a
            // memoryClass of 256 gives 134,217,728 bytes.
            val cacheSize = 1024 * 1024 * memClass / 2
            cache = SpriteBatchCache(cacheSize)
        }
        
        internal fun addToCache(context: Context, key: String, spriteBatch: List<Bitmap>) {
            if (cache == null) {
                initCache(context)
            }
            cache?.put(key, spriteBatch)
        }
        
        internal fun existsInCache(key: String): Boolean {
            return cache != null && getFromCache(key) != null
        }
        
        internal fun getFromCache(key: String): List<Bitmap>? {
            return cache?.get(key)
        }
    }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.GlorifiedGIFView,
            0, 0
        )

        refKey = attributes.getStringOrThrow(R.styleable.GlorifiedGIFView_refKey)
        spriteSheetSrc = attributes.getResourceIdOrThrow(R.styleable.GlorifiedGIFView_src)
        frames = attributes.getInt(R.styleable.GlorifiedGIFView_frames, 1)
        columns = attributes.getInt(R.styleable.GlorifiedGIFView_columns, 1)
        fps = attributes.getInt(R.styleable.GlorifiedGIFView_fps, 1)
        // This is a zero-based frame index, so the default of 0 is the first frame.
        freezeFrame = attributes.getInt(R.styleable.GlorifiedGIFView_freezeFrame, 0)

        // This must follow the attribute reads, because splitting uses every field.
        splitSpriteSheet()
    }
    
    private fun splitSpriteSheet() {
        if (isAnimated) {
            val spriteBatch: List<Bitmap>
            
            if (existsInCache(refKey)) {
                spriteBatch = getFromCache(refKey)!!
            } else {
                val options = BitmapFactory.Options()
                // Turning off density scaling keeps the decoded bitmap at the sheet's pixel size,
                // so the grid arithmetic below lines up with the artwork.
                options.inScaled = false
                options.inJustDecodeBounds = false
                val spriteSheet = BitmapFactory.decodeResource(this.resources, spriteSheetSrc, options)
                
                val spritewidth = spriteSheet.width / columns
                // Rows are rounded up so a partly filled last row still counts. With 10 frames, 4
                // columns and a 400x300 sheet there are 3 rows, so each sprite is 100x100. Frame 6
                // is then cut at x = 6 % 4 * 100 = 200 and y = 1 * 100 = 100.
                val spriteheight = spriteSheet.height / ceil(frames / columns.toDouble()).toInt()
                
                val newBatch = mutableListOf<Bitmap>()
                for (i in 0 until frames) {
                    val frame = Bitmap.createBitmap(
                        spriteSheet, i % columns * spritewidth,
                        floor(i / columns.toDouble()).toInt() * spriteheight,
                        spritewidth,
                        spriteheight
                    )
                    newBatch.add(frame)
                }
                spriteBatch = newBatch
                
                addToCache(context, refKey, spriteBatch)
            }
            
            val animation = AnimationDrawable()
            // Integer division sets each frame's duration; at 12 fps every frame lasts 83 ms.
            for (i in 0 until frames) animation.addFrame(
                BitmapDrawable(this.resources, spriteBatch[i]),
                1000 / this.fps
            )
            background = animation
            // This must come after background is assigned, because the isLoop setter casts the
            // background to AnimationDrawable.
            isLoop = true
        } else {
            val spriteSheet = BitmapFactory.decodeResource(this.resources, spriteSheetSrc)
            val spritewidth = spriteSheet.width / columns
            val spriteheight = spriteSheet.height / ceil(frames / columns.toDouble()).toInt()
            
            // The frame position uses the same grid as the animated path. This frame is not
            // cached, so every still view decodes the sheet again.
            val frame = Bitmap.createBitmap(
                spriteSheet, freezeFrame % columns * spritewidth,
                floor(freezeFrame / columns.toDouble()).toInt() * spriteheight,
                spritewidth,
                spriteheight
            )
            
            background = BitmapDrawable(context.resources, frame)
        }
    }

    private fun updateAnimationsState() {
        // Animation runs only while the view is visible and its window has focus; both callbacks
        // below recompute this.
        val shouldStart: Boolean = visibility == View.VISIBLE && hasWindowFocus()

        // The image drawable is checked too, so an AnimationDrawable set as the source also starts
        // and stops. Anything else is ignored.
        updateAnimationState(drawable, shouldStart)
        updateAnimationState(background, shouldStart)
    }

    private fun updateAnimationState(drawable: Drawable?, shouldStart: Boolean) {
        if (drawable is AnimationDrawable) {
            if (shouldStart) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimationsState()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        updateAnimationsState()
    }

    fun fadeIn() {
        // The fade-in is animated over 200 ms, while fadeOut hides the view at once.
        this.animate().alpha(1f).setDuration(200)
    }

    fun fadeOut() {
        this.alpha = 0f
    }

    /**
     * Both accessors cast the background, so this is valid only on the animated path.
     */
    private var isLoop: Boolean
        get() = !(background as AnimationDrawable).isOneShot
        private set(loop) {
            (background as AnimationDrawable).isOneShot = !loop
        }
    
    class SpriteBatchCache(maxSize: Int) : LruCache<String, List<Bitmap>>(maxSize) {
        /**
         * Measuring in bytes makes the limit match the byte budget computed in initCache.
         */
        override fun sizeOf(key: String, value: List<Bitmap>): Int {
            // The cache size will be measured in bytes rather than number of items.
            return value.sumOf { it.byteCount }
        }
    }
}
