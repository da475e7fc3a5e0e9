/*
 * Static checks that an Activity or support-library Fragment is still in a usable lifecycle state
 * before code acts on it. Each check first offers the call to PatchProxy while quickRedirect is
 * set, and reads the component's own flags only when no supported result comes back.
 */
package com.pelrilia.leopard.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public class ComponentUtils {
    public static ChangeQuickRedirect quickRedirect;

    public ComponentUtils() {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * False for null; otherwise true only while the activity is neither destroyed nor finishing,
     * so one that has already called finish() counts as not alive.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(activity, null, quickRedirect, "1", Activity.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        return null != activity && !activity.isDestroyed() && !activity.isFinishing();
    }

    /**
     * The fragment must be non-null; it counts as alive only when it is added, not detached and
     * not being removed.
     */
    public static boolean isFragmentAlive(Fragment fragment) {
        if (quickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(fragment, null, quickRedirect, "2", Fragment.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean)proxyResult.result;
            }
        }

        return fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving();
    }
}
