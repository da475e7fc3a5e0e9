/*
 * Kotlin Function0 that yields EditNicknameComponent.onCloseClick's return value for the captured
 * component. The static quickRedirect is checked in the constructor and in invoke, and a supported
 * PatchProxy result short-circuits either one. In invoke the proxy's result value is what the
 * caller receives.
 */
package com.pelrilia.leopard.person.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.component.EditNicknameComponent;

import kotlin.jvm.functions.Function0;

public final class EditNicknameValueSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;
    public EditNicknameComponent component;

    /**
     * When afterSuper runs, the early return leaves component unset by this constructor.
     */
    public EditNicknameValueSupplier(EditNicknameComponent component) {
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

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            // If the redirect handles invoke, its result is returned and onCloseClick is never
            // called.
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The handler is static and receives the component explicitly; no null check is done here.
        return EditNicknameComponent.onCloseClick(component);
    }
}
