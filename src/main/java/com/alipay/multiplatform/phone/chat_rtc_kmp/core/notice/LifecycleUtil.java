/*
 * Gives a view a newly made ComposeLifeCycleOwner. setLifeCycleForPushView creates the owner,
 * moves it through onCreate and then onResume, and passes the view and the owner to two helper
 * calls. The class holds no state, and a patch in changeQuickRedirect can replace the static
 * method.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.core.notice;

import android.app.Activity;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import x.c5.n;
import x.q4.u0;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Level = "product", Product = ":multiplatform-phone-chat_rtc_kmp")
public class LifecycleUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LifecycleUtil() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public static void setLifeCycleForPushView(Activity activity, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Alongside the two argument values, the array carries their parameter types and the
            // void return type for the patch lookup.
            Object[] args = new Object[]{activity, view, Activity.class, View.class, void.class};
            if (PatchProxy.proxy(args, null, redirect, "1").isSupported) {
                return;
            }
        }
        try {
            ComposeLifeCycleOwner lifecycleOwner = new ComposeLifeCycleOwner();
            // Each call builds its own owner, and it is resumed before it is handed on.
            lifecycleOwner.onCreate();
            lifecycleOwner.onResume();
            u0.b(view, lifecycleOwner);
            n.b(view, lifecycleOwner);
        } catch (Exception ex) {
            // Any Exception from this setup is caught and dropped, and the caller is not told
            // whether the setup succeeded.
            ex.toString();
        }
    }
}
