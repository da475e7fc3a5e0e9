/*
 * Groups three sub-models of a plugin in fixed slots: an IntValue id, the engine state and the
 * processing result. Each is created on first access when its slot is empty and then read back
 * from the slot. The plugin name is not kept here and is fetched from native code on each call.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.IntValue;
import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** A frame-processing plugin of the camera: its engine id, engine state and last result. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMPluginVM extends ViewModel {
    public MMPluginVM() {
        // Three slots, one for each of the indexes 0 to 2 that the accessors use.
        this.children = new ArrayList<>(Collections.nCopies(3, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMPluginVM";
    }

    public IntValue libId() {
        if (getChild(0) == null) {
            setChild(new IntValue(), 0);
        }
        return (IntValue) getChild(0);
    }

    public MMPluginEngineVM engineOK() {
        if (getChild(1) == null) {
            setChild(new MMPluginEngineVM(), 1);
        }
        return (MMPluginEngineVM) getChild(1);
    }

    public MMPluginResultVM proceResult() {
        if (getChild(2) == null) {
            setChild(new MMPluginResultVM(), 2);
        }
        return (MMPluginResultVM) getChild(2);
    }

    public String getPluginName() {
        this.checkStatus();
        // The name is not cached, so each call runs checkStatus and crosses JNI again.
        return ProductMultimodalcameraCrosserJNI.shared.MMPluginVM_getPluginName(this, this.nativePtr);
    }
}
