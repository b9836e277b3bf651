package com.lanvavel.moonlight.live2d

import jp.live2d.framework.IPlatformManager
import java.io.File

/**
 * Models live in files (filesDir/live2d/<name>/, installed by Live2dManager).
 */
class PlatformManager : IPlatformManager {
    override fun loadBytes(path: String): ByteArray = File(path).readBytes()
}
