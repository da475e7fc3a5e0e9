/*
 * Static helpers for Android view sizing and window styling: fitting a content view to a fixed 400
 * dp width on wide screens, converting dp to pixels with the system display density, building
 * rounded-rectangle drawables, reading the screen size from the application's resources, and
 * making the status and navigation bars transparent. The methods share no state apart from the
 * width constant and the log tag, and none has to be called in a particular order. The window
 * methods catch and log their own exceptions, so a failure partway leaves the window partly styled
 * instead of reaching the caller.
 */
package com.evdetra.account.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * <p>View 工具类</p>
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Product = "登录", Level = "product", ExportJarName = "api")
public class ViewUtil {

    /**
     * Width limit in dp; screens wider than this get a fixed-width content view instead of one
     * that fills the parent.
     */
    private static int PAD_WIDTH_SIZE = 400;
    private static final String TAG = "ViewUtil";

    /**
     * <p>Pad 适配宽度为 400 的布局</p>
     *
     * @param activity activity
     * @param contentView 要适配的内容
     */
    public static void adapterPadForMatchParent(Activity activity, View contentView) {
        try {
            if (activity == null || contentView == null) {
                AliUserLog.w(TAG, "adapterPadForMatchParent activity or view is invalid activity:" + activity + " view:" + contentView);
            }

            // Width in dp is the pixel width divided by density: a 1600 px screen at density 2
            // gives 800 dp, above the limit, so the view gets 400 × 2 = 800 px; a 1080 px screen
            // at density 2.75 gives about 393 dp and keeps MATCH_PARENT.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            float dpWidth = dm.widthPixels / dm.density;
            if (dpWidth > PAD_WIDTH_SIZE) {
                // The existing layout params are changed in place, so a view without params throws
                // here and ends in the catch below; requestLayout is what makes the new width take
                // effect.
                contentView.getLayoutParams().width = (int) (PAD_WIDTH_SIZE * dm.density);
            } else {
                contentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            contentView.requestLayout();
        } catch (Throwable th) {
            AliUserLog.e("adapterPadForMatchParent error:" + th.getMessage(), th);
        }
    }

    /**
     * dp to px, rounded to the nearest int
     */
    public static int dp2px(final int pxValue) {
        // Rounds to nearest by adding 0.5 before truncating: 10 at density 2.75 gives 27.5 + 0.5 =
        // 28. The density comes from the system resources, not from a particular window.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }

    /**
     * dp to px
     */
    public static float dp2px(final float dpValue) {
        // Unlike the int overload there is no rounding: 10 at density 2.75 gives 27.5.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return dpValue * scale;
    }

    /**
     * generate corner rect drawable
     */
    public static GradientDrawable generateRoundDrawable(int radius, int fillColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is in pixels, so pass a dp2px result for corners that scale with density.
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(fillColor);
        return gradientDrawable;
    }

    public static GradientDrawable generateRoundDrawable(int radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radius);
        gd.setColor(fillColor);
        // The stroke width is in pixels and follows the same rounded outline as the fill.
        gd.setStroke(strokeWidth, strokeColor);
        return gd;
    }

    /**
     * get screen height
     */
    public static int getScreenHeight() {
        try {
            // Falls back from the application's resources to those looked up through the package
            // manager, then to the system resources; any exception, such as a missing launcher
            // context or an unknown package name, is logged and 0 is returned, so callers should
            // treat 0 as unknown.
            Context context = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
            Resources res = context.getResources();
            if (res == null) {
                res = context.getPackageManager().getResourcesForApplication(context.getPackageName());
            }
            if (res == null) { // if we still can't get them, let's use System.getResource
                res = Resources.getSystem();
            }
            return res.getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            AliUserLog.e(TAG, e);
        }
        return 0;
    }

    /**
     * get screen width
     */
    public static int getScreenWidth() {
        try {
            // Same fallback chain and 0-on-failure rule as getScreenHeight, reading the width
            // instead.
            Context context =  LauncherApplicationAgent.getInstance().getMicroApplicationContext().getApplicationContext();
            Resources res = context.getResources();
            if (res == null) {
                res = context.getPackageManager().getResourcesForApplication(context.getPackageName());
            }
            if (res == null) { // if we still can't get them, let's use System.getResource
                res = Resources.getSystem();
            }
            return res.getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            AliUserLog.e(TAG, e);
        }
        return 0;
    }

    /**
     * Get view visible screen rect
     */
    public static Rect getVisibleRect(View view) {
        Rect visibleRect = new Rect();
        // Only the rect is returned; the boolean result saying whether any part of the view is
        // visible is not passed on.
        view.getGlobalVisibleRect(visibleRect);
        return visibleRect;
    }

    public static void setTransparentNavigationBar(Activity activity) {
        try {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // Snapshot of the flags before any change here; both setSystemUiVisibility calls below
            // build on this same value, so the final call ORs onto the original flags rather than
            // onto the result of the first call.
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26以上支持
                decorView.setSystemUiVisibility(systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // API 29以上支持
                    window.setNavigationBarContrastEnforced(false);
                }
            }
            // 清除 API 19才有的 FLAG_TRANSLUCENT_STATUS 标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 清除 API 19才有的 FLAG_TRANSLUCENT_NAVIGATION 标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the bar colors
            // given below.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置导航栏颜色为透明
            window.setNavigationBarColor(Color.TRANSPARENT);
            // 内容延伸到导航栏下方
            int flag;
            // From API 26 the light navigation bar flag goes into the final flags together with
            // the layout flag; older versions get only the hide-navigation layout flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            // LAYOUT_STABLE with LAYOUT_HIDE_NAVIGATION lets the content draw under the navigation
            // bar while keeping the insets steady when the bars change.
            decorView.setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                             | flag);

        } catch (Throwable e) {
            // Throwable is caught, so errors as well as exceptions from the window calls are only
            // logged.
            SmartAssistantUserLog.e(TAG, "setTransparentNavigationBar:" + e);
        }
    }

    public static void setTransparentStatusBar(Activity activity) {
        try {
            View decorView = activity.getWindow().getDecorView();
            // These flags replace the whole visibility value instead of being ORed in, so any flag
            // set earlier, such as a light status bar, is cleared; LAYOUT_FULLSCREEN lets the
            // content draw under the status bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            //设置StatusBar为透明
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "setTransparentStatusBar error: " + e);
        }
    }


    public static void updateStatusTextColor(Activity act) {
        try {
            View decor = act.getWindow().getDecorView();
            if (decor != null) {
                // Clearing LIGHT_STATUS_BAR makes the status bar draw light icons and text, suited
                // to a dark background, while every other flag is kept.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "updateStatusTextColor error: " + e);
        }
    }


}
