// Stand-in for the Live2D Cubism 2 SDK (see jp.live2d.Live2D).
package jp.live2d.framework;

/**
 * The logical rectangle of the screen the models are drawn in.
 */
public class L2DViewMatrix {
    private final float[] screenRect = {-1f, 1f, -1f, 1f};

    public void setScreenRect(float left, float right, float bottom, float top) {
        screenRect[0] = left;
        screenRect[1] = right;
        screenRect[2] = bottom;
        screenRect[3] = top;
    }
}
