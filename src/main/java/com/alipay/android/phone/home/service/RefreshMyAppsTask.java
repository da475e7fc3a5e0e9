/*
 * Delivers the outcome of a confirmed removal to the caller. RemoveConfirmTask posts it to the
 * main handler with the home app list read after the removal, and it passes that list to the
 * callback's onSuccess.
 */
package com.alipay.android.phone.home.service;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
class RefreshMyAppsTask implements Runnable {
    private final RemoveConfirmTask outer;
    private final List myApps;

    RefreshMyAppsTask(RemoveConfirmTask removeConfirmTask, List myApps) {
        this.outer = removeConfirmTask;
        this.myApps = myApps;
    }

    @Override
    public void run() {
        // The callback is reached through RemoveConfirmTask, ConfirmClickListener,
        // ShowConfirmDialogTask and RemoveAppLookupTask. onSuccess is called whatever the removal
        // returned.
        HomeAddCallback homeAddCallback = this.outer.outer.outer.outer.homeAddCallback;
        if (homeAddCallback != null) {
            homeAddCallback.onSuccess(this.myApps);
        }
    }
}
