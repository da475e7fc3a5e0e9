/*
 * Adapts EditorOverlayComponent.configureListBuilderEntry to Kotlin's one-argument function type,
 * so it can be passed wherever a function taking a ComponentBuilder is expected. The overlay is
 * captured once at construction, and each invoke passes it to that static method along with the
 * receiver.
 */
package com.pelrilia.leopard.editor.click;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent;

import kotlin.jvm.functions.Function1;

public final class EditorComponentBuilderFunction implements Function1 {
    /**
     * Static hot-patch hook shared by every instance. While it is null, the constructor and invoke
     * always run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditorOverlayComponent overlay;

    public EditorComponentBuilderFunction(com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent overlay) {
        if (changeQuickRedirect != null) {
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{overlay});
            if (constructorCode != null) {
                // When the patch supplies constructor code, afterSuper runs on this and the
                // overlay assignment below is skipped.
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.overlay = overlay;
    }

    @Override
    public final Object invoke(Object receiver) {
        if (changeQuickRedirect != null) {
            // Index "1" selects invoke's patch. If the proxy reports it supported, its result is
            // returned and configureListBuilderEntry is never called.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(receiver, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // The cast throws ClassCastException for any receiver that is not a ComponentBuilder.
        return com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent.configureListBuilderEntry(overlay, (ComponentBuilder) receiver);
    }
}
