/*
 * Image helpers: a lazily built, disk-cached Picasso client, asset URL builders and a RenderScript
 * blur. getSharedInstance sizes an OkHttp disk cache with CacheUtils before it builds Picasso.
 * fastBlur calls fixRenderScriptCacheDir before it creates each RenderScript context. The shared
 * renderScriptFixed flag means the reflective change is attempted only once.
 */
package com.lanvavel.moonlight.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.StatFs
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.lanvavel.moonlight.services.api.ApiService
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import java.util.concurrent.Executors
import okhttp3.Cache
import okhttp3.OkHttpClient

object ImageHandler {

    enum class ImageMLType(internal val mTypeName: String) {
        EMOTION("emotion"),
        PLACE("place"),
        PICTURE("picture");

        /**
         * Putting an entry into a URL string therefore gives its lowercase path segment, so
         * EMOTION gives "emotion".
         */
        override fun toString(): String {
            return this.mTypeName
        }
    }

    private var instance: Picasso? = null
    var renderScriptFixed: Boolean = false

    fun getSharedInstance(context: Context): Picasso {
        if (instance == null) {
            val file = File(context.cacheDir, "moonlight-cache")
            val cacheSize = CacheUtils.calculateDiskCacheSize(file)
            val cache = Cache(file, cacheSize)

            val okHttpClient = OkHttpClient.Builder().apply {
                cache(cache)
            }

            instance = Picasso.Builder(context)
                    .loggingEnabled(false)
                    .downloader(OkHttp3Downloader(okHttpClient.build()))
                    .executor(Executors.newSingleThreadExecutor())
                    .build()
                    .apply { Picasso.setSingletonInstance(this) }
        }

        return Picasso.get()
    }

    fun formatedPNG(imageType: ImageMLType, resolution: String, format: String, imageId: Int, security: String, version: Int): String {
        val idsAndSecurities: MutableList<Pair<Int, String>> = mutableListOf()

        idsAndSecurities.add(Pair(imageId, security))

        return formatedImageUrl(imageType, resolution, format, idsAndSecurities, version, ".png")
    }

    fun formatedJPG(imageType: ImageMLType, resolution: String, format: String, imageId: Int, security: String, version: Int): String {
        val idsAndSecurities: MutableList<Pair<Int, String>> = mutableListOf()

        idsAndSecurities.add(Pair(imageId, security))

        return formatedImageUrl(imageType, resolution, format, idsAndSecurities, version, ".jpg")
    }

    /**
     * Builds "<assetUrl>/type/resolution/format/", then one segment per pair joined by "_", then
     * "~version" and the extension. Example: EMOTION, "r1", "f1", pair (12, "ab"), version 3 and
     * ".png" give "<assetUrl>/emotion/r1/f1/12-ab~3.png". A zero id or an empty security string
     * writes "no" in place of "12-ab". Both public callers pass exactly one pair, so they never
     * get a "_".
     */
    private fun formatedImageUrl(imageType: ImageMLType, resolution: String, format: String, idsAndSecurities: List<Pair<Int, String>>, version: Int, postExtension: String ):String{

        var url = "${ApiService.assetUrl}/$imageType/$resolution/$format/"

        idsAndSecurities.forEach {
            url += if (it.first != 0 && it.second != "")
                "${it.first}-${it.second}"
            else
                "no"

            if ( idsAndSecurities.indexOf(it) != (idsAndSecurities.size - 1) )
                url += "_"
        }

        url += "~${version}"

        url+=postExtension

        return url
    }

    fun fastBlur(context: Context, sentBitmap: Bitmap?, radius: Int): Bitmap? {
        if (sentBitmap == null)
            return null

        val resolutionGoal = 720
        // Scales to 720 px tall, or to one pixel less than the height for shorter images, keeping
        // the width proportional with integer division. Example: 1000×2000 becomes 360×720, and
        // 400×500 becomes 399×499.
        val resolution = if (sentBitmap.height < resolutionGoal) sentBitmap.height - 1 else resolutionGoal
        var bitmap: Bitmap

        try {
            bitmap = Bitmap.createScaledBitmap(sentBitmap, sentBitmap.width * resolution / sentBitmap.height, resolution, true)

            fixRenderScriptCacheDir(context)

            val rs = RenderScript.create(context)
            val theIntrinsic: ScriptIntrinsicBlur
            val input = Allocation.createFromBitmap(rs, bitmap)
            val output = Allocation.createFromBitmap(rs, bitmap)

            theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

            // ScriptIntrinsicBlur accepts only radii above 0 and up to 25.
            theIntrinsic.setRadius(radius.toFloat())
            theIntrinsic.setInput(input)
            theIntrinsic.forEach(output)

            // The blur is written to a separate output allocation and then copied back into the
            // scaled bitmap, which is returned.
            output.copyTo(bitmap)
            input.destroy()
            output.destroy()
            theIntrinsic.destroy()
            rs.destroy()

            return bitmap
        } catch (e: OutOfMemoryError) {
            // If memory runs out, the original unscaled and unblurred bitmap comes back.
            return sentBitmap
        }
    }

    private fun fixRenderScriptCacheDir(context: Context) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N) {
            return
        }

        if (renderScriptFixed) {
            return
        }

        try {
            val rsCacheDirField = Class.forName("android.renderscript.RenderScriptCacheDir").getDeclaredField("mCacheDir")
            rsCacheDirField.isAccessible = true
            // mCacheDir is a static field, so null is passed as the target object.
            rsCacheDirField.set(null, context.cacheDir)

            renderScriptFixed = true
        } catch (t: Throwable) {
            t.printStackTrace()
            // The flag is also set on failure, so the reflection is never retried.
            renderScriptFixed = true
        }
    }

    object CacheUtils {
        /**
         * The maximum size we potentially use for disk cache.
         */
        private const val MAX_DISK_CACHE_SIZE = 256 * 2 * 1024 * 1024

        /**
         * The minimum disk cache size in bytes.
         */
        private const val MIN_DISK_CACHE_SIZE = 32 * 1024 * 1024

        /**
         * The maximum fraction of the total space we use.
         */
        private const val MAX_TOTAL_SPACE_USE_FRACTION = 0.25f

        /**
         * The maximum fraction of the available space on the disk that we use.
         */
        private const val MAX_AVAILABLE_SPACE_USE_FRACTION = 0.90f

        /**
         * Clamps the size to between 32 MiB and 512 MiB. Example: 100 MiB stays 100 MiB, 10 MiB
         * becomes 32 MiB and 2 GiB becomes 512 MiB.
         */
        internal fun calculateDiskCacheSize(dir: File): Long {
            val available = calculateAvailableCacheSize(dir)

            return Math.max(Math.min(available, MAX_DISK_CACHE_SIZE.toLong()), MIN_DISK_CACHE_SIZE.toLong())
        }

        internal fun calculateAvailableCacheSize(dir: File): Long {
            var availableSize = 0L

            try {
                val stat = StatFs(dir.absolutePath)

                val totalBytes = stat.totalBytes

                // Takes the smaller of 90% of free space and 25% of total space, computed as a
                // Float and then truncated. Example: 1 GiB free on a 64 GiB disk gives about 0.9
                // GiB.
                availableSize = Math.min(stat.availableBytes * MAX_AVAILABLE_SPACE_USE_FRACTION, totalBytes * MAX_TOTAL_SPACE_USE_FRACTION).toLong()
            } catch (ignored: IllegalArgumentException) {
            }

            // Stays 0 when StatFs rejects the path, and calculateDiskCacheSize then raises it to
            // the 32 MiB minimum.
            return availableSize
        }
    }
}
