package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback;

/**
 * Callback that hands the environment-check result and camera service, unchanged, to the captured
 * fragment.
 */
public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda1 implements MMEnvCheckResultCallback {
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment f$0;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda1(MMCaptureFragment mMCaptureFragment) {
        // If a patch returns constructor code, the assignment is skipped and f$0 stays null.
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{mMCaptureFragment});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.f$0 = mMCaptureFragment;
    }

    @Override
    public final void onEnvCheckResult(EnvCheckResult envCheckResult, MMCameraBizService mMCameraBizService) {
        // The array holds the two arguments, then their two types, then Void.TYPE for the void
        // return.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{envCheckResult, mMCameraBizService, EnvCheckResult.class, MMCameraBizService.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            this.f$0._lambda$initCameraBizService$1$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(envCheckResult, mMCameraBizService);
        }
    }
}
