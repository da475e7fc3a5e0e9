/*
 * Provides a FrameLayout that hosts a camera preview and hands each camera operation to a
 * CameraPreviewController built from its Context. The view keeps no camera state of its own.
 * Opening, switching, closing, permission requests, frame callbacks and listeners all pass
 * straight through to the controller, and the view serves as the preview container when a camera
 * is opened. Each method first offers the call to changeQuickRedirect and skips its body when a
 * patch handles it.
 */
package com.pelrilia.leopard.livecall.camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class CameraPreviewView extends FrameLayout {
    // Hot-patch redirect, set by the instant-run patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in each constructor when no patch handles construction. Every delegating method
     * calls through it, and getController exposes the same instance so callers can reach
     * controller features the view does not wrap.
     */
    private CameraPreviewController mController;

    public CameraPreviewView(Context context) {
        // Java requires super to run first, so the FrameLayout is set up even when a patch takes
        // over the rest of construction.
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {context};
            ConstructorCode code = PatchProxy.proxy(redirect, "0", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mController = new CameraPreviewController(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = {context, attrs};
            ConstructorCode code = PatchProxy.proxy(redirect, "1", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mController = new CameraPreviewController(context);
    }

    public CameraPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // defStyleAttr is boxed into the argument array. The three constructors use distinct
            // patch ids 0, 1 and 2, so each overload can be patched on its own.
            Object[] os = {context, attrs, defStyleAttr};
            ConstructorCode code = PatchProxy.proxy(redirect, "2", os);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        mController = new CameraPreviewController(context);
    }

    public void addCameraEventListener(CameraPreviewController.CameraEventListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "3",
                CameraPreviewController.CameraEventListener.class, void.class).isSupported) {
            return;
        }
        mController.addCameraEventListener(listener);
    }

    public void bindToLifecycle(LifeCycleOwner owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(owner, this, redirect, "4", LifeCycleOwner.class, void.class).isSupported) {
            return;
        }
        mController.bindToLifecycle(owner);
    }

    public void clearPreviewDisplay() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        mController.clearPreviewDisplay();
    }

    public void closeCamera() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", void.class).isSupported) {
            return;
        }
        mController.closeCamera();
    }

    public void destroyCameraService() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", void.class).isSupported) {
            return;
        }
        mController.destroyCameraService();
    }

    public int getCameraFace() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "8", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Returns the face value held by the controller. The view caches nothing, so the result
        // reflects the controller at call time.
        return mController.getCameraFace();
    }

    public CameraPreviewController getController() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "9", CameraPreviewController.class);
            if (result.isSupported) {
                return (CameraPreviewController) result.result;
            }
        }
        return mController;
    }

    public void openCamera(int preferredFace) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The int is boxed with Integer.valueOf because the single-argument patch call takes an
        // Object, and int.class records its declared type.
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(preferredFace), this, redirect, "10", int.class, void.class).isSupported) {
            return;
        }
        // The calls run in a fixed order: the controller's camera service is prepared first, then
        // this view is registered as the preview container, and only then is the camera opened
        // with the requested face.
        mController.prepareCameraService();
        mController.setupPreviewContainer(this);
        mController.openCamera(preferredFace);
    }

    public void release() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "11", void.class).isSupported) {
            return;
        }
        mController.release();
    }

    public void removeCameraEventListener(CameraPreviewController.CameraEventListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(listener, this, redirect, "12",
                CameraPreviewController.CameraEventListener.class, void.class).isSupported) {
            return;
        }
        mController.removeCameraEventListener(listener);
    }

    public void requestCameraPermission(Activity activity, Runnable onGranted, Runnable onDenied) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch arguments for three parameters: the values at 0 to 2, their types at 3 to 5,
            // and the void return type at 6.
            Object[] os = new Object[7];
            os[0] = activity;
            os[3] = Activity.class;
            os[1] = onGranted;
            os[4] = Runnable.class;
            os[2] = onDenied;
            os[5] = Runnable.class;
            os[6] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "13").isSupported) {
                return;
            }
        }
        // Both callbacks go to the controller unchanged. Nothing is caught here, so any Throwable
        // it raises reaches the caller.
        mController.requestCameraPermission(activity, onGranted, onDenied);
    }

    public void requestPermissionAndOpen(Activity activity, int preferredFace) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = activity;
            os[2] = Activity.class;
            // preferredFace is autoboxed into slot 1, and int.class at slot 3 records its
            // primitive type.
            os[1] = preferredFace;
            os[3] = int.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "14").isSupported) {
                return;
            }
        }
        // Unlike openCamera, the view does not call prepareCameraService or setupPreviewContainer
        // itself. It passes itself as the container argument and calls nothing else.
        mController.requestPermissionAndOpen(activity, this, preferredFace);
    }

    public void setFrameCallback(CameraPreviewController.FrameCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(callback, this, redirect, "15",
                CameraPreviewController.FrameCallback.class, void.class).isSupported) {
            return;
        }
        mController.setFrameCallback(callback);
    }

    public void switchCamera(int preferredFace) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(preferredFace), this, redirect, "16", int.class, void.class).isSupported) {
            return;
        }
        // Only the face is forwarded. Unlike openCamera, no service preparation or container setup
        // happens here.
        mController.switchCamera(preferredFace);
    }
}
