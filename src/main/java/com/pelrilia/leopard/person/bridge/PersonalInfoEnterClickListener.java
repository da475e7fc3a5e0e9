/*
 * Click listener for a more action. Its body calls
 * PersonalCenterEnterListComponent.handleMoreClick with the captured PersonalInfoConfigModel, the
 * captured component and the clicked view, in that order. Each member begins by checking the
 * static quickRedirect, and a supported PatchProxy result returns early. onClick hands the tap to
 * DexAOPEntry's click proxy. __onClick_stub, from the stub interface, checks redirect id "1"
 * before calling the private body.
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

public final class PersonalInfoEnterClickListener
        implements View.OnClickListener,
                View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Shared static value. When null, every method here skips PatchProxy entirely.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The model comes first in this class, both in the constructor and in the handler call, unlike
     * the page-click listener, which takes component first.
     */
    public PersonalInfoConfigModel infoModel;
    public PersonalCenterEnterListComponent component;

    /**
     * The argument array keeps the same model-then-component order. If afterSuper runs, both
     * assignments below are skipped.
     */
    public PersonalInfoEnterClickListener(PersonalInfoConfigModel infoModel, PersonalCenterEnterListComponent component) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode =
                    PatchProxy.proxy(
                            changeQuickRedirect,
                            "0",
                            new Object[] {infoModel, component});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.infoModel = infoModel;
        this.component = component;
    }

    /**
     * The body owns redirect id "2". "0", "1" and "3" belong to the constructor, the stub method
     * and onClick.
     */
    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            if ((PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class)
                    .isSupported)) {
                return;
            }
        }
        // Swapping the first two arguments would not compile, because the static handler takes
        // them in model-then-component order.
        PersonalCenterEnterListComponent.handleMoreClick(infoModel, component, view);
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
        // Reached only if the id "1" redirect leaves the call unhandled.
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
            // Passes this class and instance to the click proxy. The body is not called directly
            // from onClick.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PersonalInfoEnterClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Rethrows the original throwable, checked or not, without wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * The erased generic cast performs no check, so the exact throwable escapes. The
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
