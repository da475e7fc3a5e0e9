/*
 * Runnable that, when run, forwards six captured values to
 * VoiceMarsView.dispatchLifecycleInitResult. The constructor stores mode, view, player, flag, path
 * and timestamp, and the private body passes them on in that same order. run checks the hot-patch
 * redirect, then hands off to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or calls the
 * private body directly. __run_stub reaches the same body, and a patch reporting isSupported at
 * any step ends the call early.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.pelrilia.leopard.chat.widget.VoiceMarsView;

public final class VoiceMarsPlayRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Mode, flag and timestamp are primitives, so a patched constructor that returns early leaves
     * them at 0, false and 0, while view, player and path stay null.
     */
    public int mode;
    public VoiceMarsView view;
    public MarsNativePlayer player;
    public boolean flag;
    public String path;
    public long timestamp;

    public VoiceMarsPlayRunnable(int mode, VoiceMarsView view, MarsNativePlayer player, boolean flag, String path, long timestamp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Primitives are boxed as Integer, Boolean and Long so that all six arguments fit the
            // patch's Object array, in constructor order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Integer.valueOf(mode), view, player, Boolean.valueOf(flag), path, Long.valueOf(timestamp)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.view = view;
        this.player = player;
        this.flag = flag;
        this.path = path;
        this.timestamp = timestamp;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The argument order must match the constructor's; player and path can be null here if
        // they were given as null.
        VoiceMarsView.dispatchLifecycleInitResult(mode, view, player, flag, path, timestamp);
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
            // Bit 2 of sFlag chooses the proxy; sFlag 2 takes it, while sFlag 4 runs the private
            // body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceMarsPlayRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any Throwable, including checked ones, propagates unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
