// Stand-in for the Live2D Cubism 2 SDK (see jp.live2d.Live2D): keeps the model's bytes and
// parameters; the renderer that would draw them is not rebuilt.
package jp.live2d.android;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class Live2DModelAndroid {
    private final byte[] data;
    private final Map<String, Float> params = new HashMap<>();
    private GL10 gl;

    private Live2DModelAndroid(byte[] data) {
        this.data = data;
    }

    public static Live2DModelAndroid loadModel(byte[] data) {
        return new Live2DModelAndroid(data);
    }

    public void setGL(GL10 gl) {
        this.gl = gl;
    }

    public void setParamFloat(String id, float value) {
        params.put(id, value);
    }

    public void update() {
    }

    public void draw() {
    }
}
