/*
 * Acts as both the GLSurfaceView and its renderer for the characters of a CharactersManager.
 * setLive2DManager must be called before the surface is created: it stores the manager that every
 * callback reads and starts the render thread. Touches on the UI thread become drag values in
 * -1..1, which update passes to the manager. Each frame clears to transparent, lets the manager
 * update and then draws each of its models.
 */
package com.lanvavel.moonlight.live2d

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import jp.live2d.framework.L2DViewMatrix
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The transparent GL surface the characters of a CharactersManager are drawn on; a touch makes
 * them look at the finger.
 */
@SuppressLint("ViewConstructor")
class CharactersView(activity: Activity) : GLSurfaceView(activity), GLSurfaceView.Renderer {
    private lateinit var manager: CharactersManager
    private val viewMatrix = L2DViewMatrix()
    private var dragX = 0f
    private var dragY = 0f

    init {
        // Eight alpha bits are needed for the cleared surface to stay see-through; 16-bit depth,
        // no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderMediaOverlay(true)
    }

    fun setLive2DManager(manager: CharactersManager) {
        this.manager = manager
        // setRenderer starts the GL thread, so the manager must be set first; GLSurfaceView allows
        // only one setRenderer call per view.
        setRenderer(this)
    }

    fun update() {
        manager.setDrag(dragX, dragY)
    }

    fun setupView(width: Int, height: Int) {
        // Example: a 1080x1920 surface gives a ratio of about 1.78, so the logical screen spans
        // -1.78 to 1.78 vertically.
        val ratio = height.toFloat() / width
        viewMatrix.setScreenRect(Live2dDefine.VIEW_LOGICAL_LEFT, Live2dDefine.VIEW_LOGICAL_RIGHT, -ratio, ratio)
    }

    fun getViewMatrix() = viewMatrix

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Lifting or cancelling the touch returns the gaze to 0, 0.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            dragX = 0f
            dragY = 0f
        } else {
            // Maps x from 0..width to -1..1 and flips y so that up is positive: a touch at the top
            // center gives 0, 1.
            dragX = event.x / width * 2f - 1f
            dragY = 1f - event.y / height * 2f
        }
        return true
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig?) {
        manager.reload()
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        gl.glViewport(0, 0, width, height)
        manager.onSurfaceChanged(gl, width, height)
    }

    override fun onDrawFrame(gl: GL10) {
        gl.glClearColor(0f, 0f, 0f, 0f)
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT)
        manager.update(gl)
        manager.models.forEach { it.draw() }
    }
}
