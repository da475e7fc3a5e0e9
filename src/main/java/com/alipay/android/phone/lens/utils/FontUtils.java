package com.alipay.android.phone.lens.utils;

import android.content.Context;

import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;

import java.io.File;

/** Where the lens keeps the fonts it downloads (files named by their md5): files/lens_fonts, created on demand. */
public final class FontUtils {
    private FontUtils() {
    }

    /** The font directory, or null when it cannot be created. */
    public static File getFontDir() {
        Context context = AlipayApplication.getInstance().getApplicationContext();
        File dir = new File(context.getFilesDir(), "lens_fonts");
        if (!dir.exists() && !dir.mkdirs()) {
            LogCatLog.e("[Lens]FontUtils", "createDirIfNotExist fontDir failed");
            return null;
        }
        return dir;
    }
}
