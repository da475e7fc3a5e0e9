/*
 * Wraps the native result of opening the camera. Three getters read the success flag, the Camera2
 * flag and the code, and four cmd_ setters write values; each getter and setter first runs
 * checkStatus. The setters call no notifyChange themselves, so triggerChangeAndNotify groups them
 * and notifies listeners once after all have run.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

/** Result of opening the camera. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMOpenCameraRet extends ViewModel {
    public MMOpenCameraRet() {
        this.children = new ArrayList<>(Collections.nCopies(0, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMOpenCameraRet";
    }

    public boolean success() {
        this.checkStatus();
        // Each getter crosses JNI on every call and nothing is cached here, so two reads can
        // differ if a setter runs between them.
        return ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraRet_success(this, this.nativePtr);
    }

    public boolean isCamera2() {
        this.checkStatus();
        return ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraRet_isCamera2(this, this.nativePtr);
    }

    public int code() {
        this.checkStatus();
        return ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraRet_code(this, this.nativePtr);
    }

    public void cmd_setCameraFacingType(int type) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraRet_cmd_setCameraFacingType(this, this.nativePtr, type);
    }

    public void cmd_setCamera2(boolean camera2) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraRet_cmd_setCamera2(this, this.nativePtr, camera2);
    }

    public void cmd_setSuccess(boolean success) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraRet_cmd_setSuccess(this, this.nativePtr, success);
    }

    public void cmd_setCode(int code) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMOpenCameraRet_cmd_setCode(this, this.nativePtr, code);
    }

    /** Applies the commands of the block to this result, then tells the change listeners. */
    public void triggerChangeAndNotify(Consumer<MMOpenCameraRet> block) {
        // The block runs synchronously on the caller's thread. If it throws, notifyChange is
        // skipped and the exception reaches the caller, and nothing here undoes the setters it
        // already ran. A null block fails here with NullPointerException.
        block.accept(this);
        notifyChange();
    }
}
