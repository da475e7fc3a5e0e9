/*
 * Delivers a video entity result to a view model's callback from a Runnable. Whatever the mode,
 * the body passes entityInfo to viewModel.callback.onEntityInfo only when the view model is not
 * destroyed and VideoTrackInfoConfig.INSTANCE.isDisabled is false; otherwise it does nothing. Both
 * checks happen when the runnable executes, so a view model destroyed after the runnable was
 * created receives nothing.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.models.EmeraldEyesVideoEntityInfo;
import com.alipay.android.phone.lens.emerald.utils.VideoTrackInfoConfig;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class VideoTrackRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final EmeraldEyesVideoViewModel viewModel;
    public final EmeraldEyesVideoEntityInfo entityInfo;

    public VideoTrackRunnable(EmeraldEyesVideoViewModel viewModel, EmeraldEyesVideoEntityInfo entityInfo, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // In the redirect path, mode, viewModel and entityInfo are read from the
            // ConstructorCode at indexes 0 to 2.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewModel, entityInfo, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.viewModel = (EmeraldEyesVideoViewModel) code.getFieldValue(1);
                this.entityInfo = (EmeraldEyesVideoEntityInfo) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.viewModel = viewModel;
        this.entityInfo = entityInfo;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both mode branches apply the same two checks and make the same call, so mode 0 and mode
        // 1 behave alike.
        if (mode != 0) {
            // destroyed is checked first, so the config flag is read only for a view model that is
            // still live.
            if (!viewModel.destroyed) {
                if (VideoTrackInfoConfig.INSTANCE.isDisabled) {
                    return;
                }
                viewModel.callback.onEntityInfo(entityInfo);
            }
        } else {
            if (!viewModel.destroyed) {
                if (VideoTrackInfoConfig.INSTANCE.isDisabled) {
                    return;
                }
                viewModel.callback.onEntityInfo(entityInfo);
            }
        }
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
            // Bit 2 of DexAOPCenter.sFlag sends the call to DexAOPEntry's Runnable proxy, and the
            // body is not run here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoTrackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged, checked or not, through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
