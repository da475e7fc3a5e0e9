/*
 * Home-page framework service that exposes the home screen's state to other modules: a snapshot
 * bitmap, cached screen areas by tag, refresh-listener registration, the primary color and the end
 * rectangle of a large header ad. Most calls find the home activity by its class name, or read the
 * shared HomeAiAgentHelper singleton, which holds the snapshot, the rectangle cache and a weak
 * reference to the home view. getHomeSnapshot refreshes the cached "area_up_king_kong" rectangle
 * before taking the snapshot; this class stores nothing else into the cache that getAreaByTag
 * reads. Each method first offers its call to a redirect keyed by a string id and returns that
 * result when it is supported.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.businesscommon.advertisement.ui.huge.CDPHugeAdView;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeAiAgentHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.AUV3PullRefreshView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.stack.ActivityUtils;
import com.alipay.mobile.openplatform.biz.HomeFrameWorkService;
import com.alipay.mobile.openplatform.component.model.HomeRefreshListener;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeFrameworkServiceImpl extends HomeFrameWorkService {
    /**
     * Class name passed to ActivityUtils.getActivitySafe to find the home activity; the snapshot,
     * color and ad-rectangle lookups all depend on it.
     */
    public static final String HOME_ACTIVITY = "com.eg.android.AlipayGphone.AlipayLogin";
    private static final String TAG = "HomeFrameWorkService";
    public static ChangeQuickRedirect patchRedirect;

    public HomeFrameworkServiceImpl() {
        super();
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Apart from the redirect check, creation does nothing.
        if (patchRedirect != null && PatchProxy.proxy(bundle, this, patchRedirect, "5", Bundle.class, void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onDestroy(Bundle bundle) {
        if (patchRedirect == null || !PatchProxy.proxy(bundle, this, patchRedirect, "6", Bundle.class, void.class).isSupported) {
            HomeLoggerUtils.info(TAG, " onDestroy ");
        }
    }

    @Override
    public Bitmap getHomeSnapshot(String tag) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tag, this, patchRedirect, "3", String.class, Bitmap.class);
            if (proxyResult.isSupported) {
                return (Bitmap) proxyResult.result;
            }
        }
        // The home activity is used only to refresh the title rectangle and to refuse snapshots
        // while the pull-refresh view is jumping; if the activity or its window is missing, the
        // helper's snapshot is still returned.
        Activity homeActivity = ActivityUtils.getActivitySafe(getMicroApplicationContext().getApplicationContext(), HOME_ACTIVITY);
        if (!(homeActivity == null || homeActivity.getWindow() == null)) {
            ViewGroup rootView = (ViewGroup) homeActivity.getWindow().getDecorView();
            prepareRect(rootView);
            // Pull-to-refresh container of the home page
            AUV3PullRefreshView auPullRefreshView = (AUV3PullRefreshView) rootView.findViewById(856031258);
            // While the refresh view reports isJumping, the method returns null without asking the
            // helper for a snapshot.
            if (auPullRefreshView != null && auPullRefreshView.isJumping()) {
                HomeLoggerUtils.info(TAG, tag + " getHomeSnapshot isJumping");
                return null;
            }
        }
        // A null bitmap from the helper is logged as a failure and returned as null, so callers
        // must handle null here as well as on the jumping path.
        Bitmap bitmap = HomeAiAgentHelper.AgentHolder.sharedInstance.getHomeSnapshot();
        if (bitmap != null) {
            HomeLoggerUtils.info(TAG, tag + " getHomeSnapshot " + bitmap.hashCode());
            return bitmap;
        }
        HomeLoggerUtils.info(TAG, tag + " getHomeSnapshot failed");
        return null;
    }

    /**
     * Stores the title view's global visible rectangle with its top forced to 0 under
     * "area_up_king_kong", so the area runs from the screen top to the title's bottom: a visible
     * rect (0, 120, 1080, 300) is stored as (0, 0, 1080, 300). If the title view is missing, an
     * all-zero Rect is still stored.
     */
    private void prepareRect(ViewGroup rootLayout) {
        if (patchRedirect == null || !PatchProxy.proxy(rootLayout, this, patchRedirect, "8", ViewGroup.class, void.class).isSupported) {
            if (rootLayout != null) {
                Rect rect = new Rect();
                // Home header title view
                View view = rootLayout.findViewById(856031257);
                if (view != null) {
                    view.getGlobalVisibleRect(rect);
                } else {
                    HomeLoggerUtils.debug(TAG, "prepareRect title not find");
                }
                HomeLoggerUtils.debug(TAG, "prepareRect title:" + view);
                rect.top = 0;
                HomeAiAgentHelper.AgentHolder.sharedInstance.rectCache.put("area_up_king_kong", rect);
            }
        }
    }

    @Override
    public void recycleHomeSnapshot(String tag) {
        if (patchRedirect == null || !PatchProxy.proxy(tag, this, patchRedirect, "9", String.class, void.class).isSupported) {
            HomeAiAgentHelper.AgentHolder.sharedInstance.recycleHomeSnapshot(tag);
        }
    }

    @Override
    public Rect getAreaByTag(String tag) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(tag, this, patchRedirect, "2", String.class, Rect.class);
            if (proxyResult.isSupported) {
                return (Rect) proxyResult.result;
            }
        }
        // This class stores only the "area_up_king_kong" entry, through prepareRect; any other tag
        // returns whatever the helper's cache holds.
        return HomeAiAgentHelper.AgentHolder.sharedInstance.rectCache.get(tag);
    }

    @Override
    public void addRefreshListener(HomeRefreshListener homeRefreshListener) {
        if (patchRedirect == null || !PatchProxy.proxy(homeRefreshListener, this, patchRedirect, "1", HomeRefreshListener.class, void.class).isSupported) {
            // The listener is attached only when the weak reference still holds a HomeV2View;
            // otherwise it is dropped without notice, so registering before the home view exists
            // has no effect.
            HomeAiAgentHelper helper = HomeAiAgentHelper.AgentHolder.sharedInstance;
            WeakReference<View> homeViewRef = helper.viewRef;
            if (homeViewRef != null && homeViewRef.get() != null && helper.viewRef.get() instanceof HomeV2View) {
                ((HomeV2View) helper.viewRef.get()).addHomeRefreshListener(homeRefreshListener);
            }
        }
    }

    @Override
    public boolean removeRefreshListener(HomeRefreshListener homeRefreshListener) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(homeRefreshListener, this, patchRedirect, "10", HomeRefreshListener.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns false when the home view is gone or is not a HomeV2View; otherwise it returns
        // the view's own removal result.
        HomeAiAgentHelper helper = HomeAiAgentHelper.AgentHolder.sharedInstance;
        WeakReference<View> homeViewRef = helper.viewRef;
        return homeViewRef != null && homeViewRef.get() != null && helper.viewRef.get() instanceof HomeV2View
                ? ((HomeV2View) helper.viewRef.get()).removeHomeRefreshListener(homeRefreshListener) : false;
    }

    @Override
    public int getPrimaryColor() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "4", int.class);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        Activity homeActivity = ActivityUtils.getActivitySafe(getMicroApplicationContext().getApplicationContext(), HOME_ACTIVITY);
        // Without the home activity or its window, the default background color is used, and
        // homeActivity may be null when passed to DrawableUtil.
        if (homeActivity == null || homeActivity.getWindow() == null) {
            return DrawableUtil.getDefaultBackgroundColor(homeActivity);
        }
        return HomeAiAgentHelper.AgentHolder.sharedInstance.getPrimaryColor(homeActivity);
    }

    @Override
    public boolean surviveRegionChange(String str, String str2) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, boolean.class}, this, patchRedirect, "11");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // True whenever no redirect handles the call.
        return true;
    }

    @Override
    public void onRegionChangeEvent(int i, @NonNull RegionChangeParam regionChangeParam) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{i, regionChangeParam, int.class, RegionChangeParam.class, void.class}, this, patchRedirect, "7").isSupported) {
            // Region change events are handled only by the superclass.
            super.onRegionChangeEvent(i, regionChangeParam);
        }
    }

    @Override
    public void transformHugeAdEndRect(Rect rect) {
        if (patchRedirect == null || !PatchProxy.proxy(rect, this, patchRedirect, "12", Rect.class, void.class).isSupported) {
            HomeLoggerUtils.info(TAG, " transformHugeAdEndRect start");
            Activity homeActivity = ActivityUtils.getActivitySafe(getMicroApplicationContext().getApplicationContext(), HOME_ACTIVITY);
            if (homeActivity != null && homeActivity.getWindow() != null) {
                // The header is found by its view tag rather than by an id; a result that is not a
                // HomeHeadV2View leaves the ad untouched.
                View headView = ((ViewGroup) homeActivity.getWindow().getDecorView()).findViewWithTag("home_head_v2_view");
                if (headView instanceof HomeHeadV2View) {
                    HomeHeadV2View homeHeadV2View = (HomeHeadV2View) headView;
                    if (homeHeadV2View.getHugeAdManager() != null) {
                        CDPHugeAdView cdpHugeAdView = homeHeadV2View.getHugeAdManager().hugeAdView;
                        if (cdpHugeAdView != null) {
                            // The ad view takes the rect as its shrink target; a null rect is
                            // passed on as is.
                            cdpHugeAdView.updateShrinkRect(rect);
                        }
                        // This "pass" line is logged whenever the ad manager exists, even when its
                        // ad view is null, and prints "null" for a null rect.
                        HomeLoggerUtils.info(TAG, " transformHugeAdEndRect pass" + (rect == null ? "null" : rect));
                    }
                }
            }
        }
    }
}
