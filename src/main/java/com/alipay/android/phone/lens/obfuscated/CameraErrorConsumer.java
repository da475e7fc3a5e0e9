/*
 * Carries a camera error code and message to one of two outcomes chosen by callbackType. For 0 it
 * passes them to CameraPreviewController.notifyListenerError, using the accepted object as the
 * listener; for any other value it only logs a warning.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.livecall.camera.CameraPreviewController;

import java.util.function.Consumer;

public final class CameraErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the branch in accept: only 0 notifies a listener, and every other value just logs.
     */
    public final int callbackType;
    public final int errorCode;
    public final String errorMessage;

    public CameraErrorConsumer(String errorMessage, int errorCode, int callbackType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{errorMessage, Integer.valueOf(errorCode), Integer.valueOf(callbackType)});
            if (code != null) {
                this.callbackType = (Integer) code.getFieldValue(0);
                this.errorCode = (Integer) code.getFieldValue(1);
                this.errorMessage = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.callbackType = callbackType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(obj, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        // With callbackType 0 the accepted object must be a CameraEventListener, because the cast
        // below throws ClassCastException for anything else.
        if (this.callbackType != 0) {
            LogCatLog.w("ScanCodeActivity", "onCameraError, code=" + this.errorCode + ", msg=" + this.errorMessage);
        } else {
            CameraPreviewController.notifyListenerError(this.errorCode, this.errorMessage, (CameraPreviewController.CameraEventListener) obj);
        }
    }
}
