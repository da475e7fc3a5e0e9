/*
 * Runnable that re-reads the owner AddHomeReplaceV5View's width and calls the owner's _access$700
 * only when getWidth differs from the value read through access$100. run() either hands itself to
 * DexAOPEntry's Runnable proxy or calls __run_stub_private directly. Each step first lets the
 * static patchRedirect take over the call.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FocusWidthUpdater implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final AddHomeReplaceV5View owner;

    /**
     * Takes the view whose width is checked on each run; a patch may supply the owner through
     * ConstructorCode field 0 instead.
     */
    public FocusWidthUpdater(AddHomeReplaceV5View addHomeReplaceV5View) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{addHomeReplaceV5View});
            if (constructorCode != null) {
                this.owner = (AddHomeReplaceV5View) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.owner = addHomeReplaceV5View;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        // Both widths are logged before the comparison, so every run leaves a trace even when
        // nothing changes.
        HomeLoggerUtils.info("AddHomeReplaceV5View", "onWindowFocusChanged: viewWidth = " + AddHomeReplaceV5View.access$100(this.owner) + ", getWidth = " + this.owner.getWidth());
        // Equal widths end the run early; for example, 1080 read through access$100 and a getWidth
        // of 1080 means _access$700 is not called.
        if (AddHomeReplaceV5View.access$100(this.owner) == this.owner.getWidth()) {
            return;
        }
        // With 1080 read through access$100 and a getWidth of 1200, 1200 is passed to access$102
        // first and _access$700 is called afterwards.
        AddHomeReplaceV5View.access$102(this.owner, this.owner.getWidth());
        AddHomeReplaceV5View._access$700(this.owner);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        // Patch id "1" can replace the stub entry; the private body then makes its own check under
        // id "2".
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Route through the AOP proxy when run() interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FocusWidthUpdater.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FocusWidthUpdater.class, this);
                return;
            }
            // Reached for subclasses, or when the bit with value 2 in DexAOPCenter.sFlag is clear.
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked and unchecked throwables alike propagate unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
