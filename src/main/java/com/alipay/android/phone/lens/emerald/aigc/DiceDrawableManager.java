/*
 * Caches drawable lists by subdirectory name and broadcasts them to registered listeners.
 * retrieveDrawables delivers a non-empty cached list at once on the calling thread; otherwise it
 * submits a loading task for that subdirectory to LensExecutor with a callback built around this
 * manager. Listeners are added and removed by callers through the public list, as
 * DiceFrameAnimView does on attach and detach. Both collections are a plain HashMap and ArrayList
 * without locking.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.graphics.drawable.Drawable;

import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.obfuscated.DrawableRetrieveCallback;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 骰子帧动画资源管理类
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class DiceDrawableManager {

    /**
     * 骰子帧动画资源监听器
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnDrawableRetrievedListener {
        void onDrawablesRetrieved(List<Drawable> drawables, String subDir);
    }

    /**
     * Keyed by subdirectory name; a null or empty list counts as a miss in retrieveDrawables.
     */
    public HashMap<String, List<Drawable>> subdirCache = new HashMap<>();
    /**
     * Nothing here prevents duplicates, so callers check contains before adding; listeners are
     * called in insertion order.
     */
    public ArrayList<OnDrawableRetrievedListener> listeners = new ArrayList<>();

    public DiceDrawableManager() {
    }

    /**
     * Discards its argument and behaves like the no-argument constructor.
     */
    public DiceDrawableManager(int ignored) {
        this();
    }

    public final void notifyDrawablesRetrieved(List<Drawable> drawables, String subDir) {
        // Iterates the live list, so a listener that adds or removes listeners during its callback
        // makes the ArrayList iterator throw ConcurrentModificationException.
        for (OnDrawableRetrievedListener onDiceDrawableRetrievedListener : listeners) {
            onDiceDrawableRetrievedListener.onDrawablesRetrieved(drawables, subDir);
        }
    }

    /**
     * 检索指定子目录中的资源
     *
     * @param subDir 子目录名
     */
    public final void retrieveDrawables(final String subDir) {
        // String.concat throws NullPointerException on a null subDir, so callers must pass a name.
        LogCatLog.d("DiceDrawableManager", "retrieve subdir=".concat(subDir));

        List<Drawable> diceDrawables = subdirCache.get(subDir);
        if (diceDrawables == null || diceDrawables.isEmpty()) { // 检索资源

            // No pending load is recorded, so each call made before the cache holds a non-empty
            // list submits its own task.
            BitmapPostRunnable postRunnable = new BitmapPostRunnable(subDir, new DrawableRetrieveCallback(this), 7);
            LensExecutor.execute(postRunnable, false);

        } else {
            LogCatLog.w("DiceDrawableManager", "retrieve, retrieve from map, subdir=".concat(subDir));
            // 若存在则直接给出
            notifyDrawablesRetrieved(diceDrawables, subDir);
        }
    }
}
