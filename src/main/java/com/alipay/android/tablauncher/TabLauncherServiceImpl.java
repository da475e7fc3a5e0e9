/*
 * Implements the tab launcher service by handing each query or command to a shared collaborator.
 * Feature switches come from BizConfig, and badge data comes from the TLDataBridge singleton.
 * Tab-bar visibility changes go out as events on TLEventBusManager, and tab existence is read from
 * the launcher's view getter or, before the launcher is up, from WidgetGroupDao. Every method
 * first offers the call to the static changeQuickRedirect through PatchProxy and returns the
 * patch's result when it reports supported. Several answers are fixed constants here, and the
 * lifecycle and region-change callbacks only log.
 */
package com.alipay.android.tablauncher;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.launcher.core.IWidgetGroup;
import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.tablauncher.model.TabBadgeInfo;
import com.alipay.android.tablauncher.model.TabProductBadgeInfo;
import com.alipay.android.tablauncher.model.TabProductBadgeResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.tablauncher.biz.BizConfig;
import com.alipay.mobile.tablauncher.model.TLDataBridge;
import com.alipay.mobile.tablauncher.util.TLCommonUtils;
import com.alipay.mobile.tablauncher.util.TLEventBusManager;

@MpaasClassInfo(Level = "product", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown")
@Keep
public class TabLauncherServiceImpl extends TabLauncherService {
    private static final String TAG = "TL_TabLauncherServiceImpl";
    // Hot-patch hook; when set, a patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When a patch supplies constructor code, it runs after the superclass constructor and the
     * constructor returns; with no patch nothing happens.
     */
    public TabLauncherServiceImpl() {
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
    public boolean isContentUnderTabBar(String tabName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(tabName, this, redirect, "1", String.class, boolean.class);
            // A patched result is cast to Boolean and unboxed to the primitive return type. The
            // unpatched answer is whatever BizConfig holds for this tab name.
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        return BizConfig.isContentUnderTabBar(tabName);
    }

    @Override
    public boolean isImmersiveNavigationBar() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        return BizConfig.useImmersiveNavigationBar();
    }

    @Override
    public boolean isLifeTabLocalBadgeEnable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Without a patch, the answer is true every time.
        return true;
    }

    @Override
    public boolean isTabExist(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(appId, this, redirect, "4", String.class, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // If the lookup throws, exist stays false, so a failure reads as "tab absent".
        boolean exist = false;
        try {
            // Once the launcher has built its view getter, it is the source of truth. Before that,
            // the static WidgetGroupDao is consulted instead.
            IBaseWidgetGroup.TabLauncherViewGetter tabLauncherViewGetter = IBaseWidgetGroup.getTabLauncherViewGetter();
            if (tabLauncherViewGetter != null) {
                LogCatLog.d(TAG, "isTabExist: tabLauncher has init");
                IWidgetGroup widgetGroup = tabLauncherViewGetter.getWidgetGroup(appId);
                exist = widgetGroup != null;
            } else {
                LogCatLog.w(TAG, "isTabExist: tabLauncher has not init");
                // prepareWidgetGroupDefinitions runs before getWidgetGroup, so this branch can
                // answer without the view getter. For appId "x", a non-null group from the DAO
                // gives true.
                WidgetGroupDao.prepareWidgetGroupDefinitions();
                exist = WidgetGroupDao.getWidgetGroup(appId) != null;
            }
        } catch (Throwable t) {
            LogCatLog.e(TAG, t);
        }
        LogCatLog.d(TAG, "isTabExist: returned=" + exist);
        return exist;
    }

    @Override
    public boolean isTabExternalLayoutRollback(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(appId, this, redirect, "5", String.class, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Delegates the layout-rollback switch for this appId to BizConfig.
        return BizConfig.isTabExternalLayoutRb(appId);
    }

    @Override
    public boolean isTabLazyLoad(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(appId, this, redirect, "6", String.class, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Delegates the lazy-load switch for this appId to BizConfig.
        return BizConfig.isTabLazyLoad(appId);
    }

    @Override
    public boolean isTabProductBadgeEnable(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(appId, this, redirect, "7", String.class, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Without a patch, product badges are enabled for every appId, null included.
        return true;
    }

    /**
     * Lifecycle callbacks here only log; the service keeps no state to set up or release.
     */
    @Override
    public void onCreate(Bundle params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(params, this, redirect, "8", Bundle.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "onCreate: ");
    }

    @Override
    public void onDestroy(Bundle params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(params, this, redirect, "9", Bundle.class, void.class).isSupported) {
            return;
        }
        LogCatLog.i(TAG, "onDestroy: ");
    }

    @Override
    public void onRegionChangeEvent(int i, @NonNull RegionChangeParam regionChangeParam) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = i;
            args[2] = int.class;
            args[1] = regionChangeParam;
            args[3] = RegionChangeParam.class;
            args[4] = void.class;
            // Arguments are laid out as in the other multi-argument calls: the int and the param
            // at 0 and 1, their types at 2 and 3, and the return type at 4.
            if (PatchProxy.proxy(args, this, redirect, "10").isSupported) return;
        }
        LogCatLog.i(TAG, "onRegionChangeEvent: ");
    }

    @Override
    public void onTabBarHidden() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
            return;
        }
        // Hiding is only announced as the HIDE_TAB_BAR event; listeners on the event bus do the
        // actual work.
        TLEventBusManager.getInstance().notify("HIDE_TAB_BAR");
    }

    @Override
    public void onTabBarRestoreShow() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
            return;
        }
        // Restoring is announced as RESTORE_SHOW_TAB_BAR through the same singleton bus.
        TLEventBusManager.getInstance().notify("RESTORE_SHOW_TAB_BAR");
    }

    @Override
    public TabBadgeInfo queryTabBarBadgeInfo(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(appId, this, redirect, "13", String.class, TabBadgeInfo.class);
            if (patchProxyResult.isSupported) return (TabBadgeInfo) patchProxyResult.result;
        }
        // The answer comes straight from the TLDataBridge singleton, with no local check on appId.
        return TLDataBridge.getInstance().queryTabBarBadgeInfo(appId);
    }

    @Override
    public void refreshNavigationBarBg(int alpha) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(alpha), this, redirect, "14", int.class, void.class).isSupported) {
            return;
        }
        try {
            // The background is repainted with alpha only when the immersive navigation bar is
            // enabled and the top activity's class name matches the fixed login activity name.
            // With no top activity, or with any other activity, nothing changes.
            if (BizConfig.useImmersiveNavigationBar()) {
                Activity topActivity = LauncherApplicationAgent.getTopActivity();
                if (topActivity == null) return;
                ComponentName component = topActivity.getComponentName();
                if ("com.eg.android.AlipayGphone.AlipayLogin".equals(component.getClassName())) {
                    TLCommonUtils.refreshBackground(topActivity, alpha);
                }
            }
        } catch (Throwable t) {
            LogCatLog.e(TAG, t);
        }
    }

    @Override
    public boolean surviveRegionChange(String oldRegion, String newRegion) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both region strings go in at indexes 0 and 1, their types at 2 and 3, and boolean at
            // 4.
            Object[] args = new Object[5];
            args[0] = oldRegion;
            args[2] = String.class;
            args[1] = newRegion;
            args[3] = String.class;
            args[4] = boolean.class;
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, "15");
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Without a patch, the answer is true for any pair of regions, equal or not.
        return true;
    }

    @Override
    public TabProductBadgeResult updateProductBadgeInfo(TabProductBadgeInfo request) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(request, this, redirect, "16", TabProductBadgeInfo.class,
                    TabProductBadgeResult.class);
            if (patchProxyResult.isSupported) return (TabProductBadgeResult) patchProxyResult.result;
        }
        // The request is logged through its string form, and then TLDataBridge produces the result
        // that is returned unchanged.
        LogCatLog.d(TAG, "updateProductBadgeInfo: request=" + request);
        return TLDataBridge.getInstance().updateProductBadgeInfo(request);
    }

}
