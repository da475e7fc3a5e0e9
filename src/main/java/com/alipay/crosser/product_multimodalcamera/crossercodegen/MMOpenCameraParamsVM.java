/*
 * Sends the camera-open settings to the native model as write-only commands. Each setter runs
 * checkStatus, then passes this model, its nativePtr and the value to the shared JNI binding.
 * Nothing is stored or read back on the Java side.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** Parameters the camera is opened with. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMOpenCameraParamsVM extends ViewModel {
    public MMOpenCameraParamsVM() {
        // This model has no child models, so its slot list is empty.
        this.children = new ArrayList<>(Collections.nCopies(0, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMOpenCameraParamsVM";
    }

    public void cmd_setCameraFacingType(int type) {
        this.checkStatus();
        // The int is passed through unchanged; no range is checked on this side.
        ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraParamsVM_cmd_setCameraFacingType(this, this.nativePtr, type);
    }

    public void cmd_setPreviewViewWidth(int width) {
        this.checkStatus();
        // Width and height travel in separate calls, so the native model sees one of them updated
        // before the other.
        ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraParamsVM_cmd_setPreviewViewWidth(this, this.nativePtr, width);
    }

    public void cmd_setPreviewViewHeight(int height) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraParamsVM_cmd_setPreviewViewHeight(this, this.nativePtr, height);
    }
}
