/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers. It derives an int id
 * from that Activity's hashCode, falling back to 0 when no Activity is found. findActivity and
 * getActivityId are plain aliases of the two lookups.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class ActivityUtils {
    /**
     * Hot-patch hook; when it is set, a patch may answer a call before the method body runs.
     */
    public static ChangeQuickRedirect redirectTarget;

    public static Activity getActivity(Context context) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, redirectTarget, "0", Context.class, Activity.class);
            if (proxy.isSupported) {
                return (Activity) proxy.result;
            }
        }
        // Unwrap context wrappers until an Activity is found
        while (context instanceof ContextWrapper) {
            // Activity is itself a ContextWrapper, so this check must sit inside the loop before
            // unwrapping further. A null or non-wrapper context ends the loop and yields null.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getActivityHashCode(Context context) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, redirectTarget, "1", Context.class, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // 0 stands for "no Activity reachable from this context".
        Activity activity = getActivity(context);
        if (activity != null) {
            return activity.hashCode();
        }
        return 0;
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static int getActivityId(Context context) {
        return getActivityHashCode(context);
    }
}
