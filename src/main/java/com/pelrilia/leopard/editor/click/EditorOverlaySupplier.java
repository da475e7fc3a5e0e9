/*
 * Zero-argument Kotlin function that returns what
 * EditorOverlayComponent.fetchEditorOverlayListComponent yields for the overlay captured at
 * construction. That static method is called again on every invoke.
 */
package com.pelrilia.leopard.editor.click;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent;

import kotlin.jvm.functions.Function0;

public final class EditorOverlaySupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditorOverlayComponent overlay;

    public EditorOverlaySupplier(com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent overlay) {
        if (changeQuickRedirect != null) {
            // When the patch returns constructor code, afterSuper runs on this and the overlay
            // field stays unassigned by this constructor.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{overlay});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.overlay = overlay;
    }

    @Override
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            // No arguments exist to forward, only this and index "1". A supported patch result is
            // returned in place of the fetch.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The result is returned as a plain Object; callers cast it to the type they expect.
        return com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent.fetchEditorOverlayListComponent(overlay);
    }
}
