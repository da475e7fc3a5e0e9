/*
 * Receives the result of a camera environment check and routes it by kind. Kind 0 passes it to
 * CameraPreviewController.onEnvChecked with target as the controller. Any other kind treats target
 * as a ScanCodeEngine, logs the result and may keep the service. target must match kind, or the
 * cast throws ClassCastException when the callback fires. PatchProxy may take over the constructor
 * or the callback through the shared changeQuickRedirect.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeEngine;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.callback.EnvCheckResult;
import com.alipay.multiplatform.phone.mmcamera.callback.MMEnvCheckResultCallback;
import com.pelrilia.leopard.livecall.camera.CameraPreviewController;

/**
 * 环境检测结果回调
 *
 */
public final class EnvCheckCallback implements MMEnvCheckResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int kind;
    public final Object target;


    public EnvCheckCallback(int kind, Object target) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(kind), target});
            if (code != null) {
                // The patched path fills kind from slot 0 and target from slot 1 of the
                // ConstructorCode.
                this.kind = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEnvCheckResult(EnvCheckResult result, MMCameraBizService service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = result;
            args[2] = EnvCheckResult.class;
            args[1] = service;
            args[3] = MMCameraBizService.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        switch (this.kind) {
            case 0: {
                CameraPreviewController.onEnvChecked((CameraPreviewController) this.target, result, service);
                break;
            }

            default: {
                ScanCodeEngine scanCodeEngine = (ScanCodeEngine) this.target;
                LogCatLog.i(scanCodeEngine.getLogTag(), "onEnvCheckResult, result=" + result + ", " +
                        "service=" + service);
                // The engine's cameraBizService is replaced only on ENV_OK with a non-null
                // service; any other outcome leaves the previous value in place.
                if (result == EnvCheckResult.ENV_OK && service != null) {
                    scanCodeEngine.cameraBizService = service;
                }
                break;
            }
        }
    }
}
