/*
 * Passes the more-collapse result to showMiniAppCollapseAnimIncreaseTimes, which falls back to the
 * mini-app collapse only when no more collapse was shown.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniCollapseTimesListener implements HomeMoreViewHolder.ShowMoreRecentListener {

    private final HomeMoreViewHolder viewHolder;

    public MiniCollapseTimesListener(HomeMoreViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onResult(boolean enable) {
        HomeMoreViewHolder.showMiniAppCollapseAnimIncreaseTimes(viewHolder, enable);
    }
}
