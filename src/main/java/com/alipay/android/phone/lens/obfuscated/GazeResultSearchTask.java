/*
 * Runnable that hands a compressed gaze image to the UI controller for image search. It carries
 * the async task, the compression cost, the pipeline start time, the image bytes and the gaze
 * result. When run, it writes the two timings into the task's ImageSearchInfo and calls
 * searchWithImageBytes with the task tag, that info, the bytes and the gaze result's output width
 * and height. run checks PatchProxy, then uses DexAOPEntry's run proxy when sFlag has bit value 2
 * set, and otherwise calls the private body directly. __run_stub forwards straight to the body.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.ui.imagesearch.ImageSearchInfo;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.wallet.gaze.APGazeResult;

public final class GazeResultSearchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The task's subscriber is cast to EmeraldEyesUiController and its extra to ImageSearchInfo,
     * so any other types fail with ClassCastException when the task runs.
     */
    public EmeraldEyesAsyncTask asyncTask;

    public long compressCost;

    public long pipelineStartTimestamp;

    public byte[] imageData;

    public APGazeResult gazeResult;

    public GazeResultSearchTask(EmeraldEyesAsyncTask asyncTask, long compressCost, long pipelineStartTimestamp, byte[] imageData, APGazeResult gazeResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{asyncTask, Long.valueOf(compressCost), Long.valueOf(pipelineStartTimestamp), imageData, gazeResult});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.asyncTask = asyncTask;
        this.compressCost = compressCost;
        this.pipelineStartTimestamp = pipelineStartTimestamp;
        this.imageData = imageData;
        this.gazeResult = gazeResult;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The subscriber is cast on every access; a null asyncTask or a null subscriber throws
        // here.
        Activity activity = ((EmeraldEyesUiController) this.asyncTask.subscriber).activity;
        // When the Activity is missing or finishing, the search is skipped and no timings are
        // written into the info.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ((ImageSearchInfo) this.asyncTask.extra).costCompress = this.compressCost;
        ((ImageSearchInfo) this.asyncTask.extra).imagePipelineStartTimestamp = this.pipelineStartTimestamp;
        ((EmeraldEyesUiController) this.asyncTask.subscriber).searchWithImageBytes(this.asyncTask.tag, (ImageSearchInfo) this.asyncTask.extra, this.imageData, this.gazeResult.outWidth, this.gazeResult.outHeight);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With bit value 2 of sFlag clear, the body is called directly below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(GazeResultSearchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the proxy or the body propagates unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
