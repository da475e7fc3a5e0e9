/*
 * Runnable that shows a one-button notice dialog on a given activity;
 * StopBleedingProcessor.processStopBleeding posts it to the UI thread. Both run and __run_stub end
 * in __run_stub_private, which does the real work, and run first hands itself to the DexAOP run
 * proxy when the flag bit is set. rethrow lets any Throwable leave run without a throws clause.
 * The owner and activity are captured at construction and never change.
 */
package com.alipay.android.launcher.international;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.dialog.AUNoticeDialog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = "Native框架", BundleName = "android-phone-businesscommon-tablauncher", Level = "product")
public class StopBleedingProcessor$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    final StopBleedingProcessor owner;
    /**
     * The activity is captured once and not fetched again, so the dialog always goes to the
     * activity that was on top when the task was created.
     */
    final Activity val$activity;

    public StopBleedingProcessor$2(StopBleedingProcessor stopBleedingProcessor, Activity activity) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{stopBleedingProcessor, activity});
            if (code != null) {
                this.owner = (StopBleedingProcessor) code.getFieldValue(0);
                this.val$activity = (Activity) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = stopBleedingProcessor;
        this.val$activity = activity;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // The check is repeated because the activity can start finishing between posting the
            // task and the task running on the UI thread; in that case no dialog is created.
            if (!this.val$activity.isFinishing()) {
                AUNoticeDialog aUNoticeDialog = new AUNoticeDialog(this.val$activity, "", "發現最新版本，已為妳升級完成", "我知道了", "", false);
                // The listener keeps this task as its owner; clicking the positive button only
                // logs.
                aUNoticeDialog.setPositiveListener(new StopBleedingProcessor$2$1(this));
                DexAOPEntry.android_app_Dialog_show_proxy(aUNoticeDialog);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == StopBleedingProcessor$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(StopBleedingProcessor$2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
