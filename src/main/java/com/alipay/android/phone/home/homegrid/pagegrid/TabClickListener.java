/*
 * Handles taps on the tab text views. It ignores taps that come within 300 ms of the last accepted
 * one, finds which tab was tapped, and asks TabIndicator to select it as a user click.
 */
package com.alipay.android.phone.home.homegrid.pagegrid;

import android.os.SystemClock;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TabClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    public final TabIndicator indicator;

    public TabClickListener(TabIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View view) {
        if (quickRedirect != null && PatchProxy.proxy(view, this, quickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        try {
            // The debounce time is kept in lastClickTime on the indicator. For example, after a
            // tap accepted at 1000 ms, a tap at 1200 ms is dropped and one at 1300 ms is accepted.
            if (SystemClock.elapsedRealtime() - indicator.lastClickTime >= 300) {
                indicator.lastClickTime = SystemClock.elapsedRealtime();
                int index = indicator.tabViews.indexOf(view);
                // A tab is adjacent when it is one step from the current selection. A view not
                // found in tabViews gives -1, which selectTab rejects.
                boolean flagNearTab = index == indicator.selectedIndex -1 || index == indicator.selectedIndex + 1;
                indicator.selectTab(index, flagNearTab, true);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error("TabIndicator", "onClick: error = ", e);
        }
    }
}
