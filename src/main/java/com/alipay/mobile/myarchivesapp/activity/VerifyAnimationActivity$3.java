/*
 * Runnable that restores the verification screen after a result other than "1000" or "1001": it
 * shows the title bar again and resets the animation view. showAnimation creates it, registers it
 * with DexAOPEntry and posts it through runOnUiThread. When the 2 bit of DexAOPCenter.sFlag is
 * set, run hands the task to the DexAOP proxy. Otherwise run calls __run_stub_private directly.
 * __run_stub is a second entry to the same body. Each step first defers to the patch redirect.
 */
package com.alipay.mobile.myarchivesapp.activity;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class VerifyAnimationActivity$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose title bar and animation view this task restores. It is read through its
     * static getters.
     */
    final VerifyAnimationActivity activity;

    public VerifyAnimationActivity$3(VerifyAnimationActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (VerifyAnimationActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Undoes the "1000" branch of VerifyAnimationActivity$2$1, which hides the title bar.
        VerifyAnimationActivity.getTitleBar(activity).setVisibility(View.VISIBLE);
        // Runs on the UI thread, because showAnimation posts this task through runOnUiThread.
        VerifyAnimationActivity.getAnimationView(activity).reset();
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // AOP开关打开时交给代理执行
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VerifyAnimationActivity$3.class, this);
                return;
            }
            // With the flag clear, the body runs in place; this is the same work __run_stub leads
            // to.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same unchecked rethrow as in the other listeners: the cast is erased, so the original
     * throwable leaves run unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
