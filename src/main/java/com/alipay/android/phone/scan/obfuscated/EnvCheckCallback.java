/*
 * Forwards the camera environment check to a LensExportShowInstance. The instance given at
 * construction is stored, and each result is passed unchanged, with the camera service and that
 * instance, to the static LensExportShowInstance.onEnvCheckResult. A PatchProxy patch on the
 * constructor, or a supported result on the callback, takes over and skips this default path.
 */
package com.alipay.android.phone.scan.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.scan.lens.LensExportShowInstance;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback;

/**
 * 环境检测结果回调，转交给LensExportShowInstance处理
 *
 */
public final class EnvCheckCallback implements MMEnvCheckResultCallback {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Instance handed along with every result; only the constructor's default path assigns it.
     */
    public LensExportShowInstance instance;

    public EnvCheckCallback(LensExportShowInstance instance) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{instance});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.instance = instance;
    }

    @Override
    public final void onEnvCheckResult(EnvCheckResult envCheckResult, MMCameraBizService cameraBizService) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{envCheckResult, cameraBizService,
                    EnvCheckResult.class, MMCameraBizService.class, void.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return;
            }

        }
        // Static call, so the instance is passed explicitly as the first argument.
        LensExportShowInstance.onEnvCheckResult(instance, envCheckResult, cameraBizService);
    }
}
