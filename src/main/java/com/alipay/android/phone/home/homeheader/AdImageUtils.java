/*
 * Holds a process-wide drawable cache keyed by string and declares a callback interface that has
 * no methods.
 */
package com.alipay.android.phone.home.homeheader;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(ExportJarName="unknown", Product=":android-phone-wallet-openplatformhome", Level="product", BundleName="android-phone-wallet-openplatformhome")
public class AdImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A plain HashMap created once in the static initializer and shared by all callers, so
     * concurrent access needs outside synchronization.
     */
    public static Map<String, Drawable> drawableCache;

    static {
        drawableCache = new HashMap<String, Drawable>();
    }

    @MpaasClassInfo(ExportJarName="unknown", Product=":android-phone-wallet-openplatformhome", Level="product", BundleName="android-phone-wallet-openplatformhome")
    public static interface ImageDownBack {
    }

}
