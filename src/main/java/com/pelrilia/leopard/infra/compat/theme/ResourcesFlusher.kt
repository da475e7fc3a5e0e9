package com.pelrilia.leopard.infra.compat.theme

import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.util.LongSparseArray

/**
 * Below API 26 a Resources object keeps the drawables it resolved for the old configuration after
 * updateConfiguration; ResourceManager flushes them here so a ui-mode switch loads the new ones.
 */
object ResourcesFlusher {
    private const val TAG = "ResourcesFlusher"

    @JvmStatic
    fun flush(resources: Resources) {
        if (Build.VERSION.SDK_INT >= 26) {
            return
        }
        try {
            // API 24/25 keep the caches in ResourcesImpl, API 23 in Resources itself.
            var holder: Any = resources
            if (Build.VERSION.SDK_INT >= 24) {
                holder = field(Resources::class.java, "mResourcesImpl").get(resources) ?: return
            }
            val cache = field(holder.javaClass, "mDrawableCache").get(holder) ?: return
            // ThemedResourceCache: the entries for no theme and for each theme.
            var type: Class<*>? = cache.javaClass
            while (type != null && type.simpleName != "ThemedResourceCache") {
                type = type.superclass
            }
            if (type == null) {
                return
            }
            (field(type, "mUnthemedEntries").get(cache) as? LongSparseArray<*>)?.clear()
            (field(type, "mNullThemedEntries").get(cache) as? LongSparseArray<*>)?.clear()
            (field(type, "mThemedEntries").get(cache) as? MutableMap<*, *>)?.clear()
        } catch (e: Exception) {
            Log.w(TAG, "flush drawable cache failed", e)
        }
    }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
