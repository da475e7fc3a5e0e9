package com.alipay.mobile.framework.LoadingCache;

import android.graphics.drawable.Drawable;

/** Head entry icons loaded ahead of the home page (null until loaded). */
public class LoadingCacheUtil {
    public static Drawable saoyisaoDrawable;
    public static Drawable cardDrawable;
    public static Drawable payCollectDrawable;
    public static Drawable travelDrawable;
}
