/*
 * Runnable that carries one boolean captured at construction and, when run, passes it to
 * TitleBar.access$1100 on the owning TitleBar. run goes through DexAOPEntry when bit value 2 of
 * DexAOPCenter.sFlag is set and the object is exactly TitleBar$15. Otherwise it calls
 * __run_stub_private directly.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleBar this$0;
    /**
     * Value forwarded to access$1100. It is fixed at construction, so the task applies the flag as
     * it was when created, not when it runs.
     */
    public final boolean val$b;

    public TitleBar$15(TitleBar titleBar, boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed to fit the Object array, and the patch path unboxes field value
            // 1 back into val$b.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar, Boolean.valueOf(z)});
            if (code != null) {
                this$0 = (TitleBar) code.getFieldValue(0);
                val$b = (Boolean) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = titleBar;
        val$b = z;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        TitleBar.access$1100(this$0, val$b);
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleBar$15.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleBar$15.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ lets any throwable escape run as it is, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
