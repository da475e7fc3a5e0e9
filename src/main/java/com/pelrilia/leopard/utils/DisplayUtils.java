/*
 * Converts dp to pixels and back, and measures the screen, the status bar and the navigation bar's
 * height and visibility. Many failure paths return 0, false or a fixed density fallback instead of
 * throwing. All methods share one static DisplayMetrics cache: the Context-taking getters fill it
 * the first time it is null, and resetDisplayMetrics replaces it. One of them must therefore run
 * before the Context-free dpToPx and pxToDp can use the real density. The navigation bar methods
 * combine root window insets on API 30 and above, the gap between the display's real and app
 * sizes, the window visible display frame, and the framework's navigation_bar_height dimen and
 * config_showNavigationBar bool, each method in its own order, so different methods can report
 * different heights for the same screen.
 */
package com.pelrilia.leopard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.candyjar.support.InsetsBottomCompat;
import com.pelrilia.leopard.candyjar.support.InsetsCompat;
import com.pelrilia.leopard.candyjar.support.InsetsVisibilityCompat;
import com.pelrilia.leopard.candyjar.support.NavigationBarsTypeCompat;
import com.pelrilia.leopard.infra.log.api.Logger;
import com.pelrilia.leopard.infra.log.api.LoggerImpl;
import com.pelrilia.leopard.mycreation.callbacks.WindowBoundsHelper;
import com.pelrilia.leopard.mycreation.callbacks.WindowMetricsHelper;

