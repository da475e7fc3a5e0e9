/*
 * Root view model of the camera page. The constructor asks native code to build the page from its
 * params and keeps the two pointers it returns, two child view models are created on first use,
 * and each cmd_ method forwards one command with nativePtr to native code. The commands cover the
 * page's lifecycle state and opening, closing, switching, zooming, lighting and focusing the
 * camera.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alibaba.fastjson.JSON;
import com.alipay.android.crosser.RootViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** Root view model of the multimodal camera page: the camera and the platform environment, driven by commands. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraMainPageVM extends RootViewModel {
    public MMCameraMainPageVM(Object params) {
        // Two empty slots: cameraVM fills slot 0 and platformEnv fills slot 1.
        this.children = new ArrayList<>(Collections.nCopies(2, null));
        // Params are serialised with fastjson, and the returned array holds the wrapper pointer at
        // index 0 and the native pointer at index 1.
        long[] ptrs = ProductMultimodalcameraCrosserJNI.shared.product_multimodalcameraCreateNativeMMCameraMainPageVM(this, JSON.toJSONString(params));
        this.wrapperPtr = ptrs[0];
        this.nativePtr = ptrs[1];
        this.bizMonitorRegister();
        this.wrapperPtrNew = ptrs[0];
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMCameraMainPageVM";
    }

    public MMCameraVM cameraVM() {
        // The first call creates the MMCameraVM and stores it in slot 0, and later calls return
        // that same object.
        if (getChild(0) == null) {
            setChild(new MMCameraVM(), 0);
        }
        return (MMCameraVM) getChild(0);
    }

    public MMPlatformEnv platformEnv() {
        if (getChild(1) == null) {
            setChild(new MMPlatformEnv(), 1);
        }
        return (MMPlatformEnv) getChild(1);
    }

    public void cmd_changePageLifeCycleState(int state) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMCameraMainPageVM_cmd_changePageLifeCycleState(this, this.nativePtr, state);
    }

    public void cmd_triggerCameraActionOpenCamera(boolean open) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMCameraMainPageVM_cmd_triggerCameraActionOpenCamera(this, this.nativePtr, open);
    }

    public void cmd_triggerCameraActionCloseCamera() {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMCameraMainPageVM_cmd_triggerCameraActionCloseCamera(this, this.nativePtr);
    }

    public void cmd_triggerCameraActionSwitchCamera(boolean backCamera) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMCameraMainPageVM_cmd_triggerCameraActionSwitchCamera(this, this.nativePtr, backCamera);
    }

    /**
     * zoomRate is a float, while MMActionZoomVM reports its value back as a double.
     */
    public void cmd_triggerCameraActionZoom(float zoomRate) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMCameraMainPageVM_cmd_triggerCameraActionZoom(this, this.nativePtr, zoomRate);
    }

    public void cmd_triggerCameraActionFlash(boolean flash) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMCameraMainPageVM_cmd_triggerCameraActionFlash(this, this.nativePtr, flash);
    }

    /**
     * x and y are ints, the same pair that MMActionFocusVM reads back.
     */
    public void cmd_triggerCameraActionFocus(int x, int y) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMCameraMainPageVM_cmd_triggerCameraActionFocus(this, this.nativePtr, x, y);
    }
}
