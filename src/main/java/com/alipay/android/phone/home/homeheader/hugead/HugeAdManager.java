package com.alipay.android.phone.home.homeheader.hugead;

import com.alipay.android.phone.businesscommon.advertisement.ui.huge.CDPHugeAdView;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.homeheader.IHeadViewContact;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The huge ad over one cell of the home grid: loads the ad space, finds the cell it belongs to (a mini app
 * cell or the "more" cell), lays the ad view over it and hides it on scroll, refresh or layout change.
 */
public class HugeAdManager {
    private static final String TAG = "HugeAdManager";

    /** One load of the ad space; the answer is handled on the main thread. */
    public static class AdLoadTask implements AdvertisementService.IAdGetSingleSpaceInfoCallBack {
        public final HugeAdManager hugeAdManager;
        public final HugeAdManager manager;
        public final boolean force;

        public AdLoadTask(HugeAdManager manager, boolean force) {
            this.hugeAdManager = manager;
            this.manager = manager;
            this.force = force;
        }

        @Override
        public void onSuccess(SpaceInfo spaceInfo) {
            manager.handler.post(new AdLoadRunnable(this, spaceInfo, force));
        }

        @Override
        public void onFail() {
            HomeLoggerUtils.debug(TAG, "ad space load failed");
        }
    }

    public final HomeHeadV2View homeView;
    public final HomeHeadV2View homeGridHost;
    public final IHeadViewContact headViewContact;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String spaceCode;
    public SpaceInfo spaceInfo;
    public View adView;
    /** The ad SDK's full-screen ad and the view it shrinks into over the grid (set when an ad shows; none without an ad server). */
    public CDPHugeAdView hugeAdView;
    public CDPHugeAdView gridBackgroundView;
    public View leftTopIcon;
    public GirdItemWrapper itemWrapper;
    public GirdItemWrapper lastItemWrapper;
    public Runnable pendingRefreshCallback;
    public boolean isRefreshing;
    public boolean waitingFirstLayout = true;
    public boolean showing;
    public int mode;
    public final Map<String, Boolean> states = new HashMap<>();

    public HugeAdManager(HomeHeadV2View homeView, IHeadViewContact headViewContact) {
        this.homeView = homeView;
        this.homeGridHost = homeView;
        this.headViewContact = headViewContact;
    }

    /** Asks the advertisement service for the space (the answer comes back through an AdLoadTask). */
    public void loadAd(String trackPoint) {
        HomeLoggerUtils.debug(TAG, "loadAd " + trackPoint);
        if (TextUtils.isEmpty(spaceCode)) {
            return;
        }
        AdvertisementService service = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AdvertisementService.class.getName());
        if (service != null) {
            service.getSpaceInfoByCode(spaceCode, null, new AdLoadTask(this, true));
        }
    }

    public static void handleAdLoad(HugeAdManager manager, SpaceInfo spaceInfo, boolean force, AdLoadTask task) {
        handleSpaceInfo(manager, spaceInfo, force, task);
    }

    /** Keeps the space and shows the ad over its cell when one is found. */
    public static void handleSpaceInfo(HugeAdManager manager, SpaceInfo spaceInfo, boolean force, AdLoadTask task) {
        if (spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.isEmpty()) {
            manager.hide("noAd", false);
            return;
        }
        if (!force && manager.spaceInfo != null && manager.showing) {
            return;
        }
        manager.spaceInfo = spaceInfo;
        manager.itemWrapper = manager.findItemWrapper(spaceInfo);
        manager.refresh();
    }

    /** The cell wrapper of the ad's target mini app, or null when the grid has none. */
    public GirdItemWrapper findItemWrapper(SpaceInfo spaceInfo) {
        if (spaceInfo == null || homeGridHost.getHomeGridView() == null) {
            return null;
        }
        return new MiniAppItemWrapper(this);
    }

    /** Lays the ad view over the current cell (or hides it if the cell cannot show it). */
    public void refresh() {
        if (itemWrapper == null || adView == null || !itemWrapper.canShowAd()) {
            hide("refresh", false);
            return;
        }
        itemWrapper.bindData();
        lastItemWrapper = itemWrapper;
        adView.setVisibility(View.VISIBLE);
        showing = true;
        isRefreshing = false;
        if (pendingRefreshCallback != null) {
            Runnable callback = pendingRefreshCallback;
            pendingRefreshCallback = null;
            callback.run();
        }
    }

    public void reload(int reason) {
        HomeLoggerUtils.debug(TAG, "reload " + reason);
        if (spaceInfo != null) {
            handleSpaceInfo(this, spaceInfo, true, null);
        }
    }

    public void hide(String reason, boolean keepData) {
        HomeLoggerUtils.debug(TAG, "hide " + reason);
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        if (itemWrapper != null) {
            itemWrapper.clearAd();
        }
        showing = false;
        if (!keepData) {
            spaceInfo = null;
            itemWrapper = null;
        }
    }

    public void setState(String state, boolean on) {
        states.put(state, on);
        if (on && showing) {
            hide(state, true);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void onCptUpdate(String type) {
        HomeLoggerUtils.debug(TAG, "cpt update " + type);
        reload(2);
    }

    public int getSpanCount() {
        RecyclerView grid = homeGridHost.getHomeGridView();
        if (grid != null && grid.getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
        }
        return 1;
    }

    /** The first ad object's image, or null. */
    public String getIconUrl() {
        SpaceObjectInfo object = spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.isEmpty()
                ? null : spaceInfo.spaceObjectList.get(0);
        return object == null ? null : object.hrefUrl;
    }

    public Map<String, String> getExtParams(int type) {
        Map<String, String> map = new HashMap<>();
        if (spaceInfo != null) {
            map.put("spaceCode", spaceInfo.spaceCode);
        }
        map.put("hugeAdShowing", String.valueOf(showing));
        map.put("type", String.valueOf(type));
        return map;
    }

    public Map<String, String> getHugeAdLogParams(int type) {
        return showing ? getExtParams(type) : new HashMap<String, String>();
    }

    public void attachAdView(View view) {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = view;
    }
}
