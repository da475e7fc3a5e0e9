package com.pelrilia.leopard.flashApp.fragment.square.data.cache

import android.graphics.Bitmap
import android.util.LruCache
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.lang.ref.WeakReference

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object LruBitmapCache {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LruBitmapCache")

    /** 默认缓存最大条目数 */
    private val defaultMaxSize = FlashAppConfigHelper.instance.getMaxSnapshotSize()

    /** 当前缓存最大条目数 */
    private var maxSize: Int = defaultMaxSize

    /**
     * 内部 LRU 缓存
     * Key: String
     * Value: WeakReference<Bitmap>（弱引用，允许 GC 回收）
     *
     * 使用 Lazy 延迟初始化
     */
    private val cache: LruCache<String, WeakReference<Bitmap>> by lazy { createLruCache() }

    /** Entry of cache/BitmapCacheProvider: the lazy cache's initialiser. */
    @JvmStatic
    fun createLruCache(): LruCache<String, WeakReference<Bitmap>> {
        val size = if (maxSize > 0) {
            maxSize
        } else {
            logger.warn("init: maxSize must be greater than 0, using default: $defaultMaxSize")
            defaultMaxSize
        }
        // sizeOf returns 1 per entry, so the limit counts bitmaps, not bytes. With a limit of 20,
        // the cache holds at most 20 entries whatever their pixel size.
        val instance = BitmapLruCache(size)
        logger.info("LruBitmapCache initialized with maxSize: $size")
        return instance
    }

    /**
     * 自定义 LruCache 实现
     * 实现 entryRemoved 方法，在条目被淘汰时调用 recycle
     */
    private class BitmapLruCache(maxSize: Int) : LruCache<String, WeakReference<Bitmap>>(maxSize) {

        /**
         * 重写 sizeOf 方法，使用条目数量而非内存大小来限制缓存
         * @return 始终返回 1，使 maxSize 表示最多缓存多少条目
         */
        override fun sizeOf(key: String, weakRef: WeakReference<Bitmap>): Int {
            return 1  // 每个条目占用 1 个单位，总数量 = maxSize
        }

        /**
         * 当条目从缓存中移除时调用
         * 被淘汰且 Bitmap 仍存在时调用 bitmap.recycle() 释放内存
         *
         * @param evicted true 表示因缓存满被移除，false 表示主动 remove
         * @param key 被移除的 key
         * @param oldValue 被移除的 WeakReference
         * @param newValue 替换中的新值（如果有）
         */
        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: WeakReference<Bitmap>?,
            newValue: WeakReference<Bitmap>?
        ) {
            // Only evictions recycle, including evictAll. remove() and replacing a key through put
            // pass evicted=false and leave the old bitmap alone. A bitmap already handed out by
            // get can be recycled here later, so its isRecycled may become true while a caller
            // still holds it.
            if (evicted && oldValue != null) {
                val bitmap = oldValue.get()
                if (bitmap != null) {
                    logger.info("entryRemoved: key=$key, evicted=$evicted")
                    // 回收 Bitmap 内存
                    bitmap.recycle()
                } else {
                    logger.debug("entryRemoved: key=$key, bitmap already garbage collected")
                }
            }
        }
    }
    /**
     * 获取缓存的 Bitmap
     *
     * @param key 缓存键
     * @return Bitmap 如果存在且未被 GC 回收，否则返回 null
     */
    fun get(key: String): Bitmap? {
        if (key.isEmpty()) {
            logger.warn("get: key is empty")
            return null
        }

        // This lookup also marks the entry as most recently used, even when its referent turns out
        // to be collected.
        val weakRef = cache[key]
        if (weakRef == null) {
            logger.debug("get: bitmap not found for key=$key")
            return null
        }

        val bitmap = weakRef.get()
        if (bitmap == null) {
            // 弱引用已被 GC，从缓存中移除
            logger.debug("get: bitmap was garbage collected for key=$key, removing from cache")
            // The referent is already gone, so this removal has nothing to recycle.
            cache.remove(key)
            return null
        }

        logger.debug("get: found bitmap for key=$key")
        return bitmap
    }

    /**
     * 存入 Bitmap 到缓存
     *
     * @param key 缓存键
     * @param bitmap 要缓存的 Bitmap
     */
    fun put(key: String, bitmap: Bitmap?) {
        if (key.isEmpty()) {
            logger.warn("put: key is empty")
            return
        }

        if (bitmap == null) {
            logger.warn("put: bitmap is null for key=$key")
            return
        }

        // A bitmap that is already recycled is never stored.
        if (bitmap.isRecycled) {
            logger.warn("put: bitmap is already recycled for key=$key")
            return
        }

        // 创建弱引用，允许 GC 回收
        val weakRef = WeakReference(bitmap)
        // A put can evict the least recently used entry, which recycles that bitmap. Reusing an
        // existing key replaces the entry without recycling the previous bitmap.
        cache.put(key, weakRef)
        logger.debug("put: bitmap cached with weak reference for key=$key, size=${bitmap.byteCount} bytes")
    }

    /**
     * 检查缓存中是否存在指定 key 的 Bitmap 且未被 GC 回收
     *
     * @param key 缓存键
     * @return true 表示存在且可用
     */
    fun contains(key: String): Boolean {
        if (key.isEmpty()) {
            return false
        }

        // Like get, this refreshes the entry's recency, so calling contains affects eviction
        // order.
        val weakRef = cache[key]
        if (weakRef == null) {
            logger.info("contains: key=$key not found")
            return false
        }

        val bitmap = weakRef.get()
        if (bitmap == null) {
            logger.info("contains: key=$key found but bitmap was garbage collected")
            cache.remove(key)
            return false
        }

        return true
    }

    /**
     * 清空所有缓存
     * 会触发所有 Bitmap 的 recycle()
     */
    fun clear() {
        val size = cache.size()
        // evictAll reports every entry as evicted, so each bitmap still reachable is recycled.
        cache.evictAll()
        logger.info("clear: all cache cleared, removed $size entries")
    }

}
