/*
 * Screen-size and unit-conversion helpers for Android. Several methods share the static
 * sDisplayMetrics, which is filled on first use by any method given a Context, so later reads
 * ignore their Context. The context-free dpToPx and pxToDp depend on that cache having been filled
 * and fall back to a fixed factor of 2 otherwise. The Activity-based methods read live window data
 * instead and branch on API 30 (R) to use the newer window APIs.
 */
package com.evdetra.account.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowInsets;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.log.api.Logger;
import com.pelrilia.leopard.infra.log.api.LoggerImpl;

/**
 * 屏幕
 *
 **/
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class DisplayUtils {
    /**
     * Only assigned while null, so the first Context's Resources supply the metrics for every
     * later caller.
     */
    private static DisplayMetrics sDisplayMetrics = null;

    private final static Logger logger = new LoggerImpl().tag("DisplayUtils");

    /**
     * Whether the real screen size is landscape or wider than 1800px
     */
    public static boolean checkScreenLandscapeState(Activity activity) {
        logger.info("checkScreenState ");
        int width;
        int height;
        try {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
            width = point.x;
            height = point.y;
        } catch (Exception e) {
            logger.error("checkScreenState error", e);
            return false;
        }

        //false: portrait  true: landscape
        boolean isLandscape = width > height || width > 1800;
        return isLandscape;
    }

    /**
     * 非Context静态函数
     */
    public static int dpToPx(float dp) {
        try {
            // A null cache throws NullPointerException, which is caught below. With density 3,
            // dpToPx(10) gives 30; before the cache is filled it gives 20.
            return Math.round(sDisplayMetrics.density * dp);
        } catch (Exception e) {
            logger.error("dpToPx return dp*2", e);
            return Math.round((dp * 2));
        }
    }

    public static int dpToPx(Context context, float dp) {
        try {
            if (sDisplayMetrics == null) {
                sDisplayMetrics = context.getResources().getDisplayMetrics();
            }
            return Math.round(sDisplayMetrics.density * dp);
        } catch (Exception e) {
            logger.error("dpToPx context == null return dp*2", e);
            return Math.round((dp * 2));
        }
    }

    public static float getDensity(Context context) {
        try {
            if (sDisplayMetrics == null) {
                sDisplayMetrics = context.getResources().getDisplayMetrics();
            }
            return sDisplayMetrics.density;
        } catch (Throwable t) {
            logger.error("getDensity return 3", t);
            // 3 is returned only when the metrics cannot be read, for example with a null Context.
            return 3;
        }
    }

    public static int getHeight(Context context) {
        // Unlike the dp helpers, this has no try block, so a null Context with an empty cache
        // throws.
        if (sDisplayMetrics == null) {
            sDisplayMetrics = context.getResources().getDisplayMetrics();
        }
        return sDisplayMetrics.heightPixels;
    }

    /**
     * 获取虚拟键盘的高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (null != windowInsets) {
                // Only the bottom inset is returned. The result is 0 when the decor view has no
                // root insets yet, such as before it is attached.
                Insets insetsIgnoringVisibility = windowInsets.getInsets(WindowInsets.Type.navigationBars());
                return insetsIgnoringVisibility.bottom;
            }
        } else {
            Resources res = activity.getResources();
            // Before R, the system dimension is read, which gives the configured bar size whether
            // or not a bar is actually shown.
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public static int getRealScreenHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds().height();
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        }
    }

    public static int getRealScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }
    }

    public static int getScreenWidth(Context context) {
        if (sDisplayMetrics == null) {
            sDisplayMetrics = context.getResources().getDisplayMetrics();
        }
        int width = sDisplayMetrics.widthPixels;
        int height = sDisplayMetrics.heightPixels;
        double rate = (double) width / height;
        // Picks height when width exceeds 4/3 of height, else width. 2400x1080 gives 1080,
        // 1080x2400 gives 1080, and 1200x1000 gives 1200.
        int r2 = rate > 1.3333333333333333d ? height : width;
        return r2;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            logger.info("getStatusBarHeight result error = " + resourceId);
        }
        return result;
    }

    /**
     * 判断是否有虚拟键盘
     */
    public static Boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            return res.getBoolean(resourceId);
        } else {
            logger.info("hasNavigationBar None = " + resourceId);
            return Boolean.FALSE;
        }
    }

    public static Boolean isNavigationBarVisible(Window window) {
        Boolean ret = false;
        final Rect visibleRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        final int height = window.getDecorView().getRootView().getHeight();
        // Any gap between the root view's height and the visible frame's bottom counts, so a shown
        // soft keyboard also makes this true.
        ret = (height != visibleRect.bottom);
        return ret;
    }

    public static int pxToDp(float px) {
        try {
            return Math.round(px / sDisplayMetrics.density);
        } catch (Exception e) {
            logger.error("dpToPx return dp*2", e);
            // Uses the same fallback as dpToPx with factor 2, so pxToDp(30) gives 15 before the
            // cache is filled.
            return Math.round((px / 2));
        }
    }
}
