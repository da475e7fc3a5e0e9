/*
 * Connects a ZoomView's callbacks to the zoom controller of a ScanCodeActivity. The two ratio
 * getters forward to activity.mZoomController, and onZoomProgress turns a wheel percentage into a
 * camera zoom ratio. The controller is read from the activity on every call, so each method
 * handles it being null: the getters return 1.0 and log a warning. onZoomProgress keeps its state
 * in the controller's maxZoom field, which holds the last target fraction, and its currentZoom
 * field, which holds the ratio seen when zoom was last applied; a reset clears both.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeActivity;
import com.alipay.android.phone.lens.emerald.scancode.ScanCodeZoomController;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ScanCodeZoomListener implements ZoomView.ZoomCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every call and never cached, so a controller created or cleared later is seen right
     * away.
     */
    public ScanCodeActivity activity;

    public ScanCodeZoomListener(ScanCodeActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override // com.alipay.android.phone.lens.emerald.zoom.ZoomView.ZoomCallback
    public final float getMaxZoomRatio() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        ScanCodeZoomController scanCodeZoomController = this.activity.mZoomController;
        if (scanCodeZoomController != null) {
            return scanCodeZoomController.getMaxZoomRatio();
        }
        LogCatLog.w("ScanCodeActivity", "retrieveMaxZoomRatio, mZoomController is null");
        // 1.0 gives the view a zoom range of zero when no controller exists.
        return 1.0f;
    }

    @Override // com.alipay.android.phone.lens.emerald.zoom.ZoomView.ZoomCallback
    public final void onZoomProgress(float percent, boolean reset) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{percent, reset, float.class, boolean.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        ScanCodeActivity scanCodeActivity = this.activity;
        if (scanCodeActivity.mZoomController != null) {
            ScanCodeZoomController scanCodeZoomController = scanCodeActivity.mZoomController;
            if (reset) {
                LogCatLog.d("ScanCodeZoomController", "reset");
                // With maxZoom at -1 and currentZoom at 0, the next call can't match the
                // unchanged-at-boundary check unless percent is -100, and it can't match the
                // not-applied check because the current ratio must be positive to get there.
                scanCodeZoomController.maxZoom = -1.0f;
                scanCodeZoomController.currentZoom = 0.0f;
            }
            scanCodeZoomController.getClass();
            LogCatLog.d("ScanCodeZoomController", "setWheelScrollZoom, currentPercent=" + percent);
            // The wheel percentage becomes a fraction; for example, 50 becomes 0.5.
            float targetPercent = percent / 100.0f;
            float currentRatio = scanCodeZoomController.getCurrentZoomRatio();
            // A non-positive current ratio is treated as not yet available, so nothing is stored
            // or sent.
            if (currentRatio <= 0.0f) {
                LogCatLog.w("ScanCodeZoomController", "setWheelScrollZoom, zoomRatio <= 0, skip");
                return;
            }
            float maxZoomRatio = scanCodeZoomController.getMaxZoomRatio();
            float zoomRange = maxZoomRatio - 1.0f;
            // Skips a repeat of the same fraction while the camera sits at either end (1.0 or the
            // max), so holding the wheel at a limit does not resend the zoom.
            if (scanCodeZoomController.maxZoom == targetPercent && (currentRatio == 1.0f || currentRatio == maxZoomRatio)) {
                LogCatLog.d("ScanCodeZoomController", "setWheelScrollZoom, percent unchanged at boundary, skip");
                return;
            }
            // Maps the fraction linearly onto the range from 1.0 to the max: with a max of 5 and a
            // fraction of 0.5, zoomRange is 4 and tmpZoom is 4 * 0.5 + 1 = 3.
            float tmpZoom = (zoomRange * targetPercent) + 1.0f;
            // Changes under 0.1 in ratio are dropped, unless the target is exactly 1.0 or the max,
            // so the ends stay reachable. For example, a current ratio of 2.95 and a target of 3.0
            // differ by 0.05 and are skipped.
            if (Math.abs(tmpZoom - currentRatio) < 0.1f && tmpZoom != 1.0f && tmpZoom != maxZoomRatio) {
                LogCatLog.d("ScanCodeZoomController", "setWheelScrollZoom, delta < 0.1, skip");
                return;
            } else if (tmpZoom == currentRatio) {
                LogCatLog.d("ScanCodeZoomController", "setWheelScrollZoom, tmpZoom == zoomRatio, skip");
                return;
            } else {
                // If the ratio still equals the one recorded at the last apply and is not at an
                // end, the earlier zoom is taken as not yet landed. Only the target fraction is
                // stored and no new zoom is sent.
                if (scanCodeZoomController.currentZoom == currentRatio && currentRatio != 1.0f && currentRatio != maxZoomRatio) {
                    LogCatLog.d("ScanCodeZoomController", "setWheelScrollZoom, zoom not yet applied, skip");
                    scanCodeZoomController.maxZoom = targetPercent;
                    return;
                }
                // Records the ratio before applying, so the check above can later tell whether
                // this zoom has taken effect.
                scanCodeZoomController.currentZoom = currentRatio;
                // Clamps the ratio into the range 1.0 to max. For example, a fraction of 1.2 with
                // a max of 5 gives tmpZoom 5.8, which is sent as 5.0.
                float max = Math.max(1.0f, Math.min(tmpZoom, maxZoomRatio));
                LogCatLog.d("ScanCodeZoomController", "setWheelScrollZoom, applying zoomRatio=" + max);
                scanCodeZoomController.cameraService.cameraActionZoom(max);
                scanCodeZoomController.maxZoom = targetPercent;
                return;
            }
        }
        LogCatLog.w("ScanCodeActivity", "onZoomChanged, mZoomController is null");
    }

    @Override // com.alipay.android.phone.lens.emerald.zoom.ZoomView.ZoomCallback
    public final float getCurrentZoomRatio() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        ScanCodeZoomController scanCodeZoomController = this.activity.mZoomController;
        if (scanCodeZoomController != null) {
            return scanCodeZoomController.getCurrentZoomRatio();
        }
        LogCatLog.w("ScanCodeActivity", "retrieveCurrentZoomRatio, mZoomController is null");
        return 1.0f;
    }
}
