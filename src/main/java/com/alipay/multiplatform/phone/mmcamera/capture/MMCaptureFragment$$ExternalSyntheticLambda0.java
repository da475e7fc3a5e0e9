package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback;

/**
 * Adapter that receives the environment check result and passes it, with the camera service, to
 * the held fragment.
 */
public final class MMCaptureFragment$$ExternalSyntheticLambda0 implements MMEnvCheckResultCallback {
    public static ChangeQuickRedirect patchRedirect;
    public MMCaptureFragment fragment;

    /**
     * When a redirect handles construction, only its afterSuper runs and fragment is not assigned here.
     */
    public MMCaptureFragment$$ExternalSyntheticLambda0(MMCaptureFragment fragment) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback
    public final void onEnvCheckResult(EnvCheckResult envCheckResult, MMCameraBizService cameraBizService) {
        // The body runs unless a patch redirect is installed and reports that it handled the call
        // itself.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{envCheckResult, cameraBizService, EnvCheckResult.class, MMCameraBizService.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            this.fragment._lambda$initCameraBizService$0$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment(envCheckResult, cameraBizService);
        }
    }
}
