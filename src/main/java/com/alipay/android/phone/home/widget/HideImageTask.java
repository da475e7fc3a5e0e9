/*
 * Runnable that hides a SnapShotLayout's snapshot image through onContentReady; initSnapShot posts
 * it with a 100 ms delay for scenes other than the title bar.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown",BundleName = "android-phone-wallet-openplatformhome",Product = ":android-phone-wallet-openplatformhome",Level = "product")
public class HideImageTask implements Runnable {

    public final SnapShotLayout snapShotLayout;

    public HideImageTask(SnapShotLayout snapShotLayout) {
        this.snapShotLayout = snapShotLayout;
    }

    @Override
    public void run() {
        HomeLoggerUtils.debug("SnapShotLayout", "initWithNoCache, hide imageview");
        // Does nothing if there is no image or it is already gone.
        snapShotLayout.onContentReady();
    }
}
