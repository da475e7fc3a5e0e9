/*
 * Resolves a placeholder view by the resource name title_bar_status_bar from the
 * com.alipay.mobile.antui package. It sets that view's height to the system status bar height,
 * shows it, then applies a status bar colour to the window. The public adjustTitleBarTranslucent
 * overloads search either the whole activity or a given root view, and those without a colour
 * argument use defaultAlphaColor. The status bar height and the placeholder id are looked up once
 * and cached in static fields shared by all callers. isSupport gates every operation and returns
 * true unless a patch overrides it.
 */
package com.alipay.android.phone.wallet.chatRTC.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-chatRTC", ExportJarName="unknown", Level="product", Product=":android-phone-chatRTC")
public class StatusBarUtils {
    /**
     * Colour for the overloads that take no colour argument, passed unchanged to
     * Window.setStatusBarColor.
     */
    private static int defaultAlphaColor = 855638016;
    /**
     * Cached pixel height; 0 means not yet read, so the first context given to getStatusBarHeight
     * fixes the value for all later calls.
     */
    private static int statusBarHeight;
    /**
     * Cached placeholder id; 0 means unresolved, and since getIdentifier returns 0 for a missing
     * name, a missing resource is looked up again on every call.
     */
    private static int titleBarId;
    // 热修复补丁的分发入口，非空时方法调用可被补丁接管
    public static ChangeQuickRedirect quickRedirect;

    public StatusBarUtils() {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static boolean adjustTitleBarTranslucent(Activity activity) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, null, redirectTarget, "2", Activity.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // A null activity returns false without touching any window.
        if (isSupport() && activity != null) {
            return adjustTitleBarTranslucent(activity, defaultAlphaColor);
        }
        return false;
    }

    public static boolean isSupport() {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirectTarget, "10", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Unpatched, this always allows the work, so the null checks are the only real guard in
        // the callers.
        return true;
    }

    public static void setFullScreenTranslucent(Activity activity, int color) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            Object[] objArr = {activity, Integer.valueOf(color), Activity.class, int.class, void.class};
            if (PatchProxy.proxy(objArr, null, redirectTarget, "11").isSupported) {
                return;
            }
        }
        if (isSupport() && activity != null) {
            Window window = activity.getWindow();
            // Unlike setStatusBarColor, this also sets system UI visibility on the decor view. It
            // is the variant the adjustTitleBarTranslucent overloads call after resizing the
            // placeholder.
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.getDecorView().setSystemUiVisibility(1280);
            window.setStatusBarColor(color);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            Object[] objArr = {activity, Integer.valueOf(color), Activity.class, int.class, void.class};
            if (PatchProxy.proxy(objArr, null, redirectTarget, "12").isSupported) {
                return;
            }
        }
        if (isSupport() && activity != null) {
            Window window = activity.getWindow();
            // Changes only window flags and colour, leaving system UI visibility as it is.
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
            window.setStatusBarColor(color);
        }
    }

    public static boolean adjustTitleBarTranslucent(Activity activity, View rootView) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            Object[] objArr = {activity, rootView, Activity.class, View.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(objArr, null, redirectTarget, "4");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The three-argument overload this delegates to does not null-check rootView, so direct
        // callers of it must pass a non-null view whenever the id resolves.
        if (isSupport() && activity != null && rootView != null) {
            return adjustTitleBarTranslucent(activity, rootView, defaultAlphaColor);
        }
        return false;
    }

    private static View findTitleBarView(Activity activity, View rootView) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            Object[] objArr = {activity, rootView, Activity.class, View.class, View.class};
            PatchProxyResult result = PatchProxy.proxy(objArr, null, redirectTarget, "7");
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        // The returned id only decides whether to search; the search reads the titleBarId field
        // that initTitlebarId has just filled.
        int id = initTitlebarId(activity);
        if (id != 0) {
            // Searches only under rootView, so a placeholder outside that subtree yields null and
            // the caller returns false.
            return rootView.findViewById(titleBarId);
        }
        return null;
    }

    public static boolean adjustTitleBarTranslucent(Activity activity, View rootView, int color) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            Object[] objArr = {activity, rootView, Integer.valueOf(color), Activity.class, View.class, int.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(objArr, null, redirectTarget, "5");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (isSupport() && activity != null) {
            View titleBarView = findTitleBarView(activity, rootView);
            if (titleBarView != null) {
                // The existing layout params are reused with only the height replaced; e.g. a
                // placeholder laid out with height 0 ends up exactly the status bar height in
                // pixels.
                ViewGroup.LayoutParams params = titleBarView.getLayoutParams();
                params.height = getStatusBarHeight(activity);
                titleBarView.setLayoutParams(params);
                titleBarView.setVisibility(View.VISIBLE);
                // The window colour is applied only after the placeholder was found, so a false
                // return leaves the window untouched.
                setFullScreenTranslucent(activity, color);
                return true;
            }
            return false;
        }
        return false;
    }

    private static View findTitleBarView(Activity activity) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, null, redirectTarget, "6", Activity.class, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
        }
        int id = initTitlebarId(activity);
        if (id != 0) {
            // Searches the activity's whole view hierarchy via Activity.findViewById.
            return activity.findViewById(titleBarId);
        }
        return null;
    }

    public static boolean adjustTitleBarTranslucent(Activity activity, int color) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            Object[] objArr = {activity, Integer.valueOf(color), Activity.class, int.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(objArr, null, redirectTarget, "3");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (isSupport() && activity != null) {
            View titleBarView = findTitleBarView(activity);
            if (titleBarView != null) {
                ViewGroup.LayoutParams params = titleBarView.getLayoutParams();
                params.height = getStatusBarHeight(activity);
                titleBarView.setLayoutParams(params);
                titleBarView.setVisibility(View.VISIBLE);
                setFullScreenTranslucent(activity, color);
                return true;
            }
            return false;
        }
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirectTarget, "8", Context.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Reads the framework's status_bar_height dimension from the android package; later calls
        // return the cache even for a different context.
        if (statusBarHeight == 0) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private static int initTitlebarId(Activity activity) {
        ChangeQuickRedirect redirectTarget = quickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, null, redirectTarget, "9", Activity.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        if (titleBarId == 0) {
            // Resolved by name at runtime through this activity's resources rather than through a
            // compile-time R id.
            titleBarId = activity.getResources().getIdentifier("title_bar_status_bar", "id", "com.alipay.mobile.antui");
        }
        return titleBarId;
    }
}
