package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback;

/**
 * Adapter that receives the environment check result and passes it, with the camera service, to
 * the fragment held in f$0.
 */
public final class MMCaptureFragment$$ExternalSyntheticLambda0 implements MMEnvCheckResultCallback {
    public static ChangeQuickRedirect patchRedirect;
    public MMCaptureFragment f$0;

    /**
     * When a redirect handles construction, only its afterSuper runs and f$0 is not assigned here.
     */
    public MMCaptureFragment$$ExternalSyntheticLambda0(MMCaptureFragment mMCaptureFragment) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{mMCaptureFragment});
            if (redirect != null) {
                redirect.afterSuper(this);
                return;
            }
        }
        this.f$0 = mMCaptureFragment;
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback
    public final void onEnvCheckResult(EnvCheckResult envCheckResult, MMCameraBizService mMCameraBizService) {
        // The body runs unless a patch redirect is installed and reports that it handled the call
        // itself.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{envCheckResult, mMCameraBizService, EnvCheckResult.class, MMCameraBizService.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            this.f$0._lambda$initCameraBizService$0$com_alipay_multiplatform_phone_mmcamera_capture_MMCaptureFragment(envCheckResult, mMCameraBizService);
        }
    }
}
