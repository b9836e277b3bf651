package com.lanvavel.moonlight.live2d

import jp.live2d.android.Live2DModelAndroid
import jp.live2d.framework.Live2DFramework
import javax.microedition.khronos.opengles.GL10

/**
 * One Live2D character: its model file is read on preload, and handed to the renderer on the GL
 * thread by load.
 */
class CharacterModel {
    private var data: ByteArray? = null
    private var model: Live2DModelAndroid? = null
    private val params = HashMap<String, Float>()

    /**
     * Throws when the model file cannot be read.
     */
    fun preload(path: String, motionDir: String?, initParams: HashMap<String, Float>?) {
        data = Live2DFramework.getPlatformManager().loadBytes(path)
        initParams?.let { params.putAll(it) }
    }

    fun load(gl: GL10) {
        model = Live2DModelAndroid.loadModel(data).apply {
            setGL(gl)
            params.forEach { (id, value) -> setParamFloat(id, value) }
        }
    }

    fun draw() {
        model?.run {
            update()
            draw()
        }
    }

    fun release() {
        model = null
        data = null
    }

    fun setAccel(x: Float, y: Float, z: Float) {
        model?.setParamFloat("PARAM_BODY_ANGLE_X", x * 10f)
        model?.setParamFloat("PARAM_BODY_ANGLE_Y", y * 10f)
        model?.setParamFloat("PARAM_BODY_ANGLE_Z", z * 10f)
    }

    /**
     * Turns the face and eyes toward a point in -1..1 of the view.
     */
    fun setDrag(x: Float, y: Float) {
        model?.setParamFloat("PARAM_ANGLE_X", x * 30f)
        model?.setParamFloat("PARAM_ANGLE_Y", y * 30f)
        model?.setParamFloat("PARAM_EYE_BALL_X", x)
        model?.setParamFloat("PARAM_EYE_BALL_Y", y)
    }
}
