package com.alipay.mobile.h5container.service;

import android.net.Uri;

/** The web-core service; the scheme launcher records here that the next page comes from an external jump. */
public abstract class UcService {
    public static volatile boolean sOriginJumpFromExternal;
    public static volatile Uri sOriginJumpScheme;
}
