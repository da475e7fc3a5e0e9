/*
 * Runnable that hands a parameter map to loadLottieAnimation on the home view's access$200 object.
 * Dispatch runs redirect "3", then the DexAOPEntry route when bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise the body. The map is captured when the task is built and passed on as the same
 * reference when it runs.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieLoadTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Untyped map; it is forwarded without being read or checked here.
     */
    public final Map lottieParams;
    public final HomeV2View homeView;

    public LottieLoadTask(HomeV2View homeV2View, Map map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A redirect ConstructorCode stores lottieParams at index 0 and homeView at index 1,
            // which is not the constructor's parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeV2View, map});
            if (code != null) {
                this.lottieParams = (Map) code.getFieldValue(0);
                this.homeView = (HomeV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeV2View;
        this.lottieParams = map;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The map is passed exactly as captured, including a null or empty one.
        HomeV2View.access$200(this.homeView).loadLottieAnimation(this.lottieParams);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // __run_stub and run both end here, each behind its own redirect id.
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only exact instances of this class take the DexAOPEntry route while bit 2 is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LottieLoadTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LottieLoadTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
