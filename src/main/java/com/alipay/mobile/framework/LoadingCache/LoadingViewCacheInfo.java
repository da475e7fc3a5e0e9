package com.alipay.mobile.framework.LoadingCache;

/** A cached loading view (its tap info) and what is kept with its snapshot bitmap: its size, the caller's extra params and the dark mode it was drawn in. */
public class LoadingViewCacheInfo extends LoadingViewInfo {
    public int bitmapWidth;
    public int bitmapHeigh;
    public String extParams;
    public boolean isDarkMode;
}
