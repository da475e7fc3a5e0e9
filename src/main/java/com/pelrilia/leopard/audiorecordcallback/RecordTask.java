/*
 * Runnable that starts LPAudioRecordRecorder.startReadLoop for one recorder, with a two-argument
 * step callback and a one-argument finish callback, all captured at construction. run tests bit 2
 * of DexAOPCenter.sFlag: when it is set the task goes to DexAOPEntry, otherwise run calls the
 * private body directly; __run_stub reaches the same body. Every entry point, the constructor
 * included, first consults PatchProxy when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.audiorecordcallback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.recorder.LPAudioRecordRecorder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecordTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPAudioRecordRecorder recorder;
    /**
     * Both callbacks are passed through untouched; this class never invokes them itself.
     */
    public Function2 stepCallback;
    public Function1 finishCallback;

    public RecordTask(LPAudioRecordRecorder recorder, Function2 stepCallback, Function1 finishCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode ends construction after afterSuper, leaving all three
            // fields null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recorder, stepCallback, finishCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recorder = recorder;
        this.stepCallback = stepCallback;
        this.finishCallback = finishCallback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The read loop runs on whichever thread calls run, since this task adds no threading of
        // its own.
        LPAudioRecordRecorder.startReadLoop(recorder, stepCallback, finishCallback);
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
            // Only bit 2 is tested; with it set, the read loop is not started from this method
            // directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RecordTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable from the read loop propagates unchanged, checked ones included.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so the same throwable object is thrown.
        throw (T) thrown;
    }
}
