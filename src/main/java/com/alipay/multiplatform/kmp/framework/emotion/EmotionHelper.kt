/*
 * Loads emoji images from the app's assets as Android Bitmaps and keeps each decoded one in a
 * process-wide cache keyed by resource name. EmotionParser first maps a display name to its small
 * resource name. That name is looked up in the cache and, on a miss, decoded from
 * emotions/<name>.webp. Any failure is logged and comes back as null.
 */
package com.alipay.multiplatform.kmp.framework.emotion

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alipay.mobile.emotion.manager.EmotionParser
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_compose",
    ExportJarName = "unknown",
    Level = "base-component",
    Product = "CMP 框架"
)
object EmotionHelper {
    const val TAG = "EmotionHelper"

    /**
     * ConcurrentHashMap lets several threads read and fill the cache at once; if two callers miss
     * on the same name, both decode it and the later put wins.
     */
    private val resourceCache: MutableMap<String, Bitmap> = ConcurrentHashMap()

    fun getEmotionByName(resName: String): Bitmap? {

        var bitmap_result: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            var bitmap: Bitmap? = resourceCache[resName]
            if (bitmap == null) {
                val pathName = "emotions/$resName.webp"
                val view =
                    EmotionParser.MCONTEXT.resources.assets
                inputStream =
                    view.open(pathName, AssetManager.ACCESS_RANDOM)
                // decodeStream returns null for data it cannot decode, so the result stays null
                // and nothing is cached.
                bitmap = BitmapFactory.decodeStream(inputStream)
            }
            if (bitmap != null) {
                resourceCache[resName] = bitmap
                bitmap_result = bitmap
            }
        } catch (exp: Exception) {
            Logger.e(TAG, "emotionApp", exp)
        } finally {
            try {
                // The stream is only opened on a cache miss, so on a hit there is nothing to
                // close.
                inputStream?.close()
            } catch (ioe: IOException) {
                Logger.e(TAG, "emotionApp close io", ioe)
            }
        }

        return bitmap_result
    }

    fun getEmotionSmallBitmapByName(name: String): Bitmap? {
        val str =
            EmotionParser.getEmotionIdentifier(name).smallresName()

        return getEmotionByName(str)

    }


    fun getResourceCache(): Map<String, Bitmap> {
        return resourceCache
    }

}
