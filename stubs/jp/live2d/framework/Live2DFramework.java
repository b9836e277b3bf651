// Stand-in for the Live2D Cubism 2 SDK (see jp.live2d.Live2D).
package jp.live2d.framework;

public final class Live2DFramework {
    private static IPlatformManager platformManager;

    public static void setPlatformManager(IPlatformManager manager) {
        platformManager = manager;
    }

    public static IPlatformManager getPlatformManager() {
        return platformManager;
    }
}
