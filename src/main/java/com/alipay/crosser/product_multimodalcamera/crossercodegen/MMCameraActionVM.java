/*
 * View model that groups the state of one camera action: a command integer, camera info, the
 * result of opening the camera, the camera parameters and a list of plugins. Each is held in a
 * fixed slot of the children list and created on first access. Unlike the root page model, its
 * constructor creates no native object, so its getters return Java-side child models rather than
 * reading values themselves. check and checkTreeStatus let callers test validity before use,
 * returning null instead of the model. Every method except plugins first lets the hot-patch hook
 * supply the result.
 */
package com.alipay.crosser.product_multimodalcamera.crossercodegen;

import com.alipay.android.crosser.IntValue;
import com.alipay.android.crosser.OnChangeCallback;
import com.alipay.android.crosser.ViewModel;
import com.alipay.android.crosser.ViewModelList;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class MMCameraActionVM extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MMCameraActionVM() {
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
        // Five null slots, one per child accessor. Adding a child needs both a larger size and an
        // unused index.
        this.children = new ArrayList<>(Collections.nCopies(5, null));
        // Sets bizType and vmName once the slots exist; a patched constructor that returns early
        // skips this.
        this.bizMonitorRegister();
    }

    @Override
    public void bizMonitorRegister() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            this.bizType = "product_multimodalcamera";
            this.vmName = "MMCameraActionVM";
        }
    }

    public IntValue cameraActionCommand() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "2", IntValue.class);
            if (proxy.isSupported) {
                return (IntValue) proxy.result;
            }
        }
        // Slot 0. The IntValue is created once and reused, so later reads and writes go to the
        // same object.
        if (getChild(0) == null) {
            setChild(new IntValue(), 0);
        }
        return (IntValue) getChild(0);
    }

    public MMCameraInfoVM cameraInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "3", MMCameraInfoVM.class);
            if (proxy.isSupported) {
                return (MMCameraInfoVM) proxy.result;
            }
        }
        // Slot 1. The camera info child has an empty children list of its own and reads its values
        // from native code.
        if (getChild(1) == null) {
            setChild(new MMCameraInfoVM(), 1);
        }
        return (MMCameraInfoVM) getChild(1);
    }

    public MMParamsVM cameraParams() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "4", MMParamsVM.class);
            if (proxy.isSupported) {
                return (MMParamsVM) proxy.result;
            }
        }
        // Slot 3 rather than 2, because openCameraRet owns slot 2; reusing an index would make two
        // accessors cast the same child to different types.
        if (getChild(3) == null) {
            setChild(new MMParamsVM(), 3);
        }
        return (MMParamsVM) getChild(3);
    }

    public MMCameraActionVM check() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "5", MMCameraActionVM.class);
            if (proxy.isSupported) {
                return (MMCameraActionVM) proxy.result;
            }
        }
        // Returns null when the tree status is invalid or no native object is attached;
        // checkTreeStatus applies only the first test.
        if (!this.treeStatusValid() || this.nativeIsNull()) {
            return null;
        }
        return this;
    }

    public MMCameraActionVM checkTreeStatus() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "6", MMCameraActionVM.class);
            if (proxy.isSupported) {
                return (MMCameraActionVM) proxy.result;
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
        // Defers to the superclass only after the patch hook declines.
        if (redirect == null || !PatchProxy.proxy(onChangeCallback, this, redirect, "7", OnChangeCallback.class, Void.TYPE).isSupported) {
            super.onChange(onChangeCallback);
        }
    }

    public MMOpenCameraRet openCameraRet() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "8", MMOpenCameraRet.class);
            if (proxy.isSupported) {
                return (MMOpenCameraRet) proxy.result;
            }
        }
        // Slot 2, filled with a new MMOpenCameraRet only while empty.
        if (getChild(2) == null) {
            setChild(new MMOpenCameraRet(), 2);
        }
        return (MMOpenCameraRet) getChild(2);
    }

    /** Slot 4: the frame-processing plugins of the camera, created lazily. */
    @SuppressWarnings("unchecked")
    public ViewModelList<MMPluginVM> plugins() {
        // This accessor does not consult changeQuickRedirect, so a patch cannot replace it. The
        // unchecked cast relies on slot 4 only ever holding this list type.
        if (getChild(4) == null) {
            setChild(new ViewModelList<MMPluginVM>(), 4);
        }
        return (ViewModelList<MMPluginVM>) getChild(4);
    }
}
