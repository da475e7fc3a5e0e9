/*
 * Passes the host's business name and its product ID, name and version to the native model as four
 * string commands. Each command runs checkStatus first, and nothing is kept or read back in Java.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.framework.MpaasClassInfo;
import java.util.ArrayList;
import java.util.Collections;

/** The host environment the camera runs in (business and product). Generated binding: values live on the native side (ProductMultimodalcameraCrosserJNI). */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMPlatformEnv extends ViewModel {
    public MMPlatformEnv() {
        this.children = new ArrayList<>(Collections.nCopies(0, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        this.bizType = "product_multimodalcamera";
        // bizType and vmName name this model for the monitoring that the constructor registers.
        this.vmName = "MMPlatformEnv";
    }

    public void cmd_setBizName(String bizName) {
        this.checkStatus();
        // Strings go to native code exactly as given; this side does no trimming and no null
        // check.
        ProductMultimodalcameraCrosserJNI.shared.MMPlatformEnv_cmd_setBizName(this, this.nativePtr, bizName);
    }

    public void cmd_setProductID(String productId) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMPlatformEnv_cmd_setProductID(this, this.nativePtr, productId);
    }

    public void cmd_setProductName(String productName) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMPlatformEnv_cmd_setProductName(this, this.nativePtr, productName);
    }

    /**
     * The version is an opaque string here and no format is parsed or compared.
     */
    public void cmd_setProductVersion(String productVersion) {
        this.checkStatus();
        ProductMultimodalcameraCrosserJNI.shared.MMPlatformEnv_cmd_setProductVersion(this, this.nativePtr, productVersion);
    }
}
