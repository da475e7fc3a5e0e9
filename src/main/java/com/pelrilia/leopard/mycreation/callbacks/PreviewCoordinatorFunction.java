/*
 * Zero-argument Kotlin function that returns the coordinator's static finishPreview result for the
 * held coordinator. A non-null static quickRedirect is checked first in the constructor and in
 * invoke, and a supported PatchProxy result is used instead of the plain body.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationPreviewCoordinator;

import kotlin.jvm.functions.Function0;

public final class PreviewCoordinatorFunction
implements Function0 {
    public FlashAppMyCreationPreviewCoordinator coordinator;
    /**
     * Shared across all instances; while it is null, no redirect lookup happens.
     */
    public static ChangeQuickRedirect quickRedirect;
    public PreviewCoordinatorFunction(FlashAppMyCreationPreviewCoordinator coordinator) {
        if (quickRedirect != null) {
            final ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{coordinator});
            if (code != null) {
                // With redirected construction, the coordinator assignment is skipped and left to
                // that code.
                code.afterSuper(this);
                return;
            }
        }
        this.coordinator = coordinator;
    }

    public final Object invoke() {
        if (quickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The result is returned untouched, as an Object.
        return FlashAppMyCreationPreviewCoordinator.finishPreview(coordinator);
    }
}
