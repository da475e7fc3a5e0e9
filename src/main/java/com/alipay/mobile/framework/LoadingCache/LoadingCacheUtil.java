package com.alipay.mobile.framework.LoadingCache;

import android.graphics.drawable.Drawable;

import java.util.concurrent.atomic.AtomicBoolean;

/** Head entry icons loaded ahead of the home page (null until loaded). */
public class LoadingCacheUtil {
    public static Drawable saoyisaoDrawable;
    public static Drawable cardDrawable;
    public static Drawable payCollectDrawable;
    public static Drawable travelDrawable;
    /** Set once the home page has taken the preloaded icons; they are not kept after that. */
    public static final AtomicBoolean sNeedClearPreLoadFourIcon = new AtomicBoolean(false);

    public static void clearFourIconDrawable() {
        saoyisaoDrawable = null;
        cardDrawable = null;
        payCollectDrawable = null;
        travelDrawable = null;
    }
}
