/*
 * Answers screen-geometry questions: dp/pixel conversion, screen size and orientation, and the
 * heights of the status and navigation bars. One lazily cached DisplayMetrics, sDisplayMetrics, is
 * filled from the first Context passed to dpToPx(Context, float), getDensity, getHeight or
 * getScreenWidth. The context-free dpToPx(float) and pxToDp only read that cache, so they assume a
 * density of 2 if called before any of those methods. Methods taking an Activity or Window query
 * the live window on every call and ignore the cache.
 */
package com.pelrilia.leopard.middleware.api.util;

import android.app.Activity;
import android.content.Context;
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
 * The Class DisplayUtils.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class DisplayUtils {
    /**
     * The logger.
     */
    private static final Logger logger = new LoggerImpl().tag("DisplayUtils");

    /**
     * The display metrics.
     */
    private static DisplayMetrics sDisplayMetrics;

    /**
     * 横屏判断
     */
    public static boolean checkScreenLandscapeState(Activity activity) {
        logger.info("checkScreenState ");
        try {
            Point outSize = new Point();
            // getRealSize reports the full display, including areas covered by system bars.
            activity.getWindowManager().getDefaultDisplay().getRealSize(outSize);
            int width = outSize.x;
            int height = outSize.y;
            // Wide displays count as landscape even in portrait: 1900x2000 returns true because
            // the width exceeds 1800.
            return width > height || width > 1800;
        } catch (Exception e) {
            logger.error("checkScreenState error", e);
            // Any failure, such as a null activity, is reported as portrait.
            return false;
        }
    }


    /**
     * Dp to px.
     *
     * @param dp the dp
     * @return the int
     */
    public static int dpToPx(float dp) {
        try {
            // If no Context-taking method has run yet, the cache is null and the resulting
            // NullPointerException falls into the catch, which assumes a density of 2. With
            // density 2.75, 16dp rounds to 44px.
            float density = sDisplayMetrics.density;
            int result = Math.round(density * dp);
            return result;
        } catch (Exception e) {
            logger.error("dpToPx return dp*2", e);
            return Math.round(dp * 2);
        }
    }

    public static int dpToPx(Context context, float dp) {
        try {
            if (sDisplayMetrics == null) {
                // The cache is filled only once, so later calls with other contexts reuse the
                // first context's metrics.
                sDisplayMetrics = context.getResources().getDisplayMetrics();
            }
            float density = sDisplayMetrics.density;
            int result = Math.round(density * dp);
            return result;
        } catch (Exception e) {
            logger.error("dpToPx context == null return dp*2", e);
            return Math.round(dp * 2);
        }
    }

    /**
     * Gets the density.
     *
     * @param context the context
     * @return the density
     */
    public static float getDensity(Context context) {

        try {
            if (sDisplayMetrics == null) {
                sDisplayMetrics = context.getResources().getDisplayMetrics();
            }
            return sDisplayMetrics.density;
        } catch (Throwable t) {
            logger.error("getDensity return 3", t);
            // A null context or any failure while reading resources yields a density of 3.
            return 3f;
        }
    }

    /**
     * Gets the height.
     *
     * @param context the context
     * @return the height
     */
    public static int getHeight(Context context) {
        // There is no try here, so a null context throws when the cache is still empty.
        if (sDisplayMetrics == null) {
            sDisplayMetrics = context.getResources().getDisplayMetrics();
        }
        return sDisplayMetrics.heightPixels;
    }

    public static int getNavigationBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Root insets are null until the decor view is attached, and then the method falls
            // through and returns 0.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                return navigationBarInsets.bottom;
            }
        } else {
            int result = 0;
            // On older releases this reads the platform's configured bar height, whether or not
            // the bar is actually shown.
            int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }
        return 0;
    }

    public static int getRealScreenHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The current window's bounds are used, so in split-screen or freeform mode this is
            // the window's height rather than the display's.
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds().height();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }
    }

    public static int getRealScreenWidth(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        }
    }

    /**
     * Gets the width.
     *
     * @param context the context
     * @return the width
     */
    public static int getScreenWidth(Context context) {

        if (sDisplayMetrics == null) {
            sDisplayMetrics = context.getResources().getDisplayMetrics();
        }
        int width = sDisplayMetrics.widthPixels;
        int height = sDisplayMetrics.heightPixels;
        // Portrait 1080x2340 gives a ratio of about 0.46, so 1080 is kept. Landscape 2340x1080
        // gives about 2.17, which exceeds 4/3, so 1080 is returned and the result is the short
        // side. A height of 0 makes the ratio infinite and returns 0.
        double ratio = (double) width / (double) height;
        double ratio2 = 4.0 / 3.0;
        if (ratio > ratio2)//如果宽高比超过4:3，则取高度作为宽度
        {
            width = height;
        }
        return width;
    }

    /**
     * 获取StatusBar的高度 获取status_bar_height资源的ID
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            logger.info("getStatusBarHeight result error = " + resourceId);
            // getIdentifier reports a missing resource as 0, so this branch returns 0.
            return resourceId;
        }
        return result;
    }

    /**
     * 获取是否存在NavigationBar 检查Android设备是否有虚拟按键
     */
    public static Boolean hasNavigationBar(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            // This is the platform's configuration flag, not whether the bar is currently visible.
            return context.getResources().getBoolean(id);
        } else {
            logger.info("hasNavigationBar None = " + id);
            return false;
        }
    }

    /**
     * Checks if is navigation bar visible.
     *
     * @param window the window
     * @return the boolean
     */
    public static Boolean isNavigationBarVisible(Window window) {
        boolean isNavBarVisible = false;
        Rect visibleRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int windowHeight = window.getDecorView().getRootView().getHeight();
        // The result is true whenever the visible frame ends above the root view's bottom edge,
        // whatever covers that strip. Before layout both values can be 0, which gives false.
        if (windowHeight != visibleRect.bottom) {
            isNavBarVisible = true;
        }
        return isNavBarVisible;
    }

    /**
     * Px to dp.
     *
     * @param px the px
     * @return the int
     */
    public static int pxToDp(float px) {
        try {
            float density = sDisplayMetrics.density;
            // With density 2.75, 44px rounds to 16dp. An empty cache divides by the assumed
            // density of 2 instead.
            int result = Math.round(px / density);
            return result;
        } catch (Exception e) {
            logger.error("dpToPx return dp*2", e);
            return Math.round(px / 2);
        }
    }


}
