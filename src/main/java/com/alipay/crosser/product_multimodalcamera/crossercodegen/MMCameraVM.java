/*
 * Holds the camera's five sub-models in fixed child slots and hands each out on demand. An
 * accessor checks its slot, creates and stores a new model only when the slot is empty, and then
 * returns what the slot holds. Later calls return whatever that slot holds from then on. The
 * constructor sizes the slot list and sets the monitoring names before any accessor can run.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** The camera: its action state, open parameters and the zoom, flash and focus actions. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraVM extends ViewModel {
    public MMCameraVM() {
        // Five null slots, one for each accessor index from 0 to 4. A new child accessor needs a
        // higher count here as well as an index of its own.
        this.children = new ArrayList<>(Collections.nCopies(5, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMCameraVM";
    }

    public MMCameraActionVM cameraAction() {
        if (getChild(0) == null) {
            setChild(new MMCameraActionVM(), 0);
        }
        return (MMCameraActionVM) getChild(0);
    }

    public MMOpenCameraParamsVM openCameraParamsVM() {
        if (getChild(1) == null) {
            setChild(new MMOpenCameraParamsVM(), 1);
        }
        return (MMOpenCameraParamsVM) getChild(1);
    }

    public MMActionZoomVM actionZoom() {
        if (getChild(2) == null) {
            setChild(new MMActionZoomVM(), 2);
        }
        return (MMActionZoomVM) getChild(2);
    }

    public MMActionFlashVM actionFlash() {
        if (getChild(3) == null) {
            setChild(new MMActionFlashVM(), 3);
        }
        return (MMActionFlashVM) getChild(3);
    }

    public MMActionFocusVM actionFocus() {
        if (getChild(4) == null) {
            setChild(new MMActionFocusVM(), 4);
        }
        return (MMActionFocusVM) getChild(4);
    }
}
