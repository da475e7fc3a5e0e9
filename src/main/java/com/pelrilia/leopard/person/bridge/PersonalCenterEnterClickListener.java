/*
 * Click listener for an entry row. Its body calls PersonalCenterEnterListComponent.handlePageClick
 * with the captured component, the captured PersonalInfoConfigModel and the clicked view, in that
 * order. Each member first checks the static quickRedirect, and a supported PatchProxy result ends
 * the call early. onClick passes the tap to DexAOPEntry's click proxy. __onClick_stub, the stub
 * interface's method, checks redirect id "1" and then runs the private body.
 */
package com.pelrilia.leopard.person.bridge;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.PersonalInfoConfigModel;
import com.pelrilia.leopard.person.component.PersonalCenterEnterListComponent;

public final class PersonalCenterEnterClickListener
        implements View.OnClickListener,
                View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so one value governs every instance. While it is null, all PatchProxy checks are
     * skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    public PersonalCenterEnterListComponent component;
    /**
     * Kept beside component so the same model instance is handed to the handler on every click of
     * this listener.
     */
    public PersonalInfoConfigModel infoModel;

    /**
     * Both arguments are packed in constructor order for PatchProxy. An early return after
     * afterSuper leaves both fields unassigned by this code.
     */
    public PersonalCenterEnterClickListener(
            PersonalCenterEnterListComponent component, PersonalInfoConfigModel infoModel) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode =
                    PatchProxy.proxy(
                            changeQuickRedirect,
                            "0",
                            new Object[] {component, infoModel});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.infoModel = infoModel;
    }

    /**
     * Redirect id "2". The constructor, the stub method and onClick use "0", "1" and "3", which
     * keeps the ids distinct.
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            if ((PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class)
                    .isSupported)) {
                return;
            }
        }
        // Argument order is component, model, view. The sibling listener for more clicks captures
        // the same two values in the opposite order to match its own handler.
        PersonalCenterEnterListComponent.handlePageClick(component, infoModel, view);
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
        // The body runs only when the id "1" redirect does not intercept the call.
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
            // The tap goes to the click proxy with this class and instance; onClick makes no
            // direct call to the body.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PersonalCenterEnterClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Rethrows the caught throwable unchanged, even a checked one.
            throw rethrow(throwable);
        }
    }

    /**
     * The erased cast cannot fail at runtime. The RuntimeException return type lets the caller
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
