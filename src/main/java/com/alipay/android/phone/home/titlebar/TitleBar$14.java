/*
 * Runnable that makes access$700 transparent and stops its rotation, then sets access$600 to
 * View.VISIBLE. run may route through DexAOPEntry when bit value 2 of DexAOPCenter.sFlag is set,
 * and otherwise calls the body directly.
 */
package com.alipay.android.phone.home.titlebar;

import android.view.View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$14 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleBar this$0;

    public TitleBar$14(TitleBar titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                this$0 = (TitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = titleBar;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Each object is checked separately, so a null access$700 still lets access$600 be shown,
        // and the reverse.
        if (TitleBar.access$700(this$0) != null) {
            // Alpha goes to 0 and rotation stops together, so the transparent item does not keep
            // rotating.
            TitleBar.access$700(this$0).setAlpha(0.0f);
            TitleBar.access$700(this$0).setRotationViewRunning(false);
        }
        if (TitleBar.access$600(this$0) != null) {
            TitleBar.access$600(this$0).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleBar$14.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleBar$14.class, this);
                return;
            }
            // A subclass, or a clear flag bit, lands here and runs the body without the AOP proxy.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
