/*
 * Reports how a plugin engine's initialisation went, as an ok flag plus an error type, code and
 * message. Each value is sent to the native model by its own command after checkStatus.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** State of a plugin engine: ready, or the init error. Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMPluginEngineVM extends ViewModel {
    public MMPluginEngineVM() {
        this.children = new ArrayList<>(Collections.nCopies(0, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        this.vmName = "MMPluginEngineVM";
    }

    public void cmd_setEngineOK(boolean ok) {
        this.checkStatus();
        // Each command is separate, and nothing here ties the flag to the error fields or fixes
        // the order in which they are sent.
        ProductMultimodalcameraCrosserJNI.shared.MMPluginEngineVM_cmd_setEngineOK(this, this.nativePtr, ok);
    }

    public void cmd_setInitErrType(int type) {
        this.checkStatus();
        // type and code are plain ints passed through unchanged, with no range check on this side.
        ProductMultimodalcameraCrosserJNI.shared.MMPluginEngineVM_cmd_setInitErrType(this, this.nativePtr, type);
    }

    public void cmd_setInitErrCode(int code) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMPluginEngineVM_cmd_setInitErrCode(this, this.nativePtr, code);
    }

    public void cmd_setInitErrMsg(String msg) {
        this.checkStatus();
        // A null msg is handed to native code as it is.
        ProductMultimodalcameraCrosserJNI.shared.MMPluginEngineVM_cmd_setInitErrMsg(this, this.nativePtr, msg);
    }
}
