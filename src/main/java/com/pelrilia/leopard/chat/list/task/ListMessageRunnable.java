/*
 * Wraps a ListComponent and a Message as a Runnable whose body calls
 * ListComponent.sendQueryMessage with both. run is the entry point: after a patch check it either
 * hands itself to the DexAOP runnable proxy or calls __run_stub_private directly; __run_stub
 * reaches the same body after its own patch check. Both values are stored at construction and read
 * only when the body executes.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.Message;
import com.pelrilia.leopard.chat.list.ListComponent;

public final class ListMessageRunnable implements Runnable_run__stub, Runnable {
    /**
     * Null when no patch is installed, so each method runs its own body.
     */
    public static ChangeQuickRedirect redirectTarget;
    public ListComponent listComponent;
    /**
     * Public and read at run time, so reassigning it before the runnable executes changes which
     * message is sent to the delegate.
     */
    public Message message;

    public ListMessageRunnable(ListComponent listComponent, Message message) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An installed hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listComponent, message});
            if (code != null) {
                // Under a patch neither field is assigned by this constructor, so both stay null.
                code.afterSuper(this);
                return;
            }
        }
        this.listComponent = listComponent;
        this.message = message;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // Each of the three methods uses its own patch key, so a patch can intercept at any one
        // level.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ListComponent.sendQueryMessage(this.listComponent, this.message);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when runnable interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ListMessageRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
