/*
 * Runnable whose work matches SignalModelManager$1: it walks the values of the manager's
 * preloadTicketMap and calls startRtcEnginePreload(ticket, uid, true) for each one, using the
 * manager and uid fixed at construction. run first checks the redirect hook under key 3. It then
 * either passes itself to DexAOPEntry when DexAOPCenter.sFlag has the 2 mask set, or calls
 * __run_stub_private, which checks the hook again under key 2 before looping. Throwables leave run
 * as they were thrown.
 */
package com.alipay.android.phone.rtcapi.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-dynamic-loader", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-dynamic-loader")
public class SignalModelManager$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    final /* synthetic */ SignalModelManager this$0;
    final /* synthetic */ String val$uid;

    /**
     * The final fields this$0 and val$uid come from getFieldValue(0) and getFieldValue(1) when the
     * hook supplies constructor code, and otherwise straight from the parameters.
     */
    public SignalModelManager$2(SignalModelManager manager, String uid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { manager, uid });

            if (code != null) {
                this.this$0 = (SignalModelManager) code.getFieldValue(0);
                this.val$uid = (String) code.getFieldValue(1);
                code.afterSuper(this);

                return;
            }
        }

        this.this$0 = manager;
        this.val$uid = uid;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        // Iteration follows the map's own value order; with no tickets the method returns without
        // effect.
        for (PreloadTicket ticket : this.this$0.preloadTicketMap.values()) {
            this.this$0.startRtcEnginePreload(ticket, this.val$uid, true);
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

            // route through the AOP proxy when interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SignalModelManager$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SignalModelManager$2.class, this);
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
