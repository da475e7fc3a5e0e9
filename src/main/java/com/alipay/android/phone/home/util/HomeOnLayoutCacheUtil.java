/*
 * Process-wide, lazily created string-keyed cache for values reused across layout passes. Reads
 * and writes take effect only while performanceFix is false and cacheReady is true; otherwise
 * getCached returns null and putCached does nothing. cacheReady starts false and nothing here sets
 * it, so callers must set the public field before caching works.
 */
package com.alipay.android.phone.home.util;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome", Level = "product")
public class HomeOnLayoutCacheUtil {
    public static HomeOnLayoutCacheUtil instance;
    public boolean performanceFix;
    public boolean cacheReady;
    public Map<String, Object> cache;

    public HomeOnLayoutCacheUtil() {
        // Read once when the instance is built, so later changes to the config do not reach an
        // existing instance.
        this.performanceFix = HomeConfig.fixOnLayoutPerformanceRb();
        this.cacheReady = false;
        this.cache = new HashMap<>();
    }

    public static HomeOnLayoutCacheUtil getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new HomeOnLayoutCacheUtil();
        }

        return instance;
    }

    /**
     * Also returns null for a missing key, a stored null, or a value that is not an instance of
     * type.
     */
    public <T> T getCached(String key, Class<T> type) {
        if (!this.performanceFix && this.cacheReady) {
            Object value = this.cache.get(key);
            if (value != null && type.isInstance(value)) {
                return type.cast(value);
            }
        }

        return null;
    }

    public void putCached(String key, Object value) {
        if (!this.performanceFix && this.cacheReady) {
            this.cache.put(key, value);
        }

    }
}
