/*
 * Tap listener for the preview container, installed by onCreate. A single tap, when touch focus is
 * enabled and a camera service exists, is converted from view coordinates to camera frame
 * coordinates and sent as a focus request. Double taps and drags are accepted but do nothing
 * beyond the redirect check. The listener reads the activity's package-private fields
 * mEnableTouchFocus, mmCameraBizService and mPreviewContainer directly.
 */
package com.alipay.multiplatform.phone.mmcamera;

import android.graphics.Point;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.ui.CameraPreviewContainer;
import com.alipay.multiplatform.phone.mmcamera.utils.ImageUtils;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraActivity$1 implements CameraPreviewContainer.OnFinderClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity whose service, preview size and focus flag each tap reads afresh.
     */
    final MMCameraActivity activity;

    public MMCameraActivity$1(MMCameraActivity mMCameraActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mMCameraActivity});
            if (code != null) {
                // The field is final, so this early-return branch has to assign it from the
                // ConstructorCode: Java requires a final field to be set on every path out of the
                // constructor.
                this.activity = (MMCameraActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = mMCameraActivity;
    }

    @Override
    public void singleClick(int x, int y) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{x, y, int.class, int.class, void.class},
                this, redirect, "3").isSupported) {
            return;
        }
        // onTouchFocusClick flips mEnableTouchFocus. mmCameraBizService stays null until
        // onCameraEnvChecked sees ENV_OK, so taps made before the camera is ready are ignored.
        if (this.activity.mEnableTouchFocus && this.activity.mmCameraBizService != null) {
            // Frame width, height and rotation come back as Object and are cast and unboxed to
            // int. They are read on every tap, so a camera switch or reopen is reflected at once.
            int fw = ((Integer) this.activity.mmCameraBizService.getCameraParams(MMCameraExportParam.KEY_FRAME_PREVIEW_WIDTH)).intValue();
            int fh = ((Integer) this.activity.mmCameraBizService.getCameraParams(MMCameraExportParam.KEY_FRAME_PREVIEW_HEIGHT)).intValue();
            int co = ((Integer) this.activity.mmCameraBizService.getCameraParams(MMCameraExportParam.KEY_FRAME_PREVIEW_ROTATION)).intValue();
            int vw = this.activity.mPreviewContainer.getWidth();
            int vh = this.activity.mPreviewContainer.getHeight();
            // A view that has not been laid out yet reports a width or height of 0. Any zero or
            // negative size skips the tap, so the conversion only ever gets positive view and
            // frame sizes.
            if (vh > 0 && vw > 0 && fw > 0 && fh > 0) {
                Point p = ImageUtils.transUiCoordinatesToCamera(x, y, vw, vh, fw, fh, co);
                // A null point sends no focus request; otherwise the camera-space x and y go to
                // cameraActionTouchFocus.
                if (p != null) {
                    this.activity.mmCameraBizService.cameraActionTouchFocus(p.x, p.y);
                }
            }
        }
    }

    @Override
    public void doubleClick(int x, int y) {
        // Only the redirect check runs; a double tap otherwise has no effect.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{x, y, int.class, int.class, void.class},
                this, redirect, "1").isSupported) {
            return;
        }
    }

    @Override
    public void drag(int type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Only the redirect check runs; drags are ignored whatever their type.
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(type), this, redirect, "2", int.class, void.class).isSupported) {
            return;
        }
    }
}
