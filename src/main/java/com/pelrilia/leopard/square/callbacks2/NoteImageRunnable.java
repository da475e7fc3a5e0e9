/*
 * Runnable that holds an ImageView and a NoteItemViewDelegate.ViewHolder, and passes both to
 * NoteItemViewDelegate.updateSweepLight when it runs. run chooses between two paths: when the bit
 * with value 2 is set in DexAOPCenter.sFlag, it hands the class and this to DexAOPEntry's proxy;
 * otherwise it calls __run_stub_private directly. __run_stub is the stub interface's entry and
 * also ends in __run_stub_private. Each entry first checks the static changeQuickRedirect and
 * returns early when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.widget.ImageView;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.NoteItemViewDelegate;

public final class NoteImageRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView imageView;
    public NoteItemViewDelegate.ViewHolder holder;

    public NoteImageRunnable(ImageView imageView, NoteItemViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{imageView, viewHolder});
            if (code != null) {
                code.afterSuper(this);
                // With a non-null ConstructorCode, afterSuper(this) replaces the assignments, so
                // imageView and holder stay null unless that call sets them.
                return;
            }
        }
        this.imageView = imageView;
        this.holder = viewHolder;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields are read when the runnable executes, so reassigning them after it is posted
        // changes which view and holder are used.
        NoteItemViewDelegate.updateSweepLight(this.imageView, this.holder);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // The flag is read on every run, so a change takes effect on the next run. For
            // example, sFlag 3 gives 3 & 2 = 2 and takes the proxy path, while sFlag 1 gives 0 and
            // calls __run_stub_private directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(NoteImageRunnable.class, this);
                // The return keeps the proxied path from also running the direct call below.
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from either path reaches the caller unchanged, even a checked one that
            // run cannot declare.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original object, and the method never returns normally.
        throw (T) thrown;
    }
}
