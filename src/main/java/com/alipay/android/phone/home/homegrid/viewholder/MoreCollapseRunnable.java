/*
 * Runs on the main thread after the delay set by showMoreCollapseAnim: it clears the pending flag,
 * answers false for seniors or overseas versions, and otherwise asks MoreFavoriteHelper for a
 * favourite app at the current time. FavoriteAppCallback receives the holder, the listener and the
 * user id, so the answer to the listener comes from that callback.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MoreFavoriteHelper;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.collapse.FavoriteAppCallback;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MoreCollapseRunnable implements Runnable {

    private final HomeMoreViewHolder viewHolder;
    private final HomeMoreViewHolder.ShowMoreRecentListener listener;

    public MoreCollapseRunnable(HomeMoreViewHolder viewHolder, HomeMoreViewHolder.ShowMoreRecentListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Cleared first so a new request can be posted even if this run returns early.
        viewHolder.collapseAnimPending = false;
        HomeLoggerUtils.debug(HomeMoreViewHolder.TAG, "mCollapseMoreAnimRunnable run,animPending = " + viewHolder.collapseAnimPending);
        HomeMoreViewHolder holder = viewHolder;
        HomeMoreViewHolder.ShowMoreRecentListener listener = this.listener;

        // These versions never show the favourite collapse, so the listener hears false and may
        // fall back to the mini-app collapse.
        if (holder.seniorsVersion || holder.overseas) {
            HomeLoggerUtils.debug(HomeMoreViewHolder.TAG, "showMoreCollapseAnim, mSeniorsVersion not show,currentPage = " + holder.currentPage);
            listener.onResult(false);
            return;
        }

        String userId = ToolUtils.obtainUserId();
        HomeLoggerUtils.debug(HomeMoreViewHolder.TAG, "showMoreCollapseAnim, getFavoriteApp start");
        final long nowTime = ToolUtils.getCurrentTime();
        MoreFavoriteHelper.getFavoriteApp(nowTime, new FavoriteAppCallback(holder, listener, userId));
    }
}
