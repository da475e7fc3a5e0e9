/*
 * Defers one PhotoSelectHelper.dispatchAction call so it can be posted as a Runnable. The enabled
 * flag, capture metadata, helper and activity are captured at construction and passed unchanged.
 * Each entry point first consults the static hot-patch redirect and returns early when the patch
 * reports it handles the call. run() either hands the instance to the AOP proxy entry or runs the
 * private body directly. __run_stub does its own redirect check and then reaches the same private
 * body.
 */
package com.pelrilia.leopard.callbacks10;

import android.app.Activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.PhotoSelectHelper;
import com.pelrilia.multiplatform.phone.product_leopardcamera.service.MMCaptureMetaData;

import java.io.IOException;

public final class CaptureActionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by every instance; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public Activity activity;
    public MMCaptureMetaData captureMetaData;
    public boolean enabled;
    public PhotoSelectHelper photoSelectHelper;

    public CaptureActionRunnable(boolean enabled, MMCaptureMetaData captureMetaData, PhotoSelectHelper photoSelectHelper, Activity activity) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(enabled), captureMetaData, photoSelectHelper, activity});
            if (code != null) {
                // When the patch supplies constructor code, the assignments below are skipped and
                // the four fields keep their defaults, false and null.
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.captureMetaData = captureMetaData;
        this.photoSelectHelper = photoSelectHelper;
        this.activity = activity;
    }

    private final void __run_stub_private() throws IOException {
        ChangeQuickRedirect redirect = $redirectTarget;
        // The key "2" names this private body to the patch; the constructor, __run_stub and run
        // use "0", "1" and "3".
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The IOException this method declares comes from this call, and run() has to pass it on
        // without being able to declare it.
        PhotoSelectHelper.dispatchAction(this.enabled, this.captureMetaData, this.photoSelectHelper, this.activity);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() throws IOException {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The proxy path depends on bit value 2 of sFlag. With sFlag 3, 3 & 2 = 2 and the
                // proxy is used; with sFlag 1, 1 & 2 = 0 and the body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(CaptureActionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            // Catching Throwable lets the checked IOException leave run(). Callers see the
            // original exception object, not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...); the method never returns
        // normally.
        throw (T) thrown;
    }
}
