/*
 * Runs when the take-picture permission check succeeds: it logs that permission is held and asks
 * the owning fragment to take the photo. It reaches the fragment through the capture listener that
 * created it. Both run() and __run_stub() end in __run_stub_private(). Each of these entry points
 * first lets the redirect hook take over.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class MMCaptureFragment$5$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. The run body dereferences it, so it has to be non-null by the
     * time run() executes.
     */
    final MMCaptureFragment$5 captureListener;

    public MMCaptureFragment$5$1(MMCaptureFragment$5 captureListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the redirect hook returns a ConstructorCode, the field is read from slot 0 of
            // that code instead of the argument, and the plain assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{captureListener});
            if (code != null) {
                this.captureListener = (MMCaptureFragment$5) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.captureListener = captureListener;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a redirect is set and its result reports isSupported, this whole body is replaced, so
        // neither the log line nor the photo call happens.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MMCaptureLogger.d(MMCaptureFragment.TAG, "Has permission, call take picture.");
        MMCaptureFragment._$$Nest$mrealTakePhoto(this.captureListener.fragment);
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
            // Lets DexAOP intercept run() when its flag is set.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == MMCaptureFragment$5$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MMCaptureFragment$5$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The rethrow helper lets any checked or unchecked throwable leave run() unwrapped,
            // even though Runnable.run() declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
