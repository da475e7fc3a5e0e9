/*
 * Keeps AwareBitmapPainter images in memory under string keys, bounded by an entry count from
 * AUImageConfig.cacheSize and by an estimated byte budget of 10485760. The cache map and keyOrder
 * list change together: each read hit moves its key to the end of keyOrder, and saves evict keys
 * from the front, so the least recently used image goes first. All access to both structures and
 * to totalMemory runs inside synchronized(lock). generateKey builds the keys from the URL and an
 * optional target size.
 */
package com.alipay.multiplatform.kmp.widgets.antui.image

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import lib.graphics.BitmapPainter
import lib.graphics.ImageSizeSpec
import lib.unit.ImageAlignment

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object ImageCache {

    // Estimated memory held by the cached images, in bytes
    private var totalMemory = 0f

    private val lock = Any()
    private val maxCount = AUImageConfig.cacheSize
    private val cache = LinkedHashMap<String, AwareBitmapPainter>()

    // Least recently used key first
    private val keyOrder = ArrayList<String>()

    /**
     * Returns the cached painter, or null on a miss or on any exception, which is logged rather
     * than thrown.
     */
    fun getCachedImage(key: String): ImageSizeSpec? {
        return synchronized(lock) {
            try {
                val awareBitmapPainter = cache[key]
                if (awareBitmapPainter != null) {
                    // Moving the key to the end marks it as most recently used, which keeps it
                    // away from the front of keyOrder where eviction starts.
                    keyOrder.remove(key)
                    keyOrder.add(key)
                }
                AUExecutorManager.logger.d("AUImageViewCache", "get cacheImage start " + key + " curMemory: " + (totalMemory / 1024) + "kb curSize: " + cache.size + " ratio: " + (totalMemory / 10485760) + "，cacheImage: " + awareBitmapPainter)
                awareBitmapPainter
            } catch (e: Exception) {
                AUExecutorManager.logger.e("AUImageViewCache", "get cacheImage error " + key + " curMemory: " + (totalMemory / 1024) + "kb curSize: " + cache.size + " ratio: " + (totalMemory / 10485760) + " error: " + e.message)
                null
            }
        }
    }

    fun saveImage(key: String, bitmap: BitmapPainter) {
        // Plain bitmaps are not cached
    }

    internal fun saveImage(key: String, bitmap: AwareBitmapPainter) {
        synchronized(lock) {
            try {
                AUExecutorManager.logger.d("AUImageViewCache", "saveImage start " + key + " curMemory: " + (totalMemory / 1024) + "kb curSize: " + cache.size + " ratio: " + (totalMemory / 10485760))
                // Replacing an existing key first drops the old entry and its size, so the budget
                // check below counts only the new image.
                cache.remove(key)?.let { awareBitmapPainter ->
                    keyOrder.remove(key)
                    totalMemory -= estimateBitmapSize(awareBitmapPainter)
                }
                val bitmapSize = estimateBitmapSize(bitmap)
                // Images estimated at 2621440 bytes or more are never cached. For example, a 1024
                // x 1024 painter estimates 4194304 bytes and is rejected, and any old entry
                // removed above stays removed.
                if (bitmapSize >= 2621440) {
                    AUExecutorManager.logger.d("AUImageViewCache", "saveImage failed because current image too larger, bitmapMemorySize: " + (bitmapSize / 1024) + "kb")
                    return
                }
                // Evict least recently used images until the new one fits
                while (true) {
                    val f = bitmapSize.toFloat()
                    // The loop stops once the new image fits the byte budget and the count is
                    // below maxCount. For example, with 9000000 bytes held, a 2000000-byte image
                    // forces evictions until at most 8485760 bytes remain.
                    if (totalMemory + f <= 1.048576E7f && cache.size < maxCount) {
                        break
                    }
                    val evictedKey = keyOrder.removeFirstOrNull()
                    // An empty keyOrder leaves nothing to evict, so the image is dropped instead
                    // of looping forever. With an empty cache, this is reached when maxCount is
                    // zero or less.
                    if (evictedKey == null) {
                        AUExecutorManager.logger.d("AUImageViewCache", "saveImage failed because current image too larger, bitmapMemorySize: " + (bitmapSize / 1024) + "kb")
                        return
                    }
                    val evicted = cache.remove(evictedKey)
                    if (evicted != null) {
                        totalMemory -= estimateBitmapSize(evicted)
                    }
                    AUExecutorManager.logger.d("AUImageViewCache", "saveImage remove cacheImage due to limit: " + evictedKey)
                }
                cache[key] = bitmap
                keyOrder.add(key)
                totalMemory += bitmapSize
                AUExecutorManager.logger.d("AUImageViewCache", "saveImage end " + key + " curMemory: " + (totalMemory / 1024) + "kb curSize: " + cache.size + " ratio: " + (totalMemory / 10485760))
            } catch (e: Exception) {
                AUExecutorManager.logger.d("AUImageViewCache", "saveImage error " + key + " curMemory: " + (totalMemory / 1024) + "kb curSize: " + cache.size + " ratio: " + (totalMemory / 10485760) + " error: " + e.message)
            }
        }
    }

    // Four bytes per pixel of the painter's intrinsic size
    private fun estimateBitmapSize(bitmap: AwareBitmapPainter): Int {
        return (bitmap.intrinsicSize.height * bitmap.intrinsicSize.width * 4).toInt()
    }

    /**
     * Without a size, the URL itself is the key. With a size, the width and height are appended,
     * so one URL can be cached once per target size.
     */
    fun generateKey(url: String, size: ImageAlignment? = null): String {
        if (size == null) {
            return url
        }
        return url + " size: " + size.width + " x " + size.height
    }
}
