/*
 * Runnable that hides a KingKongGuideTip when it runs. KingKongGuideTip posts one with a 3000 ms
 * delay after showing a new-user tip, and cancels it with removeCallbacks before a reshow. Each
 * entry point first offers the call to PatchProxy, and run may hand off to DexAOPEntry. Otherwise
 * the work ends in __run_stub_private, which calls hideTips on the stored tip.
 */
package com.alipay.android.phone.home.homeTopFour;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HideTipTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public final KingKongGuideTip guideTip;

    public HideTipTask(KingKongGuideTip kingKongGuideTip) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongGuideTip});
            if (code != null) {
                // When a patched constructor handles creation, the field takes the value the patch
                // supplies rather than the argument.
                this.guideTip = (KingKongGuideTip) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.guideTip = kingKongGuideTip;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.guideTip.hideTips();
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The call goes through the DexAOP proxy only when that DexAOPCenter flag bit is set
            // and the runtime class is exactly HideTipTask. Subclasses, and the case where the
            // flag bit is clear, run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HideTipTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HideTipTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves run unwrapped, because rethrow only defeats
            // the compile-time check.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
