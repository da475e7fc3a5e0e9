/*
 * Forwards a video state update to an EmeraldEyesVideoViewModel's callback, skipping it if the
 * view model has been destroyed by the time the task runs. The constructor captures a session id,
 * a frame tag, a code, a status and a mode. run() reaches __run_stub_private directly, or via
 * DexAOPEntry when bit 0x2 of DexAOPCenter.sFlag is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class VideoStateNotifyRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public EmeraldEyesVideoViewModel viewModel;
    public String sessionId;
    public String frameTag;
    public int code;
    public int status;
    public int mode;

    /**
     * bytesNotify is only forwarded to the redirect; the normal path does not store it, so it has
     * no effect on the notification.
     */
    public VideoStateNotifyRunnable(EmeraldEyesVideoViewModel viewModel, boolean bytesNotify, String sessionId, String frameTag, int code, int status, int mode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                    new Object[]{viewModel, Boolean.valueOf(bytesNotify), sessionId, frameTag, Integer.valueOf(code),
                    Integer.valueOf(status), Integer.valueOf(mode)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.sessionId = sessionId;
        this.frameTag = frameTag;
        this.code = code;
        this.status = status;
        this.mode = mode;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // destroyed is read when the task executes, not when it is built. An update queued before
        // the view model was destroyed is therefore dropped if it runs afterwards.
        if(!viewModel.destroyed){
            // The argument order differs from the constructor: frameTag goes last, after code,
            // status and mode.
            viewModel.callback.notifyVideoState(sessionId, code, status, mode, frameTag);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 0x2 of DexAOPCenter.sFlag is set, execution goes through DexAOPEntry with
            // this class and instance; otherwise the body runs inline.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoStateNotifyRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, so checked exceptions leave run() without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
