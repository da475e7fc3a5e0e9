/*
 * View model exposing three integers about the camera: facing type, preview view height and
 * preview view width. Each is fetched from native code through the shared multimodal camera JNI
 * bridge on every call, and nothing is cached on the Java side. Getters call checkStatus before
 * the native read and pass nativePtr. check and checkTreeStatus report an invalid model by
 * returning null. Each method first lets the hot-patch hook supply a result when the hook reports
 * isSupported.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.android.crosser.ViewModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraInfoVM extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MMCameraInfoVM() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may take over the rest of construction.
            ConstructorCode _lancet = PatchProxy.proxy(redirect, "0");
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
        // Zero slots: this model has no child accessors, so nothing here calls getChild.
        this.children = new ArrayList<>(Collections.nCopies(0, null));
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            this.bizType = "product_multimodalcamera";
            this.vmName = "MMCameraInfoVM";
        }
    }

    public int cameraFacingType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patched result is unboxed from Integer, so a patch that claims the call must
            // return a non-null value.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // checkStatus guards the native read. The value comes fresh from native code each time, so
        // two calls can return different numbers.
        this.checkStatus();
        return ProductMultimodalcameraCrosserJNI.shared.MMCameraInfoVM_cameraFacingType(this, this.nativePtr);
    }

    public MMCameraInfoVM check() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", MMCameraInfoVM.class);
            if (proxy.isSupported) {
                return (MMCameraInfoVM) proxy.result;
            }
        }
        // A null result means either the tree status check failed or nativeIsNull is true;
        // checkTreeStatus below ignores the native part.
        if (!this.treeStatusValid() || this.nativeIsNull()) {
            return null;
        }
        return this;
    }

    public MMCameraInfoVM checkTreeStatus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", MMCameraInfoVM.class);
            if (proxy.isSupported) {
                return (MMCameraInfoVM) proxy.result;
            }
        }
        if (!this.treeStatusValid()) {
            return null;
        }
        return this;
    }

    @Override
    public void onChange(OnChangeCallback onChangeCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(onChangeCallback, this, redirect, "5", OnChangeCallback.class, Void.TYPE).isSupported) {
            super.onChange(onChangeCallback);
        }
    }

    public int previewViewHeight() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "6", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // Same guard and native read as cameraFacingType, applied to the preview height.
        this.checkStatus();
        return ProductMultimodalcameraCrosserJNI.shared.MMCameraInfoVM_previewViewHeight(this, this.nativePtr);
    }

    public int previewViewWidth() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "7", Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        this.checkStatus();
        // Width and height come from separate native calls, so a caller that needs both crosses
        // into native code twice.
        return ProductMultimodalcameraCrosserJNI.shared.MMCameraInfoVM_previewViewWidth(this, this.nativePtr);
    }
}
