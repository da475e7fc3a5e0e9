/*
 * Click listener whose body forwards the tapped view and the captured component to
 * EditNicknameComponent.onClearClick. Every method and the constructor first consult the static
 * quickRedirect through PatchProxy, and a supported result ends the call early. onClick passes the
 * tap to DexAOPEntry's click proxy. __onClick_stub, from the stub interface, runs a redirect check
 * of its own and then calls the private body, which does the actual forwarding.
 */
package com.pelrilia.leopard.person.bridge;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.component.EditNicknameComponent;

public final class EditNicknameClickListenerB
        implements View.OnClickListener,
                View$OnClickListener_onClick_androidviewView_stub {
    /**
     * One shared value for all instances. A null value disables every PatchProxy check in this
     * class.
     */
    public static ChangeQuickRedirect quickRedirect;
    public EditNicknameComponent component;

    /**
     * An early return after afterSuper skips the field assignment, leaving component null from
     * this constructor's point of view.
     */
    public EditNicknameClickListenerB(EditNicknameComponent component) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode =
                    PatchProxy.proxy(changeQuickRedirect, "0", new Object[] {component});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    /**
     * Redirect id "2" belongs to this body. "0", "1" and "3" belong to the constructor, the stub
     * method and onClick, and reusing one would confuse which call PatchProxy sees.
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            if ((PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class)
                    .isSupported)) {
                return;
            }
        }
        // The component goes in as the first argument of the static handler, not as a receiver, so
        // a null component is not rejected here.
        EditNicknameComponent.onClearClick(component, view);
    }

    @Override // View$OnClickListener_onClick_androidviewView_stub
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            if ((PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class)
                    .isSupported)) {
                return;
            }
        }
        // The stub path reaches the body only after two checks: id "1" here and id "2" inside the
        // body.
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                if ((PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class)
                        .isSupported)) {
                    return;
                }
            }
            // The click proxy receives this listener's class and instance. onClick contains no
            // direct call to the body.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(EditNicknameClickListenerB.class, this, view);
        } catch (Throwable throwable) {
            // Any caught throwable, checked or not, is rethrown unchanged through the generic
            // helper below.
            throw rethrow(throwable);
        }
    }

    /**
     * Because T erases, the cast is unchecked at runtime. The declared RuntimeException return
     * exists only so callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