/**
 * 尺寸转换工具类
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class DisplayUtils {
    /**
     * Tagged logger for fallback errors and for the info lines that record which navigation bar
     * source produced a value.
     */
    private static final Logger logger = new LoggerImpl().tag("DisplayUtils");

    /**
     * Process-wide metrics cache, null until the first Context-taking getter or
     * resetDisplayMetrics runs. The lazy getters assign it only while it is null, so the reference
     * from the first context is kept until resetDisplayMetrics swaps it.
     */
    private static DisplayMetrics sDisplayMetrics;

    /**
     * px 与 dp 的转换
     *
     * @param dp dp单位值
     * @return px值
     */
    public static int dpToPx(float dp) {
        try {
            // Rounds dp times the cached density: 16dp at density 2.75 gives 44. If the cache is
            // still null, reading density throws a NullPointerException, and the catch turns it
            // into the density-2 fallback, so 16dp then gives 32.
            return Math.round(dp * sDisplayMetrics.density);
        } catch (Exception e) {
            logger.error("dpToPx return dp*2", e);
            return Math.round(dp * 2);
        }
    }

    public static int pxToDp(float px) {
        try {
            // Inverse of dpToPx, with the same cache dependency: 44px at density 2.75 gives 16,
            // and with no cache the fallback divides by 2, giving 22. Math.round on a float rounds
            // half up, so 45px at density 2 (22.5) gives 23.
            return Math.round(px / sDisplayMetrics.density);
        } catch (Exception e) {
            logger.error("dpToPx return dp*2", e);
            return Math.round(px / 2);
        }
    }

    public static int dpToPx(Context context, float dp) {
        try {
            // Fills the shared cache only when it is empty, so a later call with a different
            // context still uses the first context's metrics. A null context with an empty cache
            // throws inside the try and takes the dp*2 fallback.
            if (sDisplayMetrics == null) {
                sDisplayMetrics = context.getResources().getDisplayMetrics();
            }
            return Math.round(dp * sDisplayMetrics.density);
        } catch (Exception e) {
            logger.error("dpToPx context == null return dp*2", e);
            return Math.round(dp * 2);
        }
    }

    public static float getDensity(Context context) {
        // Uses the same lazy fill as dpToPx, but catches Throwable rather than Exception and
        // reports a density of 3 on failure, not the 2 the conversion fallbacks assume.
        try {
            if (sDisplayMetrics == null) {
                sDisplayMetrics = context.getResources().getDisplayMetrics();
            }
            return sDisplayMetrics.density;
        } catch (Throwable ex) {
            logger.error("getDensity return 3", ex);
            return 3;
        }
    }

    public static int getHeight(Context context) {
        // Has no try and no null check, so a null context while the cache is empty throws to the
        // caller. The height is the raw cached heightPixels, not normalised to portrait as in
        // getScreenHeight.
        if (sDisplayMetrics == null) {
            sDisplayMetrics = context.getResources().getDisplayMetrics();
        }
        return sDisplayMetrics.heightPixels;
    }

    /**
     * 返回竖屏状态的 width
     * ps: 但若将平板直屏放置，sDisplayMetrics.widthPixel 会返回平板的实际宽度而不是 屏幕的宽度
     */
    public static int getScreenWidth(Context mContext) {
        if (sDisplayMetrics == null) {
            sDisplayMetrics = mContext.getResources().getDisplayMetrics();
        }

        // Chooses the portrait width by aspect ratio: when width/height is above 4:3 the metrics
        // are treated as landscape and the height is returned. 2400x1080 gives about 2.22, so 1080
        // comes back; 1080x2400 gives 0.45, so 1080 is returned as is. 2048x1536 is exactly 4:3,
        // not above it, so 2048 is returned.
        int leastWidth = sDisplayMetrics.widthPixels;
        int leastHeight = sDisplayMetrics.heightPixels;

        // 适配平板横放时width的获取问题
        return ((double) leastWidth / (double) leastHeight) > (4d / 3d) ? leastHeight :
                leastWidth;
    }

    /**
     * 返回竖屏状态的 height
     * ps: 但若将平板直屏放置，sDisplayMetrics.heightPixels 会返回平板的实际高度而不是 屏幕的高度
     */
    public static int getScreenHeight(Context mContext) {
        if (sDisplayMetrics == null) {
            sDisplayMetrics = mContext.getResources().getDisplayMetrics();
        }

        // Mirrors getScreenWidth: above 4:3 the width counts as the portrait height, so 2400x1080
        // returns 2400, and 1080x2400 also returns 2400, directly. Ratios at or below 4:3 return
        // heightPixels unchanged.
        int leastWidth = sDisplayMetrics.widthPixels;
        int leastHeight = sDisplayMetrics.heightPixels;

        // 适配平板横放时width的获取问题
        return ((double) leastWidth / (double) leastHeight) > (4d / 3d) ? leastWidth :
                leastHeight;
    }

    /**
     * 返回真实的屏幕高度
     */
    public static int getRealScreenHeight(Activity activity) {
        // The cast selects the Context overload, so an activity gets the same null handling,
        // window-metrics path and fallbacks.
        return getRealScreenHeight((Context) activity);
    }

    public static int getNavigationBarHeight(Context context) {
        // A null context, or an activity that is finishing or destroyed, gives 0 before any window
        // or resource is touched.
        if (context == null) {
            return 0;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return 0;
            }
        }
        try {
            // On API 30 and above only an Activity can supply root insets; for any other context
            // the insets step is skipped and navBarHeight stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                int navBarHeight = 0;
                if (context instanceof Activity) {
                    Window window = ((Activity) context).getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            WindowInsets insets = decorView.getRootWindowInsets();
                            if (insets != null) {
                                Insets navInsets = InsetsCompat.getInsets(insets, NavigationBarsTypeCompat.getNavigationBarsType());
                                navBarHeight = InsetsBottomCompat.getBottom(navInsets);
                            }
                        }
                    }
                }
                // A zero inset, whether from a non-Activity context, missing insets or a bottom
                // inset of 0, falls back to the framework navigation_bar_height dimen. This path
                // can therefore return a nonzero height even when the insets report none.
                if (navBarHeight == 0) {
                    int resourceNavBarHeight = 0;
                    int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        resourceNavBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                        navBarHeight = resourceNavBarHeight;
                    }
                }
                return navBarHeight;
            } else {
                // Below API 30 only the framework dimen is read; getIdentifier returns 0 when the
                // dimen is absent, and the method then returns 0.
                int resourceNavBarHeight = 0;
                int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    resourceNavBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                    return resourceNavBarHeight;
                }
                return resourceNavBarHeight;
            }
        } catch (Exception e) {
            // Any exception from resources or insets is logged, and the method falls through to
            // return 0.
            logger.error("getNavigationBarHeight error", e);
        }
        return 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // The cast selects the Context overload, so the insets branch and the finishing check
        // apply to this activity.
        return getNavigationBarHeight((Context) activity);
    }

    /**
     * 获取导航栏高度（兼容方案）
     */
    public static int getNavigationBarHeightCompat(Context context) {
        // Tries up to five sources in order and returns the first usable one. Null, finishing and
        // destroyed inputs give 0 as in getNavigationBarHeight.
        if (context == null) {
            return 0;
        }
        
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return 0;
            }
        }
        
        try {
            // 方法1: 使用 WindowInsets（API 30+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 需要 Context 是 Activity 才能使用 WindowInsets
                if (context instanceof Activity) {
                    Window window = ((Activity) context).getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        // Only an attached decor view is asked for root insets. A null inset or a
                        // bottom inset of 0 does not end the method; it moves on to the Display
                        // comparison.
                        if (decorView != null && decorView.isAttachedToWindow()) {
                            WindowInsets insets = decorView.getRootWindowInsets();
                            if (insets != null) {
                                Insets navInsets = InsetsCompat.getInsets(
                                    insets, 
                                    NavigationBarsTypeCompat.getNavigationBarsType()
                                );
                                if (navInsets != null) {
                                    int navBarHeight = InsetsBottomCompat.getBottom(navInsets);
                                    if (navBarHeight > 0) {
                                        logger.info("getNavigationBarHeightCompat WindowInsets = " + navBarHeight);
                                        return navBarHeight;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            
            // 方法2: 通过对比 Display 尺寸计算
            if (context instanceof Activity) {
                try {
                    Activity activity = (Activity) context;
                Point realSize = new Point();
                Point screenSize = new Point();
                Display display = activity.getWindowManager().getDefaultDisplay();
                display.getRealSize(realSize);
                display.getSize(screenSize);
                    // Real display height minus app-area height. It is accepted only up to 144dp:
                    // at density 3 the cap is 432, so a diff of 126 is returned, while 600 or a
                    // non-positive diff moves on. A failure here is logged at debug level and does
                    // not abort the chain.
                    int diff = realSize.y - screenSize.y;
                    // 差值不超过 144dp 时才认为是导航栏
                    if (diff > 0 && diff <= (int)(144 * context.getResources().getDisplayMetrics().density)) {
                        logger.info("getNavigationBarHeightCompat Display diff = " + diff + 
                                   " (realSize.y=" + realSize.y + ", screenSize.y=" + screenSize.y + ")");
                        return diff;
                    }
                } catch (Exception e) {
                    logger.debug("getNavigationBarHeightCompat Display diff failed ");
                }
            }
            
            // 方法3: 如果是 Activity，检查导航栏是否可见
            if (context instanceof Activity) {
                // This step never yields a height. It returns 0 only when the bar is reported
                // hidden, through insets on API 30 and above or through the visible display frame
                // below it. When the bar is visible or cannot be checked, control continues to the
                // dimen lookups.
                Activity activity = (Activity) context;
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null && decorView.isAttachedToWindow()) {
                        // Android 11+ 使用 WindowInsets
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            WindowInsets insets = decorView.getRootWindowInsets();
                            if (insets != null) {
                                boolean isVisible = InsetsVisibilityCompat.isVisible(
                                    insets,
                                    NavigationBarsTypeCompat.getNavigationBarsType()
                                );
                                if (!isVisible) {
                                    logger.info("getNavigationBarHeightCompat navigation bar not visible (WindowInsets), return 0");
                                    return 0;
                                }
                            }
                        } else {
                            // Android 11 以下使用 WindowVisibleDisplayFrame
                            if (!isNavigationBarVisibleCompat(window)) {
                                logger.info("getNavigationBarHeightCompat navigation bar not visible (WindowVisibleDisplayFrame), return 0");
                                return 0;
                            }
                        }
                    }
                }
            }
            
            // 方法4: 从资源中获取
            int resourceNavBarHeight = 0;
            // An identifier above 0 means the portrait dimen exists, and its value is returned
            // even if it is 0. The landscape lookup below therefore runs only when this dimen is
            // absent.
            int resourceId = context.getResources().getIdentifier(
                "navigation_bar_height", "dimen", "android"
            );
            if (resourceId > 0) {
                resourceNavBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                logger.info("getNavigationBarHeightCompat resource = " + resourceNavBarHeight);
                return resourceNavBarHeight;
            }
            
            // 方法5: 尝试获取横屏状态的导航栏高度
            int landscapeResourceId = context.getResources().getIdentifier(
                "navigation_bar_height_landscape", "dimen", "android"
            );
            // Used only when navigation_bar_height is missing; if neither dimen exists the method
            // logs and returns 0.
            if (landscapeResourceId > 0) {
                resourceNavBarHeight = context.getResources().getDimensionPixelSize(landscapeResourceId);
                logger.info("getNavigationBarHeightCompat landscape resource = " + resourceNavBarHeight);
                return resourceNavBarHeight;
            }
            
            logger.info("getNavigationBarHeightCompat all methods failed, return 0");
            return 0;
        } catch (Exception e) {
            // Exceptions from any step outside the Display block end the chain with 0.
            logger.error("getNavigationBarHeightCompat error", e);
            return 0;
        }
    }

    /**
     * 获取导航栏高度
     * 
     * - 方法1: 使用 WindowInsets（Android 11+）
     * - 方法2: 使用 Display 尺寸差异
     * 
     * @param activity Activity 实例
     * @return 导航栏高度（像素），如果导航栏不可见或无法获取则返回0
     */
    public static int getNavigationBarHeight2(Activity activity) {
        // Unlike the Compat variant, this one requires an attached decor view up front and returns
        // 0 without trying the Display fallback when the view is missing or detached.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return 0;
        }
        
        try {
            Window window = activity.getWindow();
            if (window == null) {
                return 0;
            }
            
            View decorView = window.getDecorView();
            if (decorView == null || !decorView.isAttachedToWindow()) {
                return 0;
            }
            
            // 方法1: 使用 WindowInsets 与 NavigationBarsTypeCompat 获取导航栏高度（Android 11+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsets insets = decorView.getRootWindowInsets();
                if (insets != null) {
                    boolean isVisible = InsetsVisibilityCompat.isVisible(
                        insets,
                        NavigationBarsTypeCompat.getNavigationBarsType()
                    );
                    // Visibility is checked before the inset height, so a hidden bar gives 0 at
                    // once. A visible bar whose bottom inset is 0 falls through to the Display
                    // comparison.
                    if (!isVisible) {
                        logger.info("getNavigationBarHeight: gesture navigation, return 0");
                        return 0;
                    }
                    Insets navInsets = InsetsCompat.getInsets(
                        insets,
                        NavigationBarsTypeCompat.getNavigationBarsType()
                    );
                    if (navInsets != null && InsetsBottomCompat.getBottom(navInsets) > 0) {
                        int height = InsetsBottomCompat.getBottom(navInsets);
                        logger.info("getNavigationBarHeight: virtual keys, height = " + height);
                        return height;
                    }
                }
            }
            
            // 方法2: 通过 Display 获取导航栏高度（备选方案）
            Point realSize = new Point();
            Point screenSize = new Point();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getRealSize(realSize);
            display.getSize(screenSize);
            
            // The same real-minus-app height gap as in the Compat variant, capped at 144dp: at
            // density 2.75 the cap is (int)396.0 = 396, so a diff of 132 is returned and 500 is
            // not.
            int diff = realSize.y - screenSize.y;
            
            // 只有当差值在合理范围内时才认为是导航栏（避免误判）
            // 差值不超过 144dp 时才认为是导航栏
            if (diff > 0 && diff <= (int)(144 * activity.getResources().getDisplayMetrics().density)) {
                logger.info("getNavigationBarHeight: virtual keys (legacy), height = " + diff);
                return diff;
            }
            
            // A non-positive diff or one above the cap is reported as 0.
            logger.info("getNavigationBarHeight: gesture navigation (legacy), return 0");
            return 0;
        } catch (Exception e) {
            logger.error("getNavigationBarHeight error", e);
            return 0;
        }
    }

    /**
     * 获取可见的导航栏高度
     * 只有当导航栏可见时才返回高度，不可见时返回0
     */
    public static int getVisibleNavigationBarHeight(Activity activity) {
        // Returns a height only when a source confirms the bar is visible; failures and hidden
        // bars give 0.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return 0;
        }
        
        try {
            Window window = activity.getWindow();
            if (window == null) {
                return 0;
            }
            
            // 方法1: 使用 WindowInsets（Android 11+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                View decorView = window.getDecorView();
                if (decorView != null && decorView.isAttachedToWindow()) {
                    WindowInsets insets = decorView.getRootWindowInsets();
                    if (insets != null) {
                        Insets navInsets = InsetsCompat.getInsets(
                            insets,
                            NavigationBarsTypeCompat.getNavigationBarsType()
                        );
                        // The bottom inset must be positive before visibility is checked. A hidden
                        // bar, or a visible one with a zero bottom inset, does not return 0 here;
                        // it falls through to the visible-frame method even on API 30 and above.
                        if (navInsets != null && InsetsBottomCompat.getBottom(navInsets) > 0) {
                            // 检查导航栏是否可见
                            boolean isVisible = InsetsVisibilityCompat.isVisible(
                                insets,
                                NavigationBarsTypeCompat.getNavigationBarsType()
                            );
                            if (isVisible) {
                                int height = InsetsBottomCompat.getBottom(navInsets);
                                logger.info("getVisibleNavigationBarHeight WindowInsets = " + height);
                                return height;
                            }
                        }
                    }
                }
            }
            
            // 方法2: 使用 WindowVisibleDisplayFrame 检查导航栏是否可见
            if (isNavigationBarVisibleCompat(window)) {
                // 计算导航栏高度
                View decorView = window.getDecorView();
                // Height is root view height minus visible frame height, so any gap above the
                // frame's top counts as well as the gap below its bottom. For example, root 2400
                // with a frame from 80 to 2274 gives 2400 - 2194 = 206, accepted while under 200dp
                // (600 at density 3).
                Rect windowFrame = new Rect();
                decorView.getWindowVisibleDisplayFrame(windowFrame);
                int screenHeight = decorView.getRootView().getHeight();
                int visibleHeight = windowFrame.bottom - windowFrame.top;
                int navBarHeight = screenHeight - visibleHeight;
                
                // 验证导航栏高度是否合理
                if (navBarHeight > 0 && navBarHeight <= (int)(200 * decorView.getContext().getResources().getDisplayMetrics().density)) {
                    logger.info("getVisibleNavigationBarHeight WindowVisibleDisplayFrame = " + navBarHeight);
                    return navBarHeight;
                }
            }
            
            // Reached when neither source confirmed a visible bar or the frame difference was out
            // of range.
            return 0;
        } catch (Exception e) {
            logger.error("getVisibleNavigationBarHeight error", e);
            return 0;
        }
    }

    /**
     * 获取真实屏幕高度
     */
    public static int getRealScreenHeight(Context ctx) {
        if (ctx == null) {
            // Without a context the system Resources' metrics are used; they are not tied to any
            // window.
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        try {
            // On API 30 and above the height comes from the bounds the helpers return for this
            // context's WindowManager metrics. Exceptions there drop to the outer catch, not to
            // the older DisplayMetrics path.
            if (Build.VERSION.SDK_INT >= 30) {
                logger.info("getRealScreenHeight ctx" + ctx);
                WindowMetrics windowMetrics = WindowMetricsHelper.getWindowMetrics((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE));
                return WindowBoundsHelper.getWindowBounds(windowMetrics).height();
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Before API 30 getRealMetrics is tried first. A Throwable or a non-positive height
            // falls back to getMetrics on the same display.
            try {
                ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                if (height > 0) {
                    return height;
                }
            } catch (Throwable ignored) {
            }
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;
        } catch (Exception e) {
            // Any Exception outside the inner try, including one from a missing window service,
            // falls back to the context's resource metrics.
            return ctx.getResources().getDisplayMetrics().heightPixels;
        }

    }

    /**
     * 获取真实屏幕宽度
     */
    public static int getRealScreenWidth(Context ctx) {
        // Uses the same source split as getRealScreenHeight, but with no null check and no catch,
        // so a null context or a failing call throws to the caller.
        if (Build.VERSION.SDK_INT >= 30) {
            return WindowBoundsHelper.getWindowBounds(WindowMetricsHelper.getWindowMetrics((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))).width();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRealMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕的width
     */
    public static int getRealScreenWidth(Activity ctx) {
        // The cast selects the Context overload; the null and exception behaviour is the same.
        return getRealScreenWidth((Context) ctx);
    }


    /**
     * 获取 Status Bar 的高度
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            // The height is the framework status_bar_height dimen; it is read from resources, not
            // measured from the window. A missing identifier is logged and reported as 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId <= 0) {
                logger.info("getStatusBarHeight result error = " + resourceId);
                return 0;
            }
            return context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            logger.error("getStatusBarHeight error", e);
        }
        return 0;
    }

    public static void resetDisplayMetrics(Context context) {
        // A null context leaves the existing cache untouched.
        if (context == null) {
            return;
        }
        // The lazy getters only assign the cache while it is null, so this is the one method that
        // swaps it for the given context's metrics.
        sDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    public static Boolean hasNavigationBar(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // The framework config_showNavigationBar bool decides the answer; when it is absent
            // the result is false, not a guess from other sources.
            int resourceId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
            if (resourceId <= 0) {
                logger.info("hasNavigationBar None = " + resourceId);
                return false;
            }
            // The boxed Boolean is never null here; every path returns a boolean literal or
            // getBoolean's value.
            return context.getResources().getBoolean(resourceId);
        } catch (Exception e) {
            logger.error("hasNavigationBar error", e);
        }
        return false;
    }

    /**
     * 判断是否存在导航栏（兼容方案）
     */
    public static Boolean hasNavigationBarCompat(Context context) {
        if (context == null) {
            return false;
        }
        
        try {
            // 方法1: 尝试从资源中获取配置
            int resourceId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
            if (resourceId > 0) {
                boolean hasNavBar = context.getResources().getBoolean(resourceId);
                logger.info("hasNavigationBarCompat config_showNavigationBar = " + hasNavBar);
                return hasNavBar;
            }
            
            // 方法2: 检查导航栏高度资源
            int navBarHeightResourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // Reached only without the bool config; a positive navigation_bar_height dimen counts
            // as having a bar.
            if (navBarHeightResourceId > 0) {
                int navBarHeight = context.getResources().getDimensionPixelSize(navBarHeightResourceId);
                boolean hasNavBar = navBarHeight > 0;
                logger.info("hasNavigationBarCompat navigation_bar_height = " + navBarHeight + ", hasNavBar = " + hasNavBar);
                return hasNavBar;
            }
            
            // 默认返回 false
            logger.info("hasNavigationBarCompat all methods failed, default false");
            return false;
        } catch (Exception e) {
            logger.error("hasNavigationBarCompat error", e);
        }
        return false;
    }

    /**
     * 判断导航栏是否可见
     */
    public static Boolean isNavigationBarVisible(Window window) {
        // Has no null check on the window or its views, unlike isNavigationBarVisibleCompat.
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        int realHeight = decorView.getRootView().getHeight();
        // Any difference between the root view height and the frame bottom counts as visible: root
        // 2400 with bottom 2274 gives true, and equal values give false.
        if (realHeight != rect.bottom) {
            return true;
        }
        return false;
    }

    /**
     * 判断导航栏是否可见（兼容方案）
     */
    public static Boolean isNavigationBarVisibleCompat(Window window) {
        if (window == null) {
            return false;
        }
        
        try {
            View decorView = window.getDecorView();
            if (decorView == null) {
                return false;
            }
            
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            View rootView = decorView.getRootView();
            if (rootView == null) {
                return false;
            }
            // Compares the full root height with the frame height (bottom minus top). The
            // difference therefore includes any gap above the frame top, not only space below its
            // bottom.
            int realHeight = rootView.getHeight();
            int visibleHeight = rect.bottom - rect.top;
            
            // 通过比较真实高度和可见高度判断
            boolean isVisible = realHeight > visibleHeight;
            
            // 检查导航栏高度是否合理（避免误判）
            if (isVisible) {
                int navBarHeight = realHeight - visibleHeight;
                // A gap above 200dp is taken as not a navigation bar: at density 2.75 the cap is
                // 550, so a gap of 600 makes the method report false.
                int maxNavBarHeight = (int)(200 * decorView.getContext().getResources().getDisplayMetrics().density);
                if (navBarHeight > maxNavBarHeight) {
                    // 导航栏高度异常，可能是误判
                    isVisible = false;
                }
            }
            
            logger.debug("isNavigationBarVisibleCompat: screenHeight=" + realHeight + 
                        ", visibleHeight=" + visibleHeight + ", isVisible=" + isVisible);
            return isVisible;
        } catch (Exception e) {
            logger.error("isNavigationBarVisibleCompat error", e);
        }
        return false;
    }

    /**
     * 检查当前屏幕是否为横屏状态
     */
    public static boolean checkScreenLandscapeState(Activity activity) {
        logger.info("checkScreenState ");
        try {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(size);
            // Real display size, orientation included: 2400x1080 is wider than tall, so true;
            // 1600x2560 gives false; any real width above 1800 also gives true, so 2000x2800
            // returns true.
            return size.x > size.y || size.x > 1800; //是否为横屏
        } catch (Exception e) {
            logger.error("checkScreenState error", e);
            // A failed display query is logged and reported as portrait.
            return false;
        }
    }

    /**
     * 检查是否存在导航栏并获取导航栏高度
     */
    public static int checkGetNavigationBarHeight(Activity activity) {
        // The activity is passed to the Context overload of hasNavigationBar.
        // getNavigationBarHeight then takes the Activity overload, which reads the window insets
        // on R and above.
        if (hasNavigationBar(activity)) {
            return getNavigationBarHeight(activity);
        }
        // When the framework config says there is no navigation bar, 0 is returned without
        // consulting insets or resources.
        return 0;
    }
}
