/*
 * Holds two ints, a View and the activity so that running it later calls
 * PlayerListener.layoutVideoForRatio with those four values as read at that moment. run first lets
 * a registered redirect handle the call, then routes through DexAOPEntry when bit value 2 of
 * DexAOPCenter.sFlag is set, and only otherwise reaches __run_stub_private. __run_stub, required
 * by the stub interface, enters that same private body without the flag test, and the body has its
 * own redirect check.
 */
package com.pelrilia.leopard.chat.video.action;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.video.VideoPreViewActivity;
import com.pelrilia.leopard.chat.video.PlayerListener;

public final class InitVideoPlayerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public int left;
    public int top;
    public View surfaceView;
    public VideoPreViewActivity activity;

    public InitVideoPlayerRunnable(int left, int top, View surfaceView, VideoPreViewActivity activity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Integer.valueOf(left), Integer.valueOf(top), surfaceView, activity});
            // When the patch supplies the constructor body, it runs after super and the
            // assignments below are skipped, so left and top stay 0 and the references stay null
            // unless that body sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.left = left;
        this.top = top;
        this.surfaceView = surfaceView;
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        PlayerListener.layoutVideoForRatio(left, top, surfaceView, activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Example: sFlag 3 gives 3 & 2 = 2, so the proxy handles the call; sFlag 1 gives 0, so
            // the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InitVideoPlayerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the redirect, the proxy or the body propagates unchanged; the
            // leading throw only satisfies the compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
