/*
 * DanmakuRunnable packs one of two deferred calls into a Runnable. Mode 1 holds a future, a
 * texture loader and a name, and passes them to TextureLoader.finishLoad. Mode 0 holds a name, a
 * bitmap object and a widget control, and passes them to DanmakuGLWidgetControl.handlePayload.
 * Every constructor and method first checks the static changeQuickRedirect; when PatchProxy takes
 * the call, the body below is skipped. run sends the call through DexAOPEntry when the flag bit is
 * set, and otherwise runs the private body directly.
 */
package com.alipay.android.phone.wallet.wealth_anna_api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.belrovia.wealth.ichat.danmaku.DanmakuGLWidgetControl;
import com.belrovia.wealth.ichat.danmaku.TextureLoader;

import java.util.concurrent.CompletableFuture;

/**
 * Runnable with two modes: mode 1 finishes a texture load, mode 0 hands a payload to a widget control.
 */
public final class DanmakuRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only mode tells run how to cast the untyped fields. In mode 1, payload is a
     * CompletableFuture and target a TextureLoader. In mode 0, target is a DanmakuGLWidgetControl.
     */
    public final int mode;
    public String key;
    public Object payload;
    public Object target;

    /**
     * Constructor 1: finishes a texture load when run.
     */
    public DanmakuRunnable(final CompletableFuture cf, final TextureLoader tl, final String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{cf, tl, name});
            if (code != null) {
                // On the patched path only mode is read from the patch code. key, payload and
                // target are left to afterSuper, or they stay null.
                this.mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = 1;
        this.payload = cf;
        this.target = tl;
        this.key = name;
    }

    /**
     * Constructor 0: hands the payload to the widget control when run.
     */
    public DanmakuRunnable(final String name, final Object bitmap, final DanmakuGLWidgetControl control) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{name, bitmap, control});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = 0;
        this.key = name;
        this.payload = bitmap;
        this.target = control;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Any nonzero mode takes this branch, not just 1. A patched mode of 2 would still cast
        // payload to CompletableFuture.
        if (this.mode != 0) {
            TextureLoader.finishLoad((CompletableFuture) this.payload, (TextureLoader) this.target, this.key);
            return;
        }
        DanmakuGLWidgetControl.handlePayload(this.key, this.payload, (DanmakuGLWidgetControl) this.target);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        // route through the AOP proxy when it is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // On this path run does not call __run_stub_private itself.
            DexAOPEntry.java_lang_Runnable_run_proxy(DanmakuRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
