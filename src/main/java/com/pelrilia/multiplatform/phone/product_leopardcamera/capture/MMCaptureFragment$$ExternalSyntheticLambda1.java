/*
 * Adapts the fragment's environment-check handler to the MMEnvCheckResultCallback interface,
 * forwarding the result and the camera service unchanged to the captured MMCaptureFragment.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda1 implements MMEnvCheckResultCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured at construction and the callback's only state, so every result lands on this one
     * fragment.
     */
    public /* synthetic */ MMCaptureFragment fragment;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda1(MMCaptureFragment fragment) {
        // If a patch returns constructor code, the assignment is skipped and fragment stays null.
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public final void onEnvCheckResult(EnvCheckResult envCheckResult, MMCameraBizService service) {
        // Both arguments go to the patch layer with their declared types and a void return type;
        // if a patch handles id "1", the fragment never sees this result or service.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{envCheckResult, service, EnvCheckResult.class, MMCameraBizService.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            this.fragment._lambda$initCameraBizService$1$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(envCheckResult, service);
        }
    }
}
