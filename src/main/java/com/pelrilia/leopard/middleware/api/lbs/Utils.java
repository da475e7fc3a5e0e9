/*
 * Static Android helpers that convert between dp and px and read display metrics such as status
 * bar, navigation bar, safe-area and screen heights. They also report network connectivity, the
 * logged-in user id, the debuggable flag and touch exploration, and run work on the main thread.
 * Each method first checks the static changeQuickRedirect; when it is set and PatchProxy reports
 * the call as supported, the proxied result is returned and the body is skipped. The class keeps
 * no other shared state, so the methods can be called in any order. Several methods return fixed
 * fallbacks (0, false, 2x or 3.0 density, empty string) when the context is null or a lookup
 * fails.
 */
package com.pelrilia.leopard.middleware.api.lbs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Product = "默认业务", Level = "product")
public class Utils {
    /** Hot-patch redirect; when set, calls are routed through PatchProxy. */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "LP_Utils";

    /**
     * When a redirect is installed and PatchProxy returns constructor code, that code's afterSuper
     * runs against the new instance; otherwise construction does nothing.
     */
    public Utils() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        if (changeQuickRedirect != null) {
            // The array holds the arguments followed by their classes and the int return class.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, dp, Context.class, float.class, int.class}, null, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (context != null) {
            // Rounds to the nearest pixel, e.g. 16 dp at density 2.75 gives 44.0, so 44 px.
            return Math.round(dp * context.getResources().getDisplayMetrics().density);
        }
        // With no context the density is taken as 2, so 16 dp becomes 32 px.
        LogCatLog.i(TAG, "dpToPx context == null, return dp*2");
        return Math.round(dp * 2.0f);
    }

    public static int pxToDp(Context context, int px) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, px, Context.class, int.class, int.class}, null, changeQuickRedirect, "19");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Truncates instead of rounding and has no null check, so context must be non-null; e.g.
        // 100 px at density 3 gives 33.33, so 33 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    public static float getDensity(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "4", Context.class, float.class);
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
        }
        if (context != null) {
            return context.getResources().getDisplayMetrics().density;
        }
        // With a null context this returns 3.0, a different assumed density from the 2x that
        // dpToPx uses on null.
        return 3.0f;
    }

    public static int getStatusBarHeight(Context context) {
        int i = 0;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "12", Context.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        // Looks up the platform's own dimen resource; getIdentifier returns 0 when it is not
        // defined, and the height then stays 0.
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            i = resources.getDimensionPixelSize(identifier);
        }
        LogCatLog.d(TAG, "getStatusBarHeight = " + i);
        return i;
    }

    public static int getFullScreenHeight(Activity activity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(activity, null, changeQuickRedirect, "6", Activity.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display, including areas taken by system bars.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getBottomSafeAreaHeight(Activity activity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(activity, null, changeQuickRedirect, "2", Activity.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Root insets are null while the decor view is not attached to a window, and the result is
        // then 0.
        WindowInsets rootWindowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        int i = 0;
        if (rootWindowInsets != null) {
            // The bottom inset is capped at 66 dp; at density 3 the cap is 198 px, so an inset of
            // 250 px returns 198.
            i = Math.min(rootWindowInsets.getSystemWindowInsetBottom(), dpToPx(activity, 66.0f));
        }
        return i;
    }

    public static int getNavigationBarHeight(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "8", Context.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /**
     * Same lookup as the Context overload, but it reads resources from the application context
     * obtained through AlipayApplication, so no caller context is needed.
     */
    public static int getNavigationBarHeight() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "7", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        Resources resources = AlipayApplication.getInstance().getApplicationContext().getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public static boolean hasNavigationBar(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "13", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // "window" is the window service name. getSize excludes system decoration and getRealSize
        // does not, so any height difference is taken as a navigation bar.
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        Point point2 = new Point();
        defaultDisplay.getSize(point);
        defaultDisplay.getRealSize(point2);
        return point2.y != point.y;
    }

    public static int getScreenHeight(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "9", Context.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Returns the real physical height, including system bar areas.
        Point point = new Point();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getScreenHeight2(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "10", Context.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Reads the height from the resource display metrics rather than from the display's real
        // size as getScreenHeight does.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNavigationBarExist(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "15", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // If the platform resource config_showNavigationBar exists and is true, the result is true
        // and the size check below is skipped.
        int identifier = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        boolean z = identifier > 0 && context.getResources().getBoolean(identifier);
        if (!z) {
            // Fallback when the flag is missing or false: a bar is assumed only when the real
            // height is strictly greater than the usable height. If the window manager is null,
            // false is returned.
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                Point point2 = new Point();
                defaultDisplay.getSize(point);
                defaultDisplay.getRealSize(point2);
                return point2.y > point.y;
            }
        }
        return z;
    }

    public static int getScreenHeightWithoutSystemBars(Activity activity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(activity, null, changeQuickRedirect, "11", Activity.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        Rect rect = new Rect();
        // The visible display frame is the part of the window not covered by visible system
        // decorations, so its height leaves out those bars.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    public static int getDpi(Activity activity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(activity, null, changeQuickRedirect, "5", Activity.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            // Display.getRealMetrics is invoked by reflection, and the real height in pixels is
            // returned; any failure to find or invoke it is printed and yields 0.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(defaultDisplay, displayMetrics);
            return displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isNetConnected(Context context) throws Throwable {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "16", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            // Any exception thrown in this block, including a null context, is caught below.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // The network list is fetched through DexAOPEntry rather than by calling the
            // ConnectivityManager directly.
            NetworkInfo[] allNetworkInfo = DexAOPEntry.android_net_ConnectivityManager_getAllNetworkInfo_proxy(connectivityManager);
            if (allNetworkInfo == null) {
                return false;
            }
            // Returns true at the first non-null entry in the CONNECTED state; null entries are
            // skipped, and an empty array gives false.
            for (NetworkInfo networkInfo : allNetworkInfo) {
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            LogCatLog.d(TAG, e.getMessage());
            return true;
        }
    }

    public static String getCurrentLoginUserId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        try {
            // Any exception from the account service is logged and turned into an empty string, so
            // callers never see the exception.
            return AccountManagerService.INSTANCE.getAlipayUserId();
        } catch (Exception e) {
            LogCatLog.e(TAG, "getCurrentLoginUserId" + e);
            return "";
        }
    }

    public static boolean isApkDebuggable(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "14", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            // Bit value 2 is ApplicationInfo.FLAG_DEBUGGABLE; the flag is set when the app was
            // built as debuggable.
            return (context.getApplicationInfo().flags & 2) != 0;
        } catch (Exception e) {
            LogCatLog.e(TAG, "isApkDebuggable" + e);
            return false;
        }
    }

    public static boolean isTouchExplorationEnabled(Context context) {
        AccessibilityManager accessibilityManager = null;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "17", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A null context, a failed service lookup or a null manager all give false, so callers get
        // no exception.
        if (context == null) {
            LogCatLog.w(TAG, "isTouchExplorationEnabled,context is null");
            return false;
        }
        try {
            accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        } catch (Exception e) {
            LogCatLog.e(TAG, "isTouchExplorationEnabled, get system service error", e);
        }
        if (accessibilityManager == null) {
            LogCatLog.w(TAG, "isTouchExplorationEnabled,AccessibilityManager is null");
            return false;
        }
        return accessibilityManager.isTouchExplorationEnabled();
    }

    public static void postAtFrontOfQueue(Runnable runnable) throws Throwable {
        if (changeQuickRedirect != null && PatchProxy.proxy(runnable, null, changeQuickRedirect, "18", Runnable.class, void.class).isSupported) {
            return;
        }
        // On the main thread the runnable runs at once, synchronously, before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // From any other thread it is posted to the front of the main looper's queue, so it
            // runs ahead of messages already waiting there.
            DexAOPEntry.hanlerPostAtFrontOfQueueProxy(new Handler(Looper.getMainLooper()), runnable);
        }
    }
}
