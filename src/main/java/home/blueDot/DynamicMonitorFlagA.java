/*
 * Holds a boolean fixed at construction and assigns it to a shared static when run, so the written
 * value reflects creation time, not run time. run() first offers the call to the patch redirect,
 * then either passes the instance to the DexAOP Runnable proxy or calls the private body.
 * __run_stub reaches the same body and skips the DexAOP check.
 */
package home.blueDot;

import com.alipay.android.phone.home.util.DynamicMonitor;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Captures a boolean now and writes it to DynamicMonitor.primaryFlag later, on whichever thread runs it.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class DynamicMonitorFlagA implements Runnable, Runnable_run__stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so an instance that has been handed off cannot change the value it will write.
     */
    public final boolean enabled;

    public DynamicMonitorFlagA(boolean enabled) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled)});
            if (code != null) {
                // On the redirect path the stored value is read as a Boolean and unboxed into the
                // final field.
                this.enabled = (Boolean) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A plain static assignment; when several instances run, the last one to run sets the
        // flag.
        DynamicMonitor.primaryFlag = this.enabled;
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Skips the DexAOPCenter check that run() makes and goes straight to the body.
        this.__run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when enabled for this exact class.
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == DynamicMonitorFlagA.class) {
            // Taken only when the 2 bit of DexAOPCenter.sFlag is set and the instance is exactly
            // this class; subclasses fall to the direct call.
            DexAOPEntry.java_lang_Runnable_run_proxy(DynamicMonitorFlagA.class, this);
        } else {
            this.__run_stub_private();
        }
    }
}
