package com.alipay.mobile.framework.LoadingCache;

/** A tapped area of a snapshot: the scheme type, its url and the view's JSON data. */
public class LoadingViewInfo {
    public int schemeType;
    public String url;
    public String jsonStr;
}
