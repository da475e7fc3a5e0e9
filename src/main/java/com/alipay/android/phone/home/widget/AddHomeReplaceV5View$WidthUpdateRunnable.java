/*
 * Runnable that reads the host view's current width and passes it, together with the host, to
 * AddHomeReplaceV5View.access$102. View.getWidth returns 0 until the host has been laid out, so
 * the value handed over depends on when this task runs. run chooses between the private body and
 * DexAOPEntry's run proxy, and each entry point asks PatchProxy first.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV5View$WidthUpdateRunnable implements Runnable_run__stub, Runnable {
    /**
     * Static hook shared by all instances; while it is null, the methods never call PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AddHomeReplaceV5View host;

    public AddHomeReplaceV5View$WidthUpdateRunnable(AddHomeReplaceV5View host2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // When a hook returns a ConstructorCode, the host comes from field value 0 and
            // afterSuper runs before returning.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{host2});
            if (proxy != null) {
                this.host = (AddHomeReplaceV5View) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.host = host2;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "2", Void.TYPE).isSupported) {
            // The width is read at run time, not at construction, so posting this after layout
            // gives the measured value.
            AddHomeReplaceV5View.access$102(this.host, this.host.getWidth());
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (changeQuickRedirect2 == null || !PatchProxy.proxy(this, changeQuickRedirect2, "3", Void.TYPE).isSupported) {
                // The DexAOP proxy is used only when sFlag has bit value 2 set and this is an
                // exact instance; otherwise the body runs directly.
                if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AddHomeReplaceV5View$WidthUpdateRunnable.class) {
                    __run_stub_private();
                } else {
                    DexAOPEntry.java_lang_Runnable_run_proxy(AddHomeReplaceV5View$WidthUpdateRunnable.class, this);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
