/*
 * Runnable that stores a context and a boolean and on run passes both to VideoUtil.notifyResult.
 * run either routes through the DexAOPEntry run proxy, when the bit with value 2 in
 * DexAOPCenter.sFlag is set, or calls __run_stub_private directly; __run_stub is the stub entry
 * into that same body. The constructor, run and both stub methods check the static changeRedirect
 * first and return early if it supports the call.
 */
package com.pelrilia.leopard.callbacks10;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.VideoUtil;

public final class VideoUtilRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    public Context context;
    public boolean flag;

    public VideoUtilRunnable(Context context, boolean flag) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because the redirect receives constructor
            // arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
        // Skipped along with context when the redirect's constructor code ran, so flag would then
        // stay false.
        this.flag = flag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        VideoUtil.notifyResult(this.context, this.flag);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VideoUtilRunnable.class, this);
                return;
            }
            // Reached only when the flag bit is clear; this skips __run_stub and its redirect
            // check.
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
