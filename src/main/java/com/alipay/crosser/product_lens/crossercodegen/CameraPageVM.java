/*
 * Java-side view model for a camera page whose state lives in a native object. The constructor
 * serializes its params to JSON, has the native side create the object, stores the two returned
 * handles, then tags the model for monitoring. Child values sit in two lazily filled slots of the
 * children list: the front-camera flag in slot 0 and the camera model in slot 1. Commands run
 * checkStatus and then forward to the shared JNI bridge with nativePtr. Every public method first
 * offers the call to the hot-patch hook and returns the patched result when the hook reports
 * isSupported.
 */
package com.alipay.crosser.product_lens.crossercodegen;

import com.alibaba.fastjson.JSON;
import com.alipay.android.crosser.BoolValue;
import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.android.crosser.RootViewModel;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class CameraPageVM extends RootViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CameraPageVM(Object params) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may take over the rest of construction.
            ConstructorCode _lancet = PatchProxy.proxy(redirect, "0", new Object[]{params});
            if (_lancet != null) {
                _lancet.afterSuper(this);
                return;
            }
        }
        // Sized for the two child indices used below, 0 and 1; a new child accessor needs a larger
        // count and an unused index.
        this.children = new ArrayList<>(Collections.nCopies(2, null));
        // The native call gets this model and the params as a JSON string and returns a handle
        // pair: index 0 is kept as the wrapper pointer and index 1 as the native pointer that the
        // command methods pass on.
        long[] tmp = ProductLensCrosserJNI.shared.product_lensCreateNativeCameraPageVM(this, JSON.toJSONString(params));
        this.wrapperPtr = tmp[0];
        this.nativePtr = tmp[1];
        // Registration runs only after both handles are stored; in this class it just fills
        // bizType and vmName. A patched constructor that returns early skips all of this.
        this.bizMonitorRegister();
        this.wrapperPtrNew = tmp[0];
    }

    @Override
    public void bizMonitorRegister() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            this.bizType = "product_lens";
            this.vmName = "CameraPageVM";
        }
    }

    public CameraModel cameraModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", CameraModel.class);
            if (proxy.isSupported) {
                return (CameraModel) proxy.result;
            }
        }
        // Created on the first call and reused afterwards, so all callers share one CameraModel
        // per view model.
        if (getChild(1) == null) {
            setChild(new CameraModel(), 1);
        }
        return (CameraModel) getChild(1);
    }

    public CameraPageVM check() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", CameraPageVM.class);
            if (proxy.isSupported) {
                return (CameraPageVM) proxy.result;
            }
        }
        // Null means the model should not be used: either the tree status is invalid or
        // nativeIsNull reports no native object. checkTreeStatus below applies only the first
        // test.
        if (!this.treeStatusValid() || this.nativeIsNull()) {
            return null;
        }
        return this;
    }

    public CameraPageVM checkTreeStatus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", CameraPageVM.class);
            if (proxy.isSupported) {
                return (CameraPageVM) proxy.result;
            }
        }
        if (!this.treeStatusValid()) {
            return null;
        }
        return this;
    }

    public void cmd_switchCamera() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "5", Void.TYPE).isSupported) {
            // checkStatus runs before the native call, which receives nativePtr boxed to Long to
            // match the bridge signature.
            this.checkStatus();
            ProductLensCrosserJNI.shared.CameraPageVM_cmd_switchCamera(this, this.nativePtr);
        }
    }

    public void cmd_switchCameraTo(boolean front) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The flag is boxed and declared as Boolean.TYPE for the patch hook; otherwise front is
        // passed unchanged to the native switch.
        if (redirect == null || !PatchProxy.proxy(Boolean.valueOf(front), this, redirect, "6", Boolean.TYPE, Void.TYPE).isSupported) {
            this.checkStatus();
            ProductLensCrosserJNI.shared.CameraPageVM_cmd_switchCameraTo(this, this.nativePtr, front);
        }
    }

    public BoolValue isFrontCamera() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "7", BoolValue.class);
            if (proxy.isSupported) {
                return (BoolValue) proxy.result;
            }
        }
        // A fresh BoolValue is created only while slot 0 is still empty, so later reads see the
        // same object.
        if (getChild(0) == null) {
            setChild(new BoolValue(), 0);
        }
        return (BoolValue) getChild(0);
    }

    @Override
    public void onChange(OnChangeCallback onChangeCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Adds nothing beyond the patch hook; the callback goes straight to the superclass.
        if (redirect == null || !PatchProxy.proxy(onChangeCallback, this, redirect, "8", OnChangeCallback.class, Void.TYPE).isSupported) {
            super.onChange(onChangeCallback);
        }
    }
}
