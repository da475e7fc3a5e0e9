/*
 * Dispatches one camera event, fixed at construction by eventType, to each listener passed to
 * accept, so one instance can be handed to a forEach over a listener collection. Values 0 to 2
 * call the CameraPreviewController.CameraEventListener callbacks for first frame, opened and
 * closed. Values 3 and 4 only log on a ScanCodeActivity. Every other value logs the open event and
 * lazily builds the activity's zoom controller from the engine's camera service.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeActivity;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeEngine;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeZoomController;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.pelrilia.leopard.livecall.camera.CameraPreviewController;

import java.util.function.Consumer;

public final class CameraEventDispatcher implements Consumer {
    /**
     * When set, the constructor and accept first offer their call to PatchProxy; a non-null
     * ConstructorCode or a supported result replaces the normal body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Selects the branch in accept; negative values and values above 4 all fall to the default
     * branch.
     */
    public final int eventType;

    public CameraEventDispatcher(final int eventType) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(eventType)});
            if (constructorCode != null) {
                this.eventType = (Integer) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.eventType = eventType;
    }

    @Override
    public final void accept(final Object o) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(o, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        switch (this.eventType) {
            case 0: {
                ((CameraPreviewController.CameraEventListener)o).onCameraFirstFrameArrived();
                return;
            }
            case 1: {
                ((CameraPreviewController.CameraEventListener)o).onCameraOpened();
                return;
            }
            case 2: {
                ((CameraPreviewController.CameraEventListener)o).onCameraClosed();
                return;
            }
            case 3: {
                // The cast fails with ClassCastException unless the listener is a
                // ScanCodeActivity; getClass() then throws NullPointerException for a null
                // listener before anything is logged.
                final ScanCodeActivity scanCodeActivity = (ScanCodeActivity)((ScanCodeEngine.Listener)o);
                scanCodeActivity.getClass();
                LogCatLog.i("ScanCodeActivity", "onCameraClosed");
                return;
            }
            case 4: {
                final ScanCodeActivity scanCodeActivity2 = (ScanCodeActivity)((ScanCodeEngine.Listener)o);
                scanCodeActivity2.getClass();
                LogCatLog.i("ScanCodeActivity", "onCameraFirstFrameArrived");
                return;
            }
            default: {
                final ScanCodeActivity scanCodeActivity3 = (ScanCodeActivity)((ScanCodeEngine.Listener)o);
                scanCodeActivity3.getClass();
                LogCatLog.i("ScanCodeActivity", "onCameraOpened");
                // The zoom controller is built at most once: an existing one ends the branch, and
                // a missing engine or camera service leaves it null, so a later open event can try
                // again.
                if (scanCodeActivity3.mZoomController != null) {
                    return;
                }
                final ScanCodeEngine engine = scanCodeActivity3.mEngine;
                if (engine == null) {
                    return;
                }
                final MMCameraBizService cameraBizService = engine.cameraBizService;
                if (cameraBizService == null) {
                    LogCatLog.w("ScanCodeActivity", "onCameraOpened, service is null");
                    return;
                }
                scanCodeActivity3.mZoomController = new ScanCodeZoomController(cameraBizService);
            }
        }
    }
}
