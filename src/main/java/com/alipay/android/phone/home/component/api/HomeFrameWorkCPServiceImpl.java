/*
 * Exposes home-screen state and actions to other modules by reaching into the live home screen.
 * Each lookup finds the home activity by class name, takes its window's decor view and looks up
 * known views by id or tag, such as the pull-refresh view, the drawer view pager and the head
 * view. State shared between calls lives in the HomeAiAgentHelper singleton. Its weak viewRef to
 * the page view serves snapshots, colors and refresh listeners, its rectCache holds named screen
 * areas, and its bitmapRef holds the last snapshot. Within this class, getHomeSnapshot is what
 * fills rectCache (through prepareRect) and bitmapRef, which getAreaByTag and recycleHomeSnapshot
 * then read. Each method first offers the call to PatchProxy and, where a body follows, skips that
 * body when the proxy reports isSupported.
 */
package com.alipay.android.phone.home.component.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.launcher.guideView.TabLauncherHomeManager;
import com.alipay.android.phone.businesscommon.advertisement.ui.huge.CDPHugeAdView;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homecontainer.StatusBarCompat;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.leftDrawer.HomeLeftDrawerViewPager;
import com.alipay.android.phone.home.util.DrawableUtil;
import com.alipay.android.phone.home.util.HomeAiAgentHelper;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.AUV3PullRefreshView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.stack.ActivityUtils;
import com.alipay.mobile.openplatform.component.api.HomeFrameWorkCPService;
import com.alipay.mobile.openplatform.component.model.HomeRefreshListener;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mobile.socialcardwidget.businesscard.utils.CommonUtil;

import java.lang.ref.WeakReference;

