/*
 * Callback that initCameraBizService passes to MMCameraBizService.createService. It forwards the
 * environment-check result and the created service to MMCameraActivity.onCameraEnvChecked, which
 * keeps the service only when the result is ENV_OK. When changeQuickRedirect is set and PatchProxy
 * reports isSupported, nothing is forwarded.
 */
package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback;

public final class MMCameraActivity$$ExternalSyntheticLambda4 implements MMEnvCheckResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCameraActivity activity;

    public MMCameraActivity$$ExternalSyntheticLambda4(MMCameraActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final void onEnvCheckResult(EnvCheckResult envCheckResult, MMCameraBizService mMCameraBizService) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{envCheckResult, mMCameraBizService,
                EnvCheckResult.class, MMCameraBizService.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // Both arguments pass through unchanged; all checking of the result happens in
        // onCameraEnvChecked.
        this.activity.onCameraEnvChecked(envCheckResult, mMCameraBizService);
    }
}
