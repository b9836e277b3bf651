// Stand-in for the Live2D Cubism 2 SDK (jp.live2d.*), a proprietary renderer that no registry
// serves: only the members the app calls. It loads no model and draws nothing.
package jp.live2d;

public final class Live2D {
    private static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
