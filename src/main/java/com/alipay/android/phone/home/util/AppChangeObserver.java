/*
 * Reloads the home app caches when the observed service notifies its observers; the Observable and
 * argument are ignored, so each notification triggers a full reload.
 */
package com.alipay.android.phone.home.util;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Observable;
import java.util.Observer;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class AppChangeObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        HomeAppCacheUtil.loadAppCache();
    }
}
