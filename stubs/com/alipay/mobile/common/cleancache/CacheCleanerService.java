// Stand-in for the cache-cleaner SDK's service type (outside SDK, not served): only the executor contract a
// cleaner implements; nothing registers or runs cleaners here.
package com.alipay.mobile.common.cleancache;

public abstract class CacheCleanerService {
    /** One cleaner; returns the bytes it freed. */
    public interface CleanExecutor {
        long executeClean();
    }
}
