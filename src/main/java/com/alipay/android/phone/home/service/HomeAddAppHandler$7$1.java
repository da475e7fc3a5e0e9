/*
 * Success task posted by HomeAddAppHandler$7.onSuccess to HomeAddAppHandler.mHandler. It reports
 * CODE_SUCCESS for the model's target app through HomeAddAppHandler.sendBroadCast, using the
 * activity, callback and app list held by the outer callback, and then dismisses the progress
 * dialog. It keeps no state of its own beyond this$0.
 */
package com.alipay.android.phone.home.service;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAddAppHandler$7$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Outer save callback; every value used when the task runs is read through it, not copied at
     * construction.
     */
    public final HomeAddAppHandler$7 this$0;

    public HomeAddAppHandler$7$1(HomeAddAppHandler$7 outer) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this.this$0 = (HomeAddAppHandler$7) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        // Only the patch check guards this entry; the DexAOPCenter flag is checked in run.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // Here the broadcast comes before the dismissal, the reverse of the failure task
            // HomeAddAppHandler$7$2. The target id is taken from the outer model at run time.
            HomeAddAppHandler.sendBroadCast(this.this$0.val$activity, this.this$0.val$callback, this.this$0.val$addAppModel.targetAppId, HomeAddAppHandler.CODE_SUCCESS, this.this$0.val$myApps);
            this.this$0.val$progressDialog.dismiss();
        }
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                // route through the AOP proxy when it is enabled for this exact class
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeAddAppHandler$7$1.class) {
                    // The proxy receives the class and this instance, and run returns right after,
                    // so the body is not run a second time here.
                    DexAOPEntry.java_lang_Runnable_run_proxy(HomeAddAppHandler$7$1.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; a throwable from sendBroadCast or dismiss leaves run
            // unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
