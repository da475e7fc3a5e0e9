/*
 * Runnable that sets a string on the owner to the empty string through access$4502, then calls
 * access$2800 on the owner. run() decides the path. When the 2 bit of DexAOPCenter.sFlag is clear,
 * or the object is a subclass, it calls __run_stub_private directly. Otherwise it hands this
 * object and its class to DexAOPEntry.java_lang_Runnable_run_proxy.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$17 implements Runnable, Runnable_run__stub {
    public static ChangeQuickRedirect quickRedirect;
    public final TitleSearchButton titleSearchButton;

    public TitleSearchButton$17(TitleSearchButton button) {
        if (quickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{button});
            if (constructorCode != null) {
                this.titleSearchButton = (TitleSearchButton) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.titleSearchButton = button;
    }

    /**
     * This method holds the real work, and both run() and __run_stub() reach it unless PatchProxy
     * supports the call.
     */
    private void __run_stub_private() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            // The field is emptied before access$2800 runs, so that call sees an empty value
            // rather than the old one.
            TitleSearchButton.access$4502(this.titleSearchButton, "");
            TitleSearchButton.access$2800(this.titleSearchButton);
        }
    }

    @Override
    public void __run_stub() {
        // This is the stub-interface entry point; it goes to the work without the sFlag test done
        // in run().
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
            // For example, with sFlag 3 the 2 bit is set, so an instance of exactly
            // TitleSearchButton$17 goes through the proxy. With sFlag 1 the bit is clear, so it
            // runs the work directly.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != TitleSearchButton$17.class) {
                __run_stub_private();
                return;
            }
            DexAOPEntry.java_lang_Runnable_run_proxy(TitleSearchButton$17.class, this);
        }
    }
}
