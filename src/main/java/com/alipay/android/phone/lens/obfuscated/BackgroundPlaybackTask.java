/*
 * Pauses or resumes the Lottie player of an EmeraldEyesFilterMovieLottieView when run: mode 0
 * pauses and any other mode resumes. run passes a hot-patch check, then hands off to the DexAOP
 * run proxy or calls __run_stub_private directly. __run_stub is the stub-interface entry into the
 * same body. Both branches share the view's pausedInBackground flag, which links a resume to an
 * earlier pause.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterMovieLottieView;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.lottie.player.LottiePlayer;
import com.alipay.mobile.common.logging.LogCatLog;

public final class BackgroundPlaybackTask implements Runnable_run__stub, Runnable {
    /**
     * Hot-patch hook shared by every instance. While it is null, each method runs its own body.
     * When it is set, a call whose proxy result reports isSupported skips the local body.
     */
    public static ChangeQuickRedirect redirect;

    public final int mode;

    public final EmeraldEyesFilterMovieLottieView view;

    /**
     * When a patch returns ConstructorCode, the fields are read from its slots in order (slot 0 is
     * mode, slot 1 is the view) and afterSuper runs in place of the normal assignments.
     */
    public BackgroundPlaybackTask(EmeraldEyesFilterMovieLottieView emeraldEyesFilterMovieLottieView, int mode) {
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesFilterMovieLottieView, Integer.valueOf(mode)});
            if (constructorCode != null) {
                this.mode = ((Integer) constructorCode.getFieldValue(0)).intValue();
                this.view = (EmeraldEyesFilterMovieLottieView) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.view = emeraldEyesFilterMovieLottieView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Patch key "3" guards run itself, and the private body is guarded again by "2", so a
            // patch can take over at either level.
            if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                // Let the DexAOP proxy run the task when run interception is switched on
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(BackgroundPlaybackTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword only tells the compiler the catch block
            // ends here, and the original throwable, checked or not, propagates unchanged.
            throw sneakyThrow(throwable);
        }
    }

    private final void __run_stub_private() {
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            switch (this.mode) {
                case 0: {
                    int defaultMode = EmeraldEyesFilterMovieLottieView.DEFAULT_MODE;
                    this.view.getClass();
                    // While Lottie is disabled nothing is paused and pausedInBackground keeps its
                    // old value.
                    if (!AlipayUtils.isLottieDisabled()) {
                        LottiePlayer player = this.view.player;
                        // Only a player that is actually playing is paused, so the flag is set
                        // just when this branch stopped playback. A null or idle player leaves it
                        // untouched.
                        if (player != null && player.isPlaying()) {
                            LogCatLog.d("EmeraldEyesFilterMovieLottieView", "onMoveToBackground,  mBeeLottiePlayer.pause");
                            this.view.player.pause();
                            this.view.pausedInBackground = true;
                        }
                    }
                    return;
                }
                default: {
                    int defaultMode = EmeraldEyesFilterMovieLottieView.DEFAULT_MODE;
                    this.view.getClass();
                    // Resumes only after a pause made by the mode 0 branch. This branch clears the
                    // flag when it resumes.
                    if (!AlipayUtils.isLottieDisabled() && this.view.pausedInBackground && this.view.player != null) {
                        LogCatLog.d("EmeraldEyesFilterMovieLottieView", "onMoveToBackground,  mBeeLottiePlayer.resume");
                        this.view.player.resume();
                        this.view.pausedInBackground = false;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void __run_stub() {
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
