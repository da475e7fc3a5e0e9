/*
 * Connects the home pull-to-refresh view to the huge-ad flow. When a refresh starts, it records
 * the pull, sets the manager's isRefreshing flag and asks the manager to load an ad tagged with a
 * track point derived from the refresh source. When the pull ends, it runs any callback the
 * manager left in pendingRefreshCallback and then clears that field.
 */
package com.alipay.android.phone.home.homeheader.hugead;

import com.alipay.android.phone.home.homeheader.hugead.cpt.HugeAdUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 处理下拉刷新
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PullRefreshListener implements AUV2PullRefreshView.OnRefreshListenerV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its public fields are both read and written by the callbacks below, so this manager carries
     * the state shared with the ad flow.
     */
    public final HugeAdManager hugeAdManager;

    public PullRefreshListener(HugeAdManager hugeAdManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{hugeAdManager});
            if (code != null) {
                this.hugeAdManager = (HugeAdManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.hugeAdManager = hugeAdManager;
    }

    @Override
    public void onPullRefreshEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (this.hugeAdManager.pendingRefreshCallback != null) {
            // A callback is consumed by the first pull end that finds it.
            this.hugeAdManager.pendingRefreshCallback.run();
        }
        // Cleared after the run, even when no callback was set. Any callback that the run itself
        // parks is also discarded here.
        this.hugeAdManager.pendingRefreshCallback = null;
    }

    @Override
    public void onRefreshStart(String source) {
        String trackPoint;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(source, this, redirect, "4", String.class, void.class).isSupported) {
            return;
        }
        // Recorded on the shared HugeAdUtils instance for every source, before the flag is set and
        // the load starts.
        HugeAdUtils.getInstance().recordPullRefresh();
        this.hugeAdManager.isRefreshing = true;
        // Three known sources map to track points. Any other source, including null, yields an
        // empty string; calling equals on the literal keeps a null source from throwing.
        if ("click_home_tab".equals(source)) {
            trackPoint = "pull_refresh_click_tab";
        } else if ("manual".equals(source)) {
            trackPoint = "pull_refresh_manual";
        } else {
            trackPoint = "cityChange".equals(source) ? "pull_refresh_city_change" : "";
        }
        hugeAdManager.loadAd(trackPoint);
    }


    @Override
    public void onPreRefresh() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Without a patch, nothing happens before a refresh.
            PatchProxy.proxy(this, redirect, "1", void.class);
        }
    }

    @Override
    public void onRefreshEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Without a patch, this end-of-refresh hook does nothing; only onPullRefreshEnd
            // consumes the pending callback.
            PatchProxy.proxy(this, redirect, "3", void.class);
        }
    }
}
