/*
 * Reacts to a change of the camera-facing value, which must arrive as a BoolValue; anything else
 * is only logged. Mode 0 passes the front flag to a page callback. Any other mode queues a
 * switch-camera tracking point through CommonUtils.executeNormal and stores the flag on a UI
 * controller.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.crosser.BoolValue;
import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.android.phone.lens.api.CommonUtils;
import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.scan.arplatform.config.PageListener;

/**
 * 监听相机切换
 *
 */
public final class CameraSwitchCallback implements OnChangeCallback {

    /**
     * Its type depends on mode: a PageListener.PageCallback for 0, an EmeraldEyesUiController
     * otherwise; a mismatch throws ClassCastException when cast.
     */
    public final Object target;
    public final int mode;

    public CameraSwitchCallback(int mode, Object object) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        if(mode == 0) {
            if (object instanceof BoolValue) {
                final boolean isFront = ((BoolValue) object).get();
                LogCatLog.d("CameraModelBridge", "onChange, isFrontCamera=" + isFront);
                ((PageListener.PageCallback) target).switchCamera(isFront);
            } else {
                LogCatLog.w("CameraModelBridge", "onChange, vm is not CameraModel");
            }
        } else {
            // This cast runs before the type check, so a wrong target fails even for non-BoolValue
            // input.
            final EmeraldEyesUiController eyesUiController = (EmeraldEyesUiController) target;
            if (object instanceof BoolValue) {
                final boolean isFrontCamera = ((BoolValue) object).get();
                LogCatLog.d("EmeraldEyesUiController", "onChange, isFrontCamera=" + isFrontCamera);
                LogCatLog.d("BuryRecord_Lens", "recordSwitchCamera, isFront=" + isFrontCamera);
                // Mode 0 of CameraBuryRunnable is the switch-camera event, so its flag means front
                // camera here.
                CommonUtils.executeNormal(new CameraBuryRunnable(0, isFrontCamera));
                eyesUiController.isFrontCamera = isFrontCamera;
            } else {
                LogCatLog.w("EmeraldEyesUiController", "onChange, vm is not CameraPageVM");
            }
        }
    }

}
