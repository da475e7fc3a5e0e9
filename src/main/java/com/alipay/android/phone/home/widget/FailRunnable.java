/*
 * Carries a failed placeholder download back to the UI. ImageDownloadCallback posts it to the main
 * thread, and running it tells the lottie view's listener that loading failed. The run entry
 * either routes through the DexAOP proxy or calls the private body directly, and __run_stub calls
 * the same body. Unless a patch handles the call, each path ends in the onLottieFail call.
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
public class FailRunnable implements Runnable_run__stub, Runnable {
    /**
     * Gives access to the view whose listener receives the failure.
     */
    public final ImageDownloadCallback callback;
    public static ChangeQuickRedirect patchRedirect;

    public FailRunnable(ImageDownloadCallback imageDownloadCallback) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{imageDownloadCallback});
            if (code != null) {
                this.callback = (ImageDownloadCallback) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.callback = imageDownloadCallback;
    }

    @Override
    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (!(patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported)) {
            // The listener is not checked again here, because onError posts this runnable only
            // after it has seen a non-null listener.
            this.callback.lottieView.listener.onLottieFail("error download placeHolder");
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            return;
        }
        // Only an exact FailRunnable with flag bit 2 set goes through the proxy. Subclasses, and
        // any run without that bit, execute the body inline.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FailRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FailRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
