/*
 * Dismisses the helper's current progress dialog, as a Runnable that
 * ProgressHelper.dismissProgressDialog posts to the UI thread. It reads and clears the same
 * progressDialog field that ProgressHelper$1 fills. Both run and __run_stub lead to dismissDialog,
 * unless the patch redirect or the run proxy takes over.
 */
package com.ali.user.mobile.universalguide.ui;

import android.app.Activity;

import com.ali.user.mobile.base.util.ADUniversalGuideLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Dismisses the progress dialog on the UI thread.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-ADDisplayFoundation", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-ADDisplayFoundation")
public class ProgressHelper$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ProgressHelper progressHelper;
    public final Activity activity;

    public ProgressHelper$2(ProgressHelper helper, Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper, activity});
            if (code != null) {
                this.progressHelper = (ProgressHelper) code.getFieldValue(0);
                this.activity = (Activity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.progressHelper = helper;
        this.activity = activity;
    }

    private void dismissDialog() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Nothing happens when no dialog exists or it is no longer showing, and in that case the
        // field is left unchanged.
        if (progressHelper.progressDialog != null && progressHelper.progressDialog.isShowing()) {
            // When the activity is finishing, the reference is kept, so a later
            // dismissProgressDialogOnDestroy call can still dismiss it.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            try {
                progressHelper.progressDialog.dismiss();
            } catch (Throwable e) {
                ADUniversalGuideLog.e("ProgressHelper", "ProgressHelper.dismissProgressDialog()", e);
            } finally {
                // Runs even if dismiss threw, so a failed dismiss does not leave a stale dialog
                // for the next show or dismiss.
                progressHelper.progressDialog = null;
            }
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        dismissDialog();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // As in ProgressHelper$1, only this exact class with flag bit 2 set goes through the run
        // proxy.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ProgressHelper$2.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ProgressHelper$2.class, this);
            return;
        }
        dismissDialog();
    }
}
