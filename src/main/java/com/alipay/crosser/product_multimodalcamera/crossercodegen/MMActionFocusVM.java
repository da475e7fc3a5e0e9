/*
 * Generated Java view of a native focus action with no child view models. Its two coordinates are
 * read from native code one call at a time.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** Focus action: the point to focus on. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMActionFocusVM extends ViewModel {
    public MMActionFocusVM() {
        this.children = new ArrayList<>(Collections.nCopies(0, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMActionFocusVM";
    }

    /**
     * An int, the same type as the x and y that MMCameraMainPageVM.cmd_triggerCameraActionFocus
     * sends.
     */
    public int x() {
        this.checkStatus();
        return ProductMultimodalcameraCrosserJNI.shared.MMActionFocusVM_x(this, this.nativePtr);
    }

    /**
     * This is a separate native call from x, so reading a whole point costs two calls.
     */
    public int y() {
        this.checkStatus();
        return ProductMultimodalcameraCrosserJNI.shared.MMActionFocusVM_y(this, this.nativePtr);
    }
}
