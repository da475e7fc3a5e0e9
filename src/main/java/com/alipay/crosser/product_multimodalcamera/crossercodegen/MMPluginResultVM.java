/*
 * Writes a plugin's last processing outcome to the native model. The outcome is either a fastjson
 * JSONObject of props or an error type and code, and each command runs checkStatus first.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** Last processing result of a plugin: its props, or the error. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMPluginResultVM extends ViewModel {
    public MMPluginResultVM() {
        this.children = new ArrayList<>(Collections.nCopies(0, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMPluginResultVM";
    }

    /**
     * The JSONObject reference crosses JNI as a plain object. This class does not decide whether
     * its entries replace or add to earlier props.
     */
    public void cmd_updatePropsWithJsonObj(JSONObject props) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMPluginResultVM_cmd_updatePropsWithJsonObj(this, this.nativePtr, props);
    }

    public void cmd_setErrType(int type) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMPluginResultVM_cmd_setErrType(this, this.nativePtr, type);
    }

    public void cmd_setErrCode(int code) {
        this.checkStatus();
        // Error type and error code go in separate calls, so either one can be set without the
        // other.
        ProductMultimodalcameraCrosserJNI.shared.MMPluginResultVM_cmd_setErrCode(this, this.nativePtr, code);
    }
}
