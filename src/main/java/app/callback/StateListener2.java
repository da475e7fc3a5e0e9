/*
 * Implements x.q4.o by forwarding each onStateChanged owner and event, together with the
 * EntryController given at construction, to the static EntryController.onLifecycleEvent. The
 * method returns nothing, so a supported PatchProxy result only ends the call early.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class StateListener2 implements x.q4.o {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored once and passed as the first argument of onLifecycleEvent on every state change.
     */
    public EntryController controller;

    public StateListener2(EntryController entryController) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{entryController});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = entryController;
    }

    @Override
    public final void onStateChanged(x.q4.r owner, x.q4.k.a_2 event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the two arguments, slots 2 and 3 their declared classes, and slot
            // 4 void.class; the assignments run out of slot order, but every slot is filled before
            // the proxy call.
            Object[] os = new Object[5];
            os[0] = owner;
            os[2] = x.q4.r.class;
            os[1] = event;
            os[3] = x.q4.k.a_2.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Reached only when no redirect is set or the proxy result is not supported.
        EntryController.onLifecycleEvent(this.controller, owner, event);
    }
}
