/*
 * Generated Java view of a native zoom action with no child view models. Its one value is read
 * from native code on each call.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** Zoom action: the zoom ratio asked for. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMActionZoomVM extends ViewModel {
    public MMActionZoomVM() {
        this.children = new ArrayList<>(Collections.nCopies(0, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMActionZoomVM";
    }

    /**
     * Returned as a double, while cmd_triggerCameraActionZoom takes a float. A float such as 1.5f
     * widens exactly, but a double such as 0.1 narrowed to float rounds.
     */
    public double zoomVal() {
        this.checkStatus();
        return ProductMultimodalcameraCrosserJNI.shared.MMActionZoomVM_zoomVal(this, this.nativePtr);
    }
}
