package com.alipay.android.phone.home.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class HomeAiAgentHelper {
    public WeakReference<View> viewRef;
    public HashMap<String, Rect> rectCache;
    public WeakReference<Bitmap> bitmapRef;

    public HomeAiAgentHelper() {
        this.rectCache = new HashMap<>();
    }

    /**
     * The reference is cleared before recycle, so a second call does nothing. Any throwable is
     * logged and swallowed.
     */
    public final void recycleBitmap() {
        try {
            if (this.bitmapRef != null && this.bitmapRef.get() != null) {
                Bitmap bitmap = this.bitmapRef.get();
                bitmapRef = null;
                bitmap.recycle();
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeAiAgentHelper", e);
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
    public static class AgentHolder {
        /**
         * The single shared helper, created when AgentHolder is first loaded.
         */
        public static HomeAiAgentHelper sharedInstance = new HomeAiAgentHelper();
    }
}
