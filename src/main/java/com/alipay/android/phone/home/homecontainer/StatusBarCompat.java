/*
 * Static helpers for the status bar and the launcher's bottom tab bar. getStatusBarHeight reads
 * the platform status_bar_height dimension and caches it in statusBarHeight. setStatusBarColor2
 * sends a color either to the home widget group or to the launcher's status bar config, depending
 * on the skin switch. hideBottomTabBar and showBottomTabBar fade the tab container's alpha over
 * 300 ms and set the visibility of the container and the tab views. The two animator fields are
 * shared, and each method cancels the animation the other one started before it begins its own.
 */
package com.alipay.android.phone.home.homecontainer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.widget.HomeWidgetGroup;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StatusBarCompat {
    /**
     * Holds the fade-in started by showBottomTabBar. hideBottomTabBar cancels it if it is still
     * running.
     */
    public static ObjectAnimator hideAnimator;
    /**
     * Holds the fade-out started by hideBottomTabBar. showBottomTabBar cancels it if it is still
     * running.
     */
    public static ObjectAnimator showAnimator;
    /**
     * Cached height in pixels, where 0 means not read yet. A real height of 0 would therefore be
     * looked up again on every call.
     */
    public static int statusBarHeight = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getStatusBarHeight(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "0", Context.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // A null context or null resources skip the lookup and return the cached value, which
        // stays 0 until a read succeeds.
        if (statusBarHeight == 0 && context != null && context.getResources() != null) {
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the resource is missing. The cache then stays 0, and
            // the next call tries again.
            if (identifier > 0) {
                // The pixel size rounds the scaled dimension: 25dp at density 2.75 is 68.75,
                // giving 69.
                statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
            }
        }
        return statusBarHeight;
    }

    public static void setStatusBarColor2(int statusBarColor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(statusBarColor), null, redirect, "2", int.class, void.class).isSupported) {
            return;
        }
        if (HomeSkinManager.isHomeSkinEnable()) {
            // With skins enabled, the color goes to the widget group fetched by this id. Any other
            // type found there only logs an error, and the color is dropped.
            IWidgetGroup widgetGroup = IBaseWidgetGroup.getTabLauncherViewGetter().getWidgetGroup("20000002");
            if (widgetGroup instanceof HomeWidgetGroup) {
                ((HomeWidgetGroup) widgetGroup).setStatusBarColor(statusBarColor);
            } else {
                HomeLoggerUtils.error("HomeLogger", "setStatusBarColor error");
            }
        } else {
            // With skins disabled, the color is set through the launcher's status bar config
            // instead of the widget group.
            IBaseWidgetGroup.getTabLauncherViewGetter().getILauncherStatusBarConfig().setStatusBarColor(statusBarColor);
        }
    }

    public static void hideBottomTabBar(String tag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(tag, null, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        IBaseWidgetGroup.TabLauncherViewGetter tabLauncherViewGetter = IBaseWidgetGroup.getTabLauncherViewGetter();
        // A missing view getter or a missing tab container makes the call do nothing, and nothing
        // is logged.
        if (tabLauncherViewGetter != null) {
            FrameLayout tabWidgetContainer = tabLauncherViewGetter.getTabWidgetContainer();
            if (tabWidgetContainer != null) {
                HomeLoggerUtils.info(tag, "hideBottomTabBar");
                // Cancelling the fade-in that showBottomTabBar started stops two animators from
                // driving alpha at once.
                if (hideAnimator != null && hideAnimator.isRunning()) {
                    hideAnimator.cancel();
                }
                // The fade starts from the current alpha, so a half-finished fade-in carries on
                // down without a jump. For example, alpha 0.4 animates from 0.4 to 0 over 300 ms.
                showAnimator = ObjectAnimator.ofFloat(tabWidgetContainer, "alpha", new float[]{tabWidgetContainer.getAlpha(), 0.0f});
                showAnimator.setDuration(300);
                showAnimator.start();
                tabWidgetContainer.setVisibility(View.GONE);
                // Errors from the tab views are caught and logged. The container has already been
                // set to GONE by then, so it stays hidden even if a view fails.
                try {
                    if (tabLauncherViewGetter.getTabBarViews() != null) {
                        for (View view : tabLauncherViewGetter.getTabBarViews()) {
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Throwable th) {
                    HomeLoggerUtils.error(tag, "hideBottomTabBar tabBarViews error ", th);
                }
            }
        }
    }

    public static void showBottomTabBar(String tag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(tag, null, redirect, "3", String.class, void.class).isSupported) {
            return;
        }
        IBaseWidgetGroup.TabLauncherViewGetter tabLauncherViewGetter = IBaseWidgetGroup.getTabLauncherViewGetter();
        if (tabLauncherViewGetter != null) {
            FrameLayout tabWidgetContainer = tabLauncherViewGetter.getTabWidgetContainer();
            if (tabWidgetContainer != null) {
                HomeLoggerUtils.info(tag, "showBottomTabBar");
                // Cancelling the fade-out from hideBottomTabBar lets this fade-in take over the
                // alpha.
                if (showAnimator != null && showAnimator.isRunning()) {
                    showAnimator.cancel();
                }
                // The fade starts from the current alpha. For example, a container at 0 fades from
                // 0 to 1 over 300 ms, and one at 0.6 fades from 0.6 to 1.
                hideAnimator = ObjectAnimator.ofFloat(tabWidgetContainer, "alpha", new float[]{tabWidgetContainer.getAlpha(), 1.0f});
                hideAnimator.setDuration(300);
                hideAnimator.start();
                tabWidgetContainer.setVisibility(View.VISIBLE);
                // A failure while walking the tab views is logged and goes no further. The
                // container is already VISIBLE by this point.
                try {
                    if (tabLauncherViewGetter.getTabBarViews() != null) {
                        for (View view : tabLauncherViewGetter.getTabBarViews()) {
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Throwable th) {
                    HomeLoggerUtils.error(tag, "secondFloorHideUiChange tabBarViews error ", th);
                }
            }
        }
    }
}
