/*
 * Reports the home page finish time to the client monitor on the first global layout after a
 * SnapShotLayout registers it, keyed by the adapter's scene id, then unregisters itself so it
 * reports only once.
 */
package com.alipay.android.phone.home.widget;

import android.view.ViewTreeObserver;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.monitor.api.ClientMonitorAgent;

@MpaasClassInfo(ExportJarName = "unknown",BundleName = "android-phone-wallet-openplatformhome",Product = ":android-phone-wallet-openplatformhome",Level = "product")
public class ReportFinishTimeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SnapShotLayout snapShotLayout;

    public ReportFinishTimeListener(SnapShotLayout snapShotLayout) {
        this.snapShotLayout = snapShotLayout;
    }

    @Override
    public void onGlobalLayout() {
        HomeLoggerUtils.debug("SnapShotLayout", "initWithNoCache: haasInitCache");
        // The time is sent as a string of epoch milliseconds, and the adapter is read when the
        // layout happens, not when the listener was registered.
        ClientMonitorAgent.updateHomePageFinishTime(snapShotLayout.adapter.getSceneId(), String.valueOf(System.currentTimeMillis()));
        snapShotLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
