/*
 * Generated Java view of a native flash action. It has no child view models and reads its single
 * value from native code on each call.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** Flash action: whether the torch is to be on. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMActionFlashVM extends ViewModel {
    public MMActionFlashVM() {
        // nCopies(0, null) makes an empty list, while the root page view model uses 2 here for its
        // two child slots.
        this.children = new ArrayList<>(Collections.nCopies(0, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMActionFlashVM";
    }

    public boolean toFlashVal() {
        this.checkStatus();
        // Nothing is cached in Java, so each call reads the value again.
        return ProductMultimodalcameraCrosserJNI.shared.MMActionFlashVM_toFlashVal(this, this.nativePtr);
    }
}
