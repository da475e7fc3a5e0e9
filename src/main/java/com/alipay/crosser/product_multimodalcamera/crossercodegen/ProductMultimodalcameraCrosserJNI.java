/*
 * Declares the camera models' native entry points as instance methods on one shared object, which
 * the static initialiser creates. Every method takes the calling ViewModel first. All but the
 * create method then take that model's native pointer, followed by the command's values. Getters
 * return primitives or a String, and the create method returns an array of longs. Reading shared
 * initialises the class if it is not yet initialised, which loads both native libraries before any
 * wrapper can reach a native method.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.crosser.ViewModel;
import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/** JNI bindings of the product_multimodalcamera view models; each call takes the calling model and its native pointer. */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class ProductMultimodalcameraCrosserJNI {
    /**
     * Assigned by the static initialiser once both libraries are loaded; the wrappers reach every
     * native method through this field.
     */
    public static ProductMultimodalcameraCrosserJNI shared;

    /**
     * Takes a JSON string and returns an array of longs produced by native code; what each element
     * holds is decided on the native side.
     */
    public native long[] product_multimodalcameraCreateNativeMMCameraMainPageVM(ViewModel viewModel, String json);

    /**
     * A native method is resolved by its name and signature when it is first called. Renaming a
     * method, changing its parameters or moving the class therefore needs the same change on the
     * native side, or the call fails with UnsatisfiedLinkError.
     */
    public native void MMCameraMainPageVM_cmd_changePageLifeCycleState(ViewModel viewModel, Long nativePtr, int state);

    public native void MMCameraMainPageVM_cmd_triggerCameraActionOpenCamera(ViewModel viewModel, Long nativePtr, boolean open);

    public native void MMCameraMainPageVM_cmd_triggerCameraActionCloseCamera(ViewModel viewModel, Long nativePtr);

    public native void MMCameraMainPageVM_cmd_triggerCameraActionSwitchCamera(ViewModel viewModel, Long nativePtr, boolean backCamera);

    public native void MMCameraMainPageVM_cmd_triggerCameraActionZoom(ViewModel viewModel, Long nativePtr, float zoomRate);

    public native void MMCameraMainPageVM_cmd_triggerCameraActionFlash(ViewModel viewModel, Long nativePtr, boolean flash);

    public native void MMCameraMainPageVM_cmd_triggerCameraActionFocus(ViewModel viewModel, Long nativePtr, int x, int y);

    public native void MMOpenCameraParamsVM_cmd_setCameraFacingType(ViewModel viewModel, Long nativePtr, int type);

    public native void MMOpenCameraParamsVM_cmd_setPreviewViewWidth(ViewModel viewModel, Long nativePtr, int width);

    public native void MMOpenCameraParamsVM_cmd_setPreviewViewHeight(ViewModel viewModel, Long nativePtr, int height);

    public native boolean MMOpenCameraRet_success(ViewModel viewModel, Long nativePtr);

    public native boolean MMOpenCameraRet_isCamera2(ViewModel viewModel, Long nativePtr);

    public native int MMOpenCameraRet_code(ViewModel viewModel, Long nativePtr);

    public native void MMOpenCameraRet_cmd_setCameraFacingType(ViewModel viewModel, Long nativePtr, int type);

    public native void MMOpenCameraRet_cmd_setCamera2(ViewModel viewModel, Long nativePtr, boolean camera2);

    public native void MMOpenCameraRet_cmd_setSuccess(ViewModel viewModel, Long nativePtr, boolean success);

    public native void MMOpenCameraRet_cmd_setCode(ViewModel viewModel, Long nativePtr, int code);

    public native void MMPlatformEnv_cmd_setBizName(ViewModel viewModel, Long nativePtr, String bizName);

    public native void MMPlatformEnv_cmd_setProductID(ViewModel viewModel, Long nativePtr, String productId);

    public native void MMPlatformEnv_cmd_setProductName(ViewModel viewModel, Long nativePtr, String productName);

    public native void MMPlatformEnv_cmd_setProductVersion(ViewModel viewModel, Long nativePtr, String productVersion);

    /**
     * Primitive returns pass the native value straight back and have no null case.
     */
    public native double MMActionZoomVM_zoomVal(ViewModel viewModel, Long nativePtr);

    public native boolean MMActionFlashVM_toFlashVal(ViewModel viewModel, Long nativePtr);

    public native int MMActionFocusVM_x(ViewModel viewModel, Long nativePtr);

    public native int MMActionFocusVM_y(ViewModel viewModel, Long nativePtr);

    /**
     * A String returned through JNI can be null, and getPluginName hands it on unchanged.
     */
    public native String MMPluginVM_getPluginName(ViewModel viewModel, Long nativePtr);

    public native void MMPluginEngineVM_cmd_setEngineOK(ViewModel viewModel, Long nativePtr, boolean ok);

    public native void MMPluginEngineVM_cmd_setInitErrType(ViewModel viewModel, Long nativePtr, int type);

    public native void MMPluginEngineVM_cmd_setInitErrCode(ViewModel viewModel, Long nativePtr, int code);

    public native void MMPluginEngineVM_cmd_setInitErrMsg(ViewModel viewModel, Long nativePtr, String msg);

    /**
     * The fastjson JSONObject is passed as an ordinary Java object reference.
     */
    public native void MMPluginResultVM_cmd_updatePropsWithJsonObj(ViewModel viewModel, Long nativePtr, JSONObject props);

    public native void MMPluginResultVM_cmd_setErrType(ViewModel viewModel, Long nativePtr, int type);

    public native void MMPluginResultVM_cmd_setErrCode(ViewModel viewModel, Long nativePtr, int code);

    public native int MMCameraInfoVM_cameraFacingType(ViewModel viewModel, Long nativePtr);

    public native int MMCameraInfoVM_previewViewHeight(ViewModel viewModel, Long nativePtr);

    public native int MMCameraInfoVM_previewViewWidth(ViewModel viewModel, Long nativePtr);

    static {
        // crosser is loaded before product_multimodalcamera, and both loads run before shared is
        // assigned.
        LibraryLoadUtils.loadLibrary("crosser", false);
        LibraryLoadUtils.loadLibrary("product_multimodalcamera", false);
        shared = new ProductMultimodalcameraCrosserJNI();
    }
}
