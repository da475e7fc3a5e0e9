package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

/** Options shared by image requests. */
public class BaseOptions {
    /** When false the displayer may run on the loading thread instead of the main thread. */
    public boolean forceRunDisplayerInMain = true;
}
