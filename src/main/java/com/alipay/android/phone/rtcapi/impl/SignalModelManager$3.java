/*
 * Runnable bound to a SignalModelManager that, when run, creates a new ColdPreloadService and
 * calls its executeCodePreload. run first consults the redirect hook. It then routes through
 * DexAOPEntry when the 2 mask is set in DexAOPCenter.sFlag and the instance is exactly this class,
 * and otherwise runs the preload directly. Any throwable is rethrown as is.
 */
package com.alipay.android.phone.rtcapi.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class SignalModelManager$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    final /* synthetic */ SignalModelManager this$0;

    /**
     * The final this$0 is taken from hook field value 0 when constructor code is returned, and
     * otherwise from the argument.
     */
    public SignalModelManager$3(SignalModelManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { manager });

            if (code != null) {
                this.this$0 = (SignalModelManager) code.getFieldValue(0);
                code.afterSuper(this);

                return;
            }
        }

        this.this$0 = manager;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // Each run constructs its own ColdPreloadService instance, and this Runnable keeps no
        // reference to it afterwards.
        new ColdPreloadService().executeCodePreload();
    }

    /**
     * __run_stub checks the hook under key 1 and then does the same work as run's direct path.
     */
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

            // route through the AOP proxy when interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SignalModelManager$3.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SignalModelManager$3.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
