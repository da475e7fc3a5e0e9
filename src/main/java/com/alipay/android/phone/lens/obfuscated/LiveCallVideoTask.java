/*
 * Packages one capture action on a LiveCallVideoController as a Kotlin no-argument function. Mode
 * 0 starts capture, mode 1 stops it, and any other value releases it. Each action runs through a
 * static LiveCallVideoController method given the stored controller. invoke returns that method's
 * result, or the redirect's result when changeQuickRedirect takes the call.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController;

import kotlin.jvm.functions.Function0;

public final class LiveCallVideoTask implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final, so every invoke of one instance runs the same action.
     */
    public final int mode;
    public final LiveCallVideoController videoController;

    public LiveCallVideoTask(LiveCallVideoController videoController, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{videoController, Integer.valueOf(mode)});
            if (code != null) {
                // When redirected, the ConstructorCode supplies mode in slot 0 and the controller
                // in slot 1.
                this.mode = (Integer) code.getFieldValue(0);
                this.videoController = (LiveCallVideoController) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.videoController = videoController;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Example: a task built with mode 5 falls to the default case and releases capture, just
        // as mode 2 would.
        switch (this.mode) {
            case 0:
                return LiveCallVideoController.startCapture(this.videoController);
            case 1:
                return LiveCallVideoController.stopCapture(this.videoController);
            default:
                return LiveCallVideoController.releaseCapture(this.videoController);
        }
    }
}
