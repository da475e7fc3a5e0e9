/*
 * Positive-button listener for the notice dialog built by StopBleedingProcessor$2. It keeps a
 * reference to that task and, on click, only writes an info log unless a patch handles the call.
 */
package com.alipay.android.launcher.international;

import com.alipay.android.launcher.util.TabLauncherLogger;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher", Level = "product")
public class StopBleedingProcessor$2$1 implements AUNoticeDialog.OnClickPositiveListener {
    public static ChangeQuickRedirect $redirectTarget;
    final StopBleedingProcessor$2 owner;

    public StopBleedingProcessor$2$1(StopBleedingProcessor$2 stopBleedingProcessor$2) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{stopBleedingProcessor$2});
            if (code != null) {
                // On the patched path the owner comes from field slot 0 and afterSuper finishes
                // construction, so the plain assignment below is skipped.
                this.owner = (StopBleedingProcessor$2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = stopBleedingProcessor$2;
    }

    @Override
    public void onClick() {
        ChangeQuickRedirect redirect = $redirectTarget;
        // Both conditions are needed: with no redirect set, PatchProxy is never consulted and the
        // log always runs.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        TabLauncherLogger.info("StopBleedingProcessor", "click dialog button to switch launcher");
    }
}
