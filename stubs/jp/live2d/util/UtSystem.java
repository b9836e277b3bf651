// Stand-in for the Live2D Cubism 2 SDK (see jp.live2d.Live2D).
package jp.live2d.util;

public final class UtSystem {
    public static long getUserTimeMSec() {
        return System.currentTimeMillis();
    }
}
