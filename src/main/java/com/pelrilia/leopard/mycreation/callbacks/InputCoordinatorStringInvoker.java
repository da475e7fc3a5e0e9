/*
 * Wraps a one-argument Kotlin callback so that a String argument is sent to
 * FlashAppMyCreationInputCoordinator.sendSuggestedQuestion, together with the coordinator captured
 * at construction. The result of that call is returned to the caller. When the redirect is set and
 * a patch reports support, the patch result is returned in its place.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationInputCoordinator;

import kotlin.jvm.functions.Function1;

public final class InputCoordinatorStringInvoker implements Function1 {
    public FlashAppMyCreationInputCoordinator coordinator;
    // Hot-patch redirect; when set, a patch may take over the members below.
    public static ChangeQuickRedirect patchRedirect;

    public InputCoordinatorStringInvoker(FlashAppMyCreationInputCoordinator flashAppMyCreationInputCoordinator) {
        if (patchRedirect != null) {
            // Patch-supplied constructor code runs afterSuper and returns early, leaving
            // coordinator unassigned by this constructor.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{flashAppMyCreationInputCoordinator});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.coordinator = flashAppMyCreationInputCoordinator;
    }

    @Override
    public final Object invoke(Object arg) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(arg, this, patchRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The String cast passes null through and throws ClassCastException for any other type
        // before sendSuggestedQuestion runs.
        return FlashAppMyCreationInputCoordinator.sendSuggestedQuestion(this.coordinator, (String) arg);
    }
}
