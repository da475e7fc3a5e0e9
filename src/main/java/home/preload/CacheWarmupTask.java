package home.preload;

import com.alipay.android.phone.home.cache.HomeCacheManager;

/** Warms the home caches early in the home tab's preload: runs the cache manager's preload (snapshot). */
public final class CacheWarmupTask implements Runnable {
    public final HomeCacheManager manager;
    public final boolean force;

    public CacheWarmupTask(HomeCacheManager manager, boolean force) {
        this.manager = manager;
        this.force = force;
    }

    @Override
    public void run() {
        manager.onPreLoad();
    }
}
