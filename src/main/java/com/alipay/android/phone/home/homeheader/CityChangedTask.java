/*
 * Runnable that logs and then calls cityChanged on the object HomeHeadV2View.access$500 returns
 * for its view. run either hands itself to DexAOPEntry's run proxy or calls the private body
 * directly. __run_stub also reaches that body, and each entry point first defers to a patch
 * redirect, returning early when the redirect reports the call as supported.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CityChangedTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final HomeHeadV2View homeView;

    public CityChangedTask(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                this.homeView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeHeadV2View;
    }

    /**
     * Body shared by run and __run_stub; an exception from cityChanged is not caught here and
     * reaches whoever runs the task.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "double feed, old appcenter, request rpc");
        HomeHeadV2View.access$500(this.homeView).cityChanged();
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
            // Bit value 2 of DexAOPCenter.sFlag routes the run through the AOP proxy; the
            // exact-class test makes subclasses skip the proxy and run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CityChangedTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CityChangedTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased, so the caught throwable is rethrown as the same object, checked or
        // not, rather than wrapped.
        throw (T) thrown;
    }
}
