/*
 * When run, makes the launcher fragment view of the enclosing WelcomeSplasher visible, logging
 * success and catching any failure.
 */
package com.alipay.mobile.quinox.splash;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Product = "Native框架", Level = "product")
public class WelcomeSplasher$2$1 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Only its this$0 field is used, as the argument for looking up the launcher fragment.
     */
    final WelcomeSplasher$2 owner;

    public WelcomeSplasher$2$1(WelcomeSplasher$2 parent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{parent});
            if (code != null) {
                this.owner = (WelcomeSplasher$2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = parent;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        // The body runs only when no redirect is set or the redirect does not take the call. It is
        // the same check the other methods write as an early return.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            try {
                // 0 is View.VISIBLE. If the lookup fails or returns null, the call throws into the
                // catch and is only logged, so the view keeps its old visibility.
                WelcomeSplasher.getLauncherFragment(this.owner.this$0).setVisibility(0);
                LogCatLog.d("TL_WelcomeSplasher", "init: set launcher fragment visible");
            } catch (Throwable e) {
                LogCatLog.e("TL_WelcomeSplasher", e);
            }
        }
    }
}
