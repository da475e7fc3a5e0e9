/*
 * Fades a FrameAnimTextureView in by raising its alpha linearly from 0 toward 1 over
 * durationMillis, counted from startTimeMillis, and reposting itself every 16 ms until that time
 * has passed. run first consults the static patch redirect. It then either hands itself to the
 * DexAOP run proxy when bit 2 of DexAOPCenter.sFlag is set, or calls the private body directly;
 * __run_stub is a second entry into that same body. Each pass reads the wall clock, so the fade
 * follows elapsed real time rather than the number of passes.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.FrameAnimTextureView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FadeInRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FrameAnimTextureView textureView;
    public long durationMillis;
    public long startTimeMillis;

    public FadeInRunnable(FrameAnimTextureView textureView, long startTimeMillis, long durationMillis) {
        // When the patch proxy returns constructor code, the fields are not assigned here and
        // afterSuper completes construction instead.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{textureView, Long.valueOf(startTimeMillis), Long.valueOf(durationMillis)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.textureView = textureView;
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch result replaces the whole pass, including the repost, so the fade loop
        // ends there.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Elapsed time since the fade began; for example, start 1000, now 1150 and duration 300
        // give 150, which becomes alpha 0.5 below.
        long currentTimeMillis = System.currentTimeMillis() - this.startTimeMillis;
        float deltaTime = 0;
        // The test is strictly greater, so an elapsed time equal to the duration still goes
        // through the division, gives alpha 1 and posts once more; the next pass then ends the
        // loop.
        if (currentTimeMillis > this.durationMillis) {
            this.textureView.setAlpha(1);
            return;
        }
        deltaTime = currentTimeMillis;
        this.textureView.setAlpha(deltaTime / this.durationMillis);
        // Reposting is the only way the loop continues; 16 ms is about one frame at 60 Hz.
        this.textureView.postDelayed(this, 16);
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
            // Bit 2 of the flag routes execution through the DexAOP proxy instead of calling the
            // body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FadeInRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
