package com.alipay.mobile.framework.LoadingCache;

/** What is kept with a snapshot bitmap: its size, the caller's extra params and the dark mode it was drawn in. */
public class LoadingViewCacheInfo {
    public int bitmapWidth;
    public int bitmapHeigh;
    public String extParams;
    public boolean isDarkMode;
}
