/*
 * Runnable that passes the view, the value from HomeHeadV2View.access$4900 and the flag fixed at
 * construction to _access$7200. It then records invalid app icon ads for that value against the
 * list from getKingKongList on access$1400's object. run dispatches through the AOP proxy or calls
 * the body directly, as __run_stub does. Each entry point first defers to a patch redirect.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class InvalidIconAdTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Passed unchanged as the last argument of _access$7200.
     */
    public final boolean flag;
    public final HomeHeadV2View homeView;

    public InvalidIconAdTask(HomeHeadV2View homeHeadV2View, boolean z) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View, Boolean.valueOf(z)});
            if (code != null) {
                // Patch constructor code lists the flag first and the view second, the reverse of
                // the parameter order.
                this.flag = (Boolean) code.getFieldValue(0);
                this.homeView = (HomeHeadV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeHeadV2View;
        this.flag = z;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeHeadV2View view = this.homeView;
        HomeHeadV2View._access$7200(view, HomeHeadV2View.access$4900(view), this.flag);
        // access$4900 is read again after _access$7200 returns, so recording uses the value as it
        // stands after that call.
        ToolUtils.recordInvalidAppIconAd(HomeHeadV2View.access$4900(this.homeView), HomeHeadV2View.access$1400(this.homeView).getKingKongList());
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only an exact InvalidIconAdTask instance is routed to the AOP run proxy, and only
            // when bit value 2 of sFlag is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == InvalidIconAdTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InvalidIconAdTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast lets the throwable be rethrown as the same object.
        throw (T) thrown;
    }
}
