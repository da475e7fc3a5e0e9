package com.alipay.android.phone.home.util;

import com.alipay.mobile.base.config.ConfigService;

/** Scan-and-pay jump support: the config service the jump reads its roll-back switch from, looked up once by the first jump. */
public class SaomafuJumpUtil {
    public static ConfigService configService;
}
