/*
 * Holds the native entry points for the product_lens view models, plus one shared instance through
 * which callers reach them. Each call passes the calling view model and its nativePtr; the two
 * create methods take a JSON string instead and return the handle pair that a view model stores.
 * The static block loads crosser and then product_lens before creating shared, so the first use of
 * the class does the loading ahead of any native call.
 */
package com.alipay.crosser.product_lens.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class ProductLensCrosserJNI {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the static initializer; callers use this instance instead of constructing their
     * own bridge.
     */
    public static ProductLensCrosserJNI shared;

    public native String AMAContentModel_content(ViewModel viewModel, Long nativePtr);

    public native boolean AMAContentModel_hasNext(ViewModel viewModel, Long nativePtr);

    public native String AMAContentModel_queryId(ViewModel viewModel, Long nativePtr);

    public native String AMAContentModel_question(ViewModel viewModel, Long nativePtr);

    public native void AMAFSM_cmd_clear(ViewModel viewModel, Long nativePtr);

    public native void AMAFSM_cmd_clearForFrame(ViewModel viewModel, Long nativePtr);

    public native void AMAFSM_cmd_connectSuccess(ViewModel viewModel, Long nativePtr);

    public native void AMAFSM_cmd_fireEvent(ViewModel viewModel, Long nativePtr, int event);

    public native void AMAFSM_cmd_muteMic(ViewModel viewModel, Long nativePtr);

    public native void AMAFSM_cmd_startRecordSuccess(ViewModel viewModel, Long nativePtr);

    public native void AMAFSM_cmd_unmuteMic(ViewModel viewModel, Long nativePtr);

    public native boolean AMAFSM_networkError(ViewModel viewModel, Long nativePtr);

    public native boolean AMAFSM_resumeImmediately(ViewModel viewModel, Long nativePtr);

    public native int AMAStateInfo_event(ViewModel viewModel, Long nativePtr);

    public native int AMAStateInfo_fromState(ViewModel viewModel, Long nativePtr);

    public native int AMAStateInfo_toState(ViewModel viewModel, Long nativePtr);

    /**
     * Called by the CameraPageVM command methods after their checkStatus call.
     */
    public native void CameraPageVM_cmd_switchCamera(ViewModel viewModel, Long nativePtr);

    public native void CameraPageVM_cmd_switchCameraTo(ViewModel viewModel, Long nativePtr, boolean front);

    public native long[] product_lensCreateNativeAMAFSM(ViewModel viewModel, String json);

    /**
     * CameraPageVM reads index 0 of the result as its wrapper pointer and index 1 as its native
     * pointer.
     */
    public native long[] product_lensCreateNativeCameraPageVM(ViewModel viewModel, String json);

    static {
        // crosser is requested before product_lens, and both must be loaded before any native
        // method here is invoked.
        LibraryLoadUtils.loadLibrary("crosser", false);
        LibraryLoadUtils.loadLibrary("product_lens", false);
        shared = new ProductLensCrosserJNI();
    }

    public ProductLensCrosserJNI() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // As in the view models, a patch can take over construction and return early.
            ConstructorCode _lancet = PatchProxy.proxy(redirect, "1");
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
    }
}
