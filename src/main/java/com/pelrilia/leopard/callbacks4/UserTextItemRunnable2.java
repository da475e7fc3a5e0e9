/*
 * Defers UserTextItemViewDelegate.copyUserTextWithLastQuery for a Context and a user text item
 * captured at construction. run first lets a hot patch handle the call. It then routes itself
 * through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise calls
 * __run_stub_private directly. __run_stub is a second way into that same private body.
 */
package com.pelrilia.leopard.callbacks4;

import android.content.Context;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.UserTextItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate;

public final class UserTextItemRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * One static redirect applies to every instance; null disables all patch checks.
     */
    public static ChangeQuickRedirect patchRedirect;
    public Context context;
    public UserTextItem item;

    public UserTextItemRunnable2(Context context, UserTextItem userTextItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context, userTextItem});
            if (code != null) {
                code.afterSuper(this);
                // The assignments are skipped here, so context and item stay null unless the patch
                // sets them.
                return;
            }
        }
        this.context = context;
        this.item = userTextItem;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both public fields are read when the body runs, and this class does no null check before
        // passing them on.
        UserTextItemViewDelegate.copyUserTextWithLastQuery(this.context, this.item);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UserTextItemRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable leaves run as the same object; checked exceptions are not wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
