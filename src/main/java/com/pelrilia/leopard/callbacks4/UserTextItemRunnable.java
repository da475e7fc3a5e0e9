/*
 * Defers UserTextItemViewDelegate.copyUserText, run with a captured context and user text item,
 * until the runnable is run. run picks between calling __run_stub_private directly and routing
 * through DexAOPEntry. The choice depends on the bit with value 2 in DexAOPCenter.sFlag.
 * __run_stub is another entry that also ends in __run_stub_private. Each member checks the static
 * $redirectTarget first and skips its body when PatchProxy supports the call.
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

public final class UserTextItemRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public Context context;
    public UserTextItem userTextItem;

    public UserTextItemRunnable(Context context, UserTextItem userTextItem) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // Keys "0" to "3" separate the constructor, __run_stub, the private body and run for
            // PatchProxy.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{context, userTextItem});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // The early return leaves context and userTextItem null unless the ConstructorCode
                // assigns them.
                return;
            }
        }
        this.context = context;
        this.userTextItem = userTextItem;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // The fields are read only when this runs, so the copy uses whatever they hold at that
            // moment.
            UserTextItemViewDelegate.copyUserText(this.context, this.userTextItem);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Example: sFlag 0 or 1 masks to 0 and copies directly; sFlag 2 or 6 masks to 2 and
            // goes through DexAOPEntry.
            if ((DexAOPCenter.sFlag & 2) == 0) {
                __run_stub_private();
            } else {
                // This branch passes the class object and this runnable rather than calling the
                // private body itself.
                DexAOPEntry.java_lang_Runnable_run_proxy(UserTextItemRunnable.class, this);
            }
        }
    }
}
