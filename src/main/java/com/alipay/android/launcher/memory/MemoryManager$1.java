/*
 * Activity lifecycle callback that calls MemoryManager.addTestEntranceToActivity on every resume
 * of every activity it observes, not once per activity.
 */
package com.alipay.android.launcher.memory;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.ActivityLifecycleCallback;

@MpaasClassInfo(ExportJarName = "unknown", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher", Level = "product")
public final class MemoryManager$1 extends ActivityLifecycleCallback {
    public static ChangeQuickRedirect $redirectTarget;

    public MemoryManager$1() {
        // The superclass constructor runs before the patch is consulted; on the patched path
        // afterSuper completes construction, and there are no fields to fill.
        super();
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(activity, this, redirect, "1", Activity.class, void.class).isSupported) {
            return;
        }
        MemoryManager.addTestEntranceToActivity(activity);
    }
}
