package home.task;

import com.alipay.android.phone.home.animation.DynamicOptimizationManager;
import com.alipay.android.phone.home.animation.ItemAnimationCache;

/** Writes the item-animation cache to storage (ordered after earlier cache work). */
public final class ItemAnimationCacheTask implements Runnable {
    public final ItemAnimationCache cache;

    public ItemAnimationCacheTask(ItemAnimationCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        DynamicOptimizationManager.writeItemAnimationCache(cache);
    }
}
