/*
 * Screen measurements from a Context. getScreenHeight reads the display metrics.
 * getStatusBarHeight starts from StatusBarUtils and, for an Activity whose decor view already has
 * root window insets, replaces that value with the top inset the system reports.
 * KeyboardVisibilityListener compares its baseline gap against this status bar height.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.alipay.android.phone.lens.obfuscated.WindowInsetsUtils;
import com.alipay.android.phone.lens.obfuscated.WindowUtils;
import com.alipay.mobile.common.statusbar.StatusBarUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 *<p>
 * 屏幕相关工具类
 * </p>
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class ScreenUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "0", Context.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // heightPixels is the current display height in pixels, so it follows the orientation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     *<p>
     *获取状态栏的高度
     * </p>
     */
    public static int getStatusBarHeight(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "1", Context.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // This value is kept for a non-Activity context, a null window, or a decor view that is
        // not attached yet, whose getRootWindowInsets returns null.
        int height = StatusBarUtils.getStatusBarHeight(context);
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            if (window == null) {
                LogCatLog.w("ScreenUtils", "getStatusBarHeight, window is null");
                return height;
            }
            View decorView = window.getDecorView();
            int SDK_INT = Build.VERSION.SDK_INT;
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                // Below API 30 the system window top inset is used; from 30 on, the top inset for
                // the system bars and display cutout types taken together.
                if (SDK_INT < 30) {
                    height = rootWindowInsets.getSystemWindowInsetTop();
                } else {
                    height = WindowInsetsUtils.getTopInset(WindowUtils.getInsetsForType(rootWindowInsets, WindowUtils
                            .getSystemBarsType() | WindowUtils.getDisplayCutoutType()));
                }
            }
        }
        return height;
    }
}
