/*
 * Runs one camera step on a CameraPreviewController, chosen by an action code fixed at
 * construction: 0 opens the camera, 1 starts the preview, 2 stops it, and any other value releases
 * the camera. Each entry point first checks the static changeQuickRedirect hook and returns early
 * when PatchProxy reports the call as supported. run() may instead hand itself to DexAOPEntry when
 * bit 2 of DexAOPCenter.sFlag is set; otherwise run() and __run_stub both end in the same private
 * dispatch.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.camera.CameraPreviewController;

public final class CameraPreviewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by __run_stub_private; every value outside 0 to 2 falls to the release branch, so
     * 3 or -1 both release the camera.
     */
    public final int action;
    public final CameraPreviewController cameraController;

    public CameraPreviewRunnable(CameraPreviewController controller, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a redirect returns a ConstructorCode, both final fields come from its slots 0
            // and 1 instead of the arguments; a null result falls through to plain assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, Integer.valueOf(action)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.cameraController = (CameraPreviewController) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.cameraController = controller;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The controller tasks are static and take the controller as their argument; the chain is
        // tested in order and exactly one task runs per call.
        if (this.action == 0) {
            CameraPreviewController.openCameraTask(this.cameraController);
        } else if (this.action == 1) {
            CameraPreviewController.startPreviewTask(this.cameraController);
        } else if (this.action == 2) {
            CameraPreviewController.stopPreviewTask(this.cameraController);
        } else {
            CameraPreviewController.releaseCameraTask(this.cameraController);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(CameraPreviewRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
