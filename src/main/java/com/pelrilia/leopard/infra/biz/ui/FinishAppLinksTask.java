/*
 * Runnable that finishes a given LPAppLinksActivity with no exit animation, logging instead of
 * propagating any failure from doing so. LPAppLinksActivity.finishActivity creates it and
 * schedules it on AsyncTaskExecutor. Each entry point first offers the call to PatchProxy through
 * the static changeQuickRedirect and skips its own body when that reports the call as supported.
 * run goes through DexAOPEntry when DexAOPCenter.sFlag has the 2 bit set; otherwise it calls
 * runInternal directly.
 */
package com.pelrilia.leopard.infra.biz.ui;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Finishes the app links activity without a transition animation.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class FinishAppLinksTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, from the argument or, on the patch path, from the constructor
     * code's first field value.
     */
    final LPAppLinksActivity activity;

    public FinishAppLinksTask(LPAppLinksActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (LPAppLinksActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private void runInternal() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        try {
            this.activity.finish();
            // Zero for both enter and exit animations removes the transition for this closing.
            this.activity.overridePendingTransition(0, 0);
        } catch (Throwable e) {
            // Errors from finish or overridePendingTransition are logged under the activity's tag
            // and do not reach the executor.
            LoggerFactory.getTraceLogger().warn("LP_AppLinksActivity", "finish", e);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runInternal();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The getClass check keeps subclasses off the DexAOP path, so they always run
            // runInternal directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FinishAppLinksTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FinishAppLinksTask.class, this);
                return;
            }
            runInternal();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged,
        // checked or not.
        throw (T) thrown;
    }
}
