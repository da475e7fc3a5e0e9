package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.common.logging.LogCatLog;

/**
 * Readies the shared shutter tab guide views (TabGuideHolder.manager) before a new guide container
 * is composed: the cached lottie and mars views are taken out of the container they sat in, so the
 * new container can attach them (it skips views that still have a parent).
 */
public final class ShutterTabGuideHelper {
    public static final ShutterTabGuideHelper INSTANCE = new ShutterTabGuideHelper();

    private ShutterTabGuideHelper() {
    }

    public final void prepare() {
        LogCatLog.d("EmeraldEyesShutterTabGuideManager", "prepare");
        detach(TabGuideHolder.manager.lottieViews.values());
        detach(TabGuideHolder.manager.marsViews.values());
    }

    private static void detach(Iterable<?> views) {
        for (Object view : views) {
            if (view instanceof View && ((View) view).getParent() instanceof ViewGroup) {
                ((ViewGroup) ((View) view).getParent()).removeView((View) view);
            }
        }
    }
}
