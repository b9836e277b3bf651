// Stand-in for the Live2D Cubism 2 SDK (see jp.live2d.Live2D).
package jp.live2d.framework;

/**
 * How the framework reads the files of a model on this platform.
 */
public interface IPlatformManager {
    byte[] loadBytes(String path) throws Exception;
}
