/*
 * Passes the camera's JPEG image bytes to the jpeg callback in an ACPictureCallbacks bundle. The
 * manager and bundle are fixed at construction. When the picture arrives, the jpeg field is looked
 * up. If set, it receives the bytes and an AntCameraInfoWrapper made by fromInfo from the
 * manager's current state. If null, the event is dropped.
 */
package com.alipay.mobile.antcamera.service.manager;

import android.hardware.Camera;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcamera.AntCameraInfoWrapper;
import com.alipay.mobile.antcamera.callbacks.ACPictureCallbacks;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo_camera", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo_camera")
public class AntCameraManager$6 implements Camera.PictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AntCameraManager this$0;
    final ACPictureCallbacks val$callbacks;

    public AntCameraManager$6(AntCameraManager this$0, ACPictureCallbacks callbacks) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0, callbacks});
            if (code != null) {
                this.this$0 = (AntCameraManager) code.getFieldValue(0);
                this.val$callbacks = (ACPictureCallbacks) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$callbacks = callbacks;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The array carries both argument values followed by their parameter types and the void
        // return type.
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{data, camera, byte[].class, Camera.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }
        if (this.val$callbacks.jpeg != null) {
            // The bytes pass through untouched. Because access$000 is read here rather than
            // stored, the info matches the manager at delivery time.
            this.val$callbacks.jpeg.onPictureTaken(data, AntCameraInfoWrapper.fromInfo(AntCameraManager.access$000(this.this$0)));
        }
    }
}