/**
 * 首页提供的方法具体实现
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeFrameWorkCPServiceImpl implements HomeFrameWorkCPService {

    /**
     * Log tag for the HomeLoggerUtils calls here, except the snapshot and recycle error paths,
     * which log under "HomeAiAgentHelper".
     */
    private static final String TAG = "HomeFrameWorkCPServiceImpl";
    
    /**
	 * 首页Activity入口
	 */
	public static final String HOME_ACTIVITY = "com.eg.android.AlipayGphone.AlipayLogin";

    /**
     * Static hook checked at the top of each method; while it is null, every method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeFrameWorkCPServiceImpl() {
        // When the proxy returns a ConstructorCode, its afterSuper runs on this instance and
        // construction ends there; otherwise there is nothing more to do.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void closeSecondFloor() {
        // Goes back to home only while the view with id 856031258 reports the second floor as
        // showing, so a call on the normal home screen does nothing. Any failure, including a
        // ClassCastException if that id holds another view type, is logged and swallowed.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            Activity activity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HomeFrameWorkCPServiceImpl.HOME_ACTIVITY);
            if (activity != null && activity.getWindow() != null) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                AUV3PullRefreshView auv3PullRefreshView = (AUV3PullRefreshView) rootView.findViewById(856031258);
                if (auv3PullRefreshView != null && auv3PullRefreshView.isShowSecondFloor()) {
                    auv3PullRefreshView.goBackToHome();
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error(HomeFrameWorkCPServiceImpl.TAG, "closeSecondFloor error", throwable);
        }
    }

    @Override
    public boolean currentIsSecondFloor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Stays false when the activity, window or view is missing, or when the lookup throws, so
        // callers cannot tell "not on the second floor" from "could not check".
        boolean ret = false;
        try {
            Activity activity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HomeFrameWorkCPServiceImpl.HOME_ACTIVITY);
            if (activity != null && activity.getWindow() != null) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                AUV3PullRefreshView auv3PullRefreshView = (AUV3PullRefreshView) rootView.findViewById(856031258);
                if (auv3PullRefreshView != null) {
                    ret = auv3PullRefreshView.isShowSecondFloor();
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error(HomeFrameWorkCPServiceImpl.TAG, "currentIsSecondFloor error", throwable);
        }
        return ret;
    }

    @Override
    public Rect getAreaByTag(String areaTag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(areaTag, this, redirect, "4", String.class, Rect.class);
            if (result.isSupported) {
                return (Rect) result.result;
            }
        }
        // Within this class, only prepareRect writes to this cache, under the key
        // "area_up_king_kong". That entry is refreshed only when getHomeSnapshot has found the
        // home activity and its window.
        return HomeAiAgentHelper.AgentHolder.sharedInstance.rectCache.get(areaTag);
    }

    @Override
    public Bitmap getHomeSnapshot(String tag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(tag, this, redirect, "5", String.class, Bitmap.class);
            if (result.isSupported) {
                return (Bitmap) result.result;
            }
        }
        Bitmap bitmap = null;
        Activity activity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HomeFrameWorkCPServiceImpl.HOME_ACTIVITY);
        if (activity != null && activity.getWindow() != null) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            // prepareRect runs before the isJumping check, so the cached area is refreshed even
            // when this call then returns null.
            prepareRect(rootView);
            AUV3PullRefreshView auv3PullRefreshView = (AUV3PullRefreshView) rootView.findViewById(856031258);
            // While a jump is in progress, no snapshot is taken and bitmapRef is left untouched.
            if (auv3PullRefreshView != null && auv3PullRefreshView.isJumping()) {
                HomeLoggerUtils.info(HomeFrameWorkCPServiceImpl.TAG, tag + " getHomeSnapshot isJumping");
                return null;
            }
        }
        HomeAiAgentHelper homeAiAgentHelper = HomeAiAgentHelper.AgentHolder.sharedInstance;
        try {
            WeakReference<View> viewRef = homeAiAgentHelper.viewRef;
            // The page view comes from the helper's weak reference and must still have an Activity
            // context. The decor view read next belongs to that activity, which need not be the
            // one looked up above.
            if (viewRef != null && viewRef.get() != null && viewRef.get().getContext() instanceof Activity) {
                View pageView = viewRef.get();
                View contentView = ((ViewGroup) ((Activity) viewRef.get().getContext()).getWindow().getDecorView()).getChildAt(0);
                if (pageView != null && contentView != null) {
                    // Example: a page measured at 1080×1500 inside content of 1080×2200 gives a
                    // 1080×2200 bitmap. Its top 1500 rows are the page and its lower 700 rows are
                    // plain background color; a page larger than the content is clipped at the
                    // right and bottom. A zero width or height makes Bitmap.createBitmap throw
                    // IllegalArgumentException, which the catch below turns into a null result.
                    int measuredHeight = pageView.getMeasuredHeight();
                    int measuredWidth = pageView.getMeasuredWidth();
                    int height = contentView.getHeight();
                    int width = contentView.getWidth();
                    DisplayMetrics displayMetrics = pageView.getResources().getDisplayMetrics();
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    // draw the page, then place it on a background-colored bitmap of the content size
                    Bitmap pageBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, config);
                    Canvas pageCanvas = new Canvas(pageBitmap);
                    pageCanvas.setDensity(displayMetrics.densityDpi);
                    pageView.draw(pageCanvas);
                    bitmap = Bitmap.createBitmap(width, height, config);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.setDensity(displayMetrics.densityDpi);
                    canvas.drawColor(AUTokenManager.getToken(pageView.getContext(), ColorToken.COLOR_BACKGROUND2));
                    canvas.drawBitmap(pageBitmap, 0.0F, 0.0F, null);
                    // Only a weak reference is kept, so the helper can find this bitmap again for
                    // recycleHomeSnapshot without keeping it alive itself.
                    homeAiAgentHelper.bitmapRef = new WeakReference<>(bitmap);
                }
            }
        } catch (Exception e) {
            // Any exception during drawing discards the bitmap, so the failure log below is
            // written and null is returned.
            TraceLogger.e("HomeAiAgentHelper", e);
            bitmap = null;
        }
        if (bitmap != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append(" getHomeSnapshot ");
            // This logged hash code is the value recycleHomeSnapshot later compares its tag
            // against; the tag argument itself only labels log lines.
            sb.append(bitmap.hashCode());
            HomeLoggerUtils.info(HomeFrameWorkCPServiceImpl.TAG, sb.toString());
            return bitmap;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(tag);
        sb2.append(" getHomeSnapshot failed");
        HomeLoggerUtils.info(HomeFrameWorkCPServiceImpl.TAG, sb2.toString());
        return null;
    }

    @Override
    public int getPrimaryColor() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Falls back to DrawableUtil's default background color when the home activity or its
        // window is missing, or when the helper's view is not a HomeV2View. Otherwise the
        // HomeV2View supplies the assistant color.
        Activity activity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HomeFrameWorkCPServiceImpl.HOME_ACTIVITY);
        if (activity == null || activity.getWindow() == null) {
            return DrawableUtil.getDefaultBackgroundColor(activity);
        }
        HomeAiAgentHelper homeAiAgentHelper = HomeAiAgentHelper.AgentHolder.sharedInstance;
        WeakReference<View> viewRef = homeAiAgentHelper.viewRef;
        if (viewRef == null || viewRef.get() == null || !(viewRef.get() instanceof HomeV2View)) {
            return DrawableUtil.getDefaultBackgroundColor(activity);
        }
        return ((HomeV2View) viewRef.get()).getColorForAIAssistant();
    }

    @Override
    public String getSubPageAppId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "7", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The checks run in a fixed order (second floor, then open drawer, then the jinni page),
        // and the first match wins. So with the second floor showing and the drawer open,
        // "20002195" is returned. With no match, no home activity, or an exception, the result is
        // null.
        String appId = null;
        try {
            Activity activity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HomeFrameWorkCPServiceImpl.HOME_ACTIVITY);
            if (activity != null && activity.getWindow() != null) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                AUV3PullRefreshView auv3PullRefreshView = (AUV3PullRefreshView) rootView.findViewById(856031258);
                if (auv3PullRefreshView != null && auv3PullRefreshView.isShowSecondFloor()) {
                    return "20002195";
                }
                HomeLeftDrawerViewPager mainViewPager = (HomeLeftDrawerViewPager) rootView.findViewById(856031320);
                if (mainViewPager != null && mainViewPager.isDrawerOpen()) {
                    return "20002228";
                }
                // This check runs only after the home activity and its window were found, even
                // though it does not use rootView.
                if (TabLauncherHomeManager.sharedInstance().isJinniPage()) {
                    return "jinni";
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error(HomeFrameWorkCPServiceImpl.TAG, "getSubPageAppId error", throwable);
        }
        return appId;
    }

    @Override
    public boolean hrtUpgradeEnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Plain delegation to HomeConfig; no view lookup is involved.
        return HomeConfig.hrtUpgradeEnable();
    }

    @Override
    public Boolean isDrawerOpen() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The boxed result is never null here: a missing activity, a missing pager or an error all
        // give Boolean.FALSE, and a missing pager is also logged.
        boolean isOpen = false;
        try {
            Activity activity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HomeFrameWorkCPServiceImpl.HOME_ACTIVITY);
            if (activity != null && activity.getWindow() != null) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                HomeLeftDrawerViewPager viewPager = (HomeLeftDrawerViewPager) rootView.findViewById(856031320);
                if (viewPager != null) {
                    isOpen = viewPager.isDrawerOpen();
                } else {
                    HomeLoggerUtils.info(HomeFrameWorkCPServiceImpl.TAG, "isDrawerOpen: viewPager is null");
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error(HomeFrameWorkCPServiceImpl.TAG, "isDrawerOpen error", throwable);
        }
        return Boolean.valueOf(isOpen);
    }

    @Override
    public void onCreate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(this, redirect, "10", void.class).isSupported;
        }
    }

    @Override
    public void onDestroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
            return;
        }
        // Only logs; nothing held by the helper singleton is released.
        HomeLoggerUtils.info(HomeFrameWorkCPServiceImpl.TAG, " onDestroy ");
    }

    @Override
    public void operateDrawer(boolean isOpen) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(isOpen), this, redirect, "12", boolean.class, void.class).isSupported) {
            return;
        }
        try {
            Activity activity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HomeFrameWorkCPServiceImpl.HOME_ACTIVITY);
            if (activity != null && activity.getWindow() != null) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                // The view is cast to HomeLeftDrawerViewPager but driven through the plain
                // ViewPager API: opening selects page 0 and closing selects page 1.
                ViewPager viewPager = (HomeLeftDrawerViewPager) rootView.findViewById(856031320);
                if (viewPager == null) {
                    HomeLoggerUtils.info(HomeFrameWorkCPServiceImpl.TAG, "operateDrawer: viewPager is null");
                } else if (isOpen) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error(HomeFrameWorkCPServiceImpl.TAG, "operateDrawer error", throwable);
        }
    }

    @Override
    public void operateTabBar(boolean isShow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null
                || !PatchProxy.proxy(Boolean.valueOf(isShow), this, redirect, "13", boolean.class, void.class).isSupported) {
            // TAG is passed to StatusBarCompat as the caller label. This method does no
            // home-activity lookup of its own, so it acts whichever screen is in front.
            if (isShow) {
                StatusBarCompat.showBottomTabBar(HomeFrameWorkCPServiceImpl.TAG);
            } else {
                StatusBarCompat.hideBottomTabBar(HomeFrameWorkCPServiceImpl.TAG);
            }
        }
    }

    @Override
    public boolean removeRefreshListener(HomeRefreshListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(listener, this, redirect, "16", HomeRefreshListener.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Returns false both when the helper holds no HomeV2View and when that view's own removal
        // reports false.
        boolean remove = false;
        HomeAiAgentHelper homeAiAgentHelper = HomeAiAgentHelper.AgentHolder.sharedInstance;
        WeakReference<View> viewRef = homeAiAgentHelper.viewRef;
        if (viewRef != null && viewRef.get() != null && (viewRef.get() instanceof HomeV2View)) {
            remove = ((HomeV2View) viewRef.get()).removeHomeRefreshListener(listener);
        }
        return remove;
    }

    public final void prepareRect(ViewGroup rootLayout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A null layout returns before anything is cached, leaving any earlier area in place.
        if ((redirect != null && PatchProxy.proxy(rootLayout, this, redirect, "14", ViewGroup.class, void.class).isSupported) || rootLayout == null) {
            return;
        }
        Rect rect = new Rect();
        View titleView = rootLayout.findViewById(856031257);
        // If the view with id 856031257 is not found, the rect stays (0, 0, 0, 0) and is still
        // cached below, replacing any earlier value.
        if (titleView != null) {
            titleView.getGlobalVisibleRect(rect);
        } else {
            HomeLoggerUtils.debug(HomeFrameWorkCPServiceImpl.TAG, "prepareRect title not find");
        }
        HomeLoggerUtils.debug(HomeFrameWorkCPServiceImpl.TAG, "prepareRect title:" + titleView);
        // Forcing the top to 0 makes the cached area run from the top of the screen down to the
        // title's bottom edge. For example, a visible rect of (0, 210, 1080, 380) is cached as (0,
        // 0, 1080, 380).
        rect.top = 0;
        HomeAiAgentHelper.AgentHolder.sharedInstance.rectCache.put("area_up_king_kong", rect);
    }

	@Override
	public void recycleHomeSnapshot(String tag) {
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null && PatchProxy.proxy(tag, this, redirect, "15", String.class, void.class).isSupported) {
			return;
		}
		HomeAiAgentHelper homeAiAgentHelper = HomeAiAgentHelper.AgentHolder.sharedInstance;
		try {
			// The tag must be the decimal hash code logged by getHomeSnapshot: a snapshot with
			// hash 193847562 is recycled only by the tag "193847562". A stale tag, a null tag or a
			// cleared weak reference leaves everything as it is.
			WeakReference<Bitmap> screenShotRef = homeAiAgentHelper.bitmapRef;
			// only recycle the snapshot whose hash code matches the given tag
			if (screenShotRef != null && screenShotRef.get() != null
					&& TextUtils.equals(tag, String.valueOf(screenShotRef.get().hashCode()))) {
				homeAiAgentHelper.recycleBitmap();
			}
		} catch (Throwable throwable) {
			// Failures while recycling are logged and swallowed, so the caller never sees an
			// exception from this method.
			HomeLoggerUtils.error("HomeAiAgentHelper", throwable);
		}
	}

    @Override
    public void addRefreshListener(HomeRefreshListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(listener, this, redirect, "1", HomeRefreshListener.class, void.class).isSupported) {
            return;
        }
        // The listener goes straight to the current HomeV2View. If the helper holds no such view,
        // it is dropped without a log or any return value to signal it.
        HomeAiAgentHelper homeAiAgentHelper = HomeAiAgentHelper.AgentHolder.sharedInstance;
        WeakReference<View> viewRef = homeAiAgentHelper.viewRef;
        if (viewRef != null && viewRef.get() != null && (viewRef.get() instanceof HomeV2View)) {
            ((HomeV2View) viewRef.get()).addHomeRefreshListener(listener);
        }
    }

    @Override
    public void transformHugeAdEndRect(Rect rect) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(rect, this, redirect, "17", Rect.class, void.class).isSupported) {
            return;
        }
        // Hands the caller's rect, which may be null, to the huge ad background view of the head
        // view tagged "home_head_v2_view".
        HomeLoggerUtils.info(HomeFrameWorkCPServiceImpl.TAG, " transformHugeAdEndRect start");
        Activity foregroundActivity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HomeFrameWorkCPServiceImpl.HOME_ACTIVITY);
        // Nothing happens when the home activity, its window, the head view or its ad manager is
        // missing. Unlike the other lookups here, there is no try/catch, so exceptions reach the
        // caller.
        if (foregroundActivity != null && foregroundActivity.getWindow() != null) {
            ViewGroup rootView = (ViewGroup) foregroundActivity.getWindow().getDecorView();
            View headView = rootView.findViewWithTag("home_head_v2_view");
            if (headView instanceof HomeHeadV2View) {
                HomeHeadV2View v2View = (HomeHeadV2View) headView;
                if (v2View.getHugeAdManager() != null) {
                    CDPHugeAdView gridBackgroundView = v2View.getHugeAdManager().gridBackgroundView;
                    if (gridBackgroundView != null) {
                        gridBackgroundView.updateShrinkRect(rect);
                    }
                    // The "pass" log is written whenever the ad manager exists, even if its
                    // background view was null and nothing was updated.
                    StringBuilder sb = new StringBuilder();
                    sb.append(" transformHugeAdEndRect pass");
                    sb.append(rect == null ? "null" : rect);
                    String sb2 = sb.toString();
                    HomeLoggerUtils.info(HomeFrameWorkCPServiceImpl.TAG, sb2);
                }
            }
        }
    }

}
