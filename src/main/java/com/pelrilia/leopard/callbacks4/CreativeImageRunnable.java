/*
 * Runnable that, when run, calls ChatListCreativeImageViewDelegate.onImageLoadFailed with the
 * delegate captured at construction. The constructor and each run method check the static
 * patchRedirect first and return early when PatchProxy reports the call supported. run then either
 * passes this instance and its class to DexAOPEntry or calls the private body itself, depending on
 * sFlag.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate;

public final class CreativeImageRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public ChatListCreativeImageViewDelegate delegate;

    public CreativeImageRunnable(ChatListCreativeImageViewDelegate chatListCreativeImageViewDelegate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeImageViewDelegate});
            if (code != null) {
                code.afterSuper(this);
                // After the proxy's constructor code is applied, the constructor returns, so
                // delegate is not set here.
                return;
            }
        }
        this.delegate = chatListCreativeImageViewDelegate;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return;
        }
        ChatListCreativeImageViewDelegate.onImageLoadFailed(this.delegate);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            // __run_stub has its own redirect key "1" and otherwise reaches the same private body
            // that run uses.
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // The test isolates bit value 2: sFlag 2 or 6 takes the DexAOPEntry path, while sFlag
            // 0 or 1 runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CreativeImageRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable throwable) {
            // Whatever the redirect, the proxy or the body throws leaves run as the same object,
            // with no wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
