/*
 * Chooses one of two ways to place content under the status bar, and colors that bar to match.
 * isSupportTarget35 makes the choice from the platform level and a remote switch. On the older
 * path, makeContentFitSystemBars lets braletroContent fit system windows and hides statusBarView.
 * On the other path it attaches a StatusBarInsetsListener, which pads the views and sizes
 * statusBarView from the insets. setColor reads the same choice: it paints either the window's
 * status bar or statusBarView, using the color darkened by calculateStatusColor.
 */
package com.alipay.android.msp.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.WindowManager;

import com.alipay.android.msp.framework.drm.MqpConfigService;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-phonecashier", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-phonecashier")
public class StatusBarUtil {

    private static final String TAG = "StatusBarUtil";
    /**
     * When set, each method first passes its arguments to PatchProxy; a result marked supported
     * replaces the rest of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StatusBarUtil() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    // Darkens each channel of the color by alpha/255 and returns it fully opaque.
    private static int calculateStatusColor(int color, int alpha) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            Object[] objArr = {Integer.valueOf(color), Integer.valueOf(alpha), Integer.TYPE, Integer.TYPE, Integer.TYPE};
            PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, patchRedirect, "1");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // Zero alpha returns the input untouched, keeping its own alpha channel instead of forcing
        // it opaque.
        if (alpha == 0) {
            return color;
        }
        // Example: red 51, green 102, blue 153 with alpha 51 gives a = 0.8, so the channels become
        // 41, 82 and 122; alpha 255 gives black.
        float a = 1.0F - alpha / 255F;
        // Adding 0.5 before the int cast rounds to nearest, since the cast truncates toward zero.
        int red = (int) ((double) (Color.red(color) * a) + 0.5);
        int green = (int) ((double) (Color.green(color) * a) + 0.5);
        int blue = (int) ((double) (Color.blue(color) * a) + 0.5);
        return Color.argb(0xff, red, green, blue);
    }

    public static boolean isSupportTarget35() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "2", Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Both conditions must hold: platform level 35 or above, and the switch read as true.
        // Otherwise every method here takes the fits-system-windows path.
        if (Build.VERSION.SDK_INT >= 35 && MqpConfigService.readSwitch("degrade_support_for_target_35")) {
            return true;
        }
        return false;
    }

    /**
     * On target 35 the content is padded by the system bar insets and the status bar view is shown;
     * otherwise the content fits system windows and the status bar view is hidden.
     */
    public static void makeContentFitSystemBars(final Activity activity, final View content, final View braletroContent, final View statusBarView) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            Object[] objArr = {activity, content, braletroContent, statusBarView, Activity.class, View.class, View.class, View.class, Void.TYPE};
            if (PatchProxy.proxy(objArr, null, patchRedirect, "3").isSupported) {
                return;
            }
        }
        if (!isSupportTarget35()) {
            braletroContent.setFitsSystemWindows(true);
            // braletroContent now handles the system bars by fitting system windows, so
            // statusBarView is GONE and takes no space.
            statusBarView.setVisibility(View.GONE);
            return;
        }
        // Insets dispatched to content now pad content and braletroContent and resize
        // statusBarView. The view is made visible here because the other branch hides it.
        ViewCompat.setOnApplyWindowInsetsListener(content, new StatusBarInsetsListener(activity, content, braletroContent, statusBarView));
        statusBarView.setVisibility(View.VISIBLE);
    }

    public static void setColor(Activity activity, View statusBarView, int color, int alpha, boolean lightColor) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            Object[] objArr = {activity, statusBarView, Integer.valueOf(color), Integer.valueOf(alpha), Boolean.valueOf(lightColor),
                    Activity.class, View.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Void.TYPE};
            if (PatchProxy.proxy(objArr, null, patchRedirect, "4").isSupported) {
                return;
            }
        }
        // A null activity makes this a no-op; statusBarView is not checked and is used only on the
        // target-35 branch.
        if (activity == null) {
            return;
        }
        if (!isSupportTarget35()) {
            activity.getWindow().addFlags(Integer.MIN_VALUE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(calculateStatusColor(color, alpha));
        } else {
            activity.getWindow().addFlags(Integer.MIN_VALUE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On this path the window's status bar color is left alone; the color goes on
            // statusBarView instead, which the inset listener sizes to the top inset.
            statusBarView.setBackgroundColor(calculateStatusColor(color, alpha));
            final View decorView = activity.getWindow().getDecorView();
            // A true lightColor clears the light-status-bar flag and false sets it; both keep the
            // decor view's other visibility bits.
            if (lightColor) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
