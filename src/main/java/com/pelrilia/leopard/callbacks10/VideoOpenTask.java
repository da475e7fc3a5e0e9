/*
 * Holds a text string and an activity, and when run passes both to VideoUtil.copyVideoLink. run
 * tries PatchProxy, then DexAOPEntry when bit 2 of sFlag is set, and otherwise calls
 * __run_stub_private. __run_stub is another way into that private method.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.infra.compat.app.AppCompatActivity;
import com.pelrilia.leopard.utils.VideoUtil;

public final class VideoOpenTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public AppCompatActivity activity;

    public VideoOpenTask(String text, AppCompatActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode ends the constructor after afterSuper, so text and
            // activity are set only when the proxy returns null or no redirect is installed.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{text, activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.activity = activity;
    }

    private final void __run_stub_private(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // text is passed unchanged; an empty or null string is not caught here.
        VideoUtil.copyVideoLink(this.text, this.activity);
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
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.callbacks10.VideoOpenTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables from PatchProxy, DexAOPEntry or copyVideoLink all pass through unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the cast to T is unchecked after erasure, so no
        // ClassCastException arises.
        throw (T) thrown;
    }
}
