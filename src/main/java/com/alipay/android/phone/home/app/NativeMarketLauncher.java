/*
 * Runnable that MarketApp schedules off the calling thread. It loads the app management activity
 * class by name, then posts a DelayedActivityStarter to the main looper, which starts the activity
 * with the stored bundle. If the class cannot be found, it opens the H5 market instead.
 */
package com.alipay.android.phone.home.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Resolves the app management activity and posts its start to the main thread,
 * falling back to the H5 market when the class is missing.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class NativeMarketLauncher implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by DelayedActivityStarter, which copies it into the Intent extras.
     */
    public final Bundle bundle;
    public final MarketApp marketApp;

    public NativeMarketLauncher(MarketApp marketApp, Bundle bundle) {
        this.marketApp = marketApp;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        try {
            final Class<?> AppManageActivity = Class.forName("com.alipay.android.phone.homemarket.marketnew.AppManageActivityV3");
            // A Handler on the main looper moves the actual activity start onto the UI thread,
            // whatever thread runs this method.
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new DelayedActivityStarter(this, AppManageActivity));

        } catch (ClassNotFoundException e) {
           // Only ClassNotFoundException is caught here; other exceptions leave run unhandled.
           marketApp.jumpToH5Market();
        }
    }

}
