/*
 * Turns pinch gestures on a touchable layout into camera zoom changes through the UI controller's
 * page callback. The constructor reads a config switch that can turn zoom off. onScaleEnd loads
 * the maximum zoom ratio into the controller's alphaLevel when it is not yet positive. When zoom
 * is allowed, it also resets the per-gesture fields, turns scanning off and sends a click tracking
 * event. onScale computes each new ratio, clamps it between 1 and alphaLevel, and vibrates once
 * when a bound is reached; onScaleBegin and onTouch only log.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesUiController;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.bqcscanservice.BQCScanService;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.scan.arplatform.config.PageListener;

public final class ZoomGestureListener implements TouchableRelativeLayout.OnTouchEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor. It is true only when the config value equals "true", ignoring
     * case.
     */
    public boolean zoomDisabled;
    public EmeraldEyesUiController uiController;
    public BQCScanService scanService;
    /**
     * Keeps the limit vibration to one per reset; only onScaleEnd clears it.
     */
    public boolean zoomLimitHit;
    /**
     * The current zoom ratio recorded on the previous onScale step. It starts at 0, is reset to 0
     * by onScaleEnd, and a repeat of the same reading skips the step.
     */
    public float lastZoomRatio;

    public ZoomGestureListener(EmeraldEyesUiController emeraldEyesUiController, BQCScanService scanService) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A redirect that returns constructor code skips everything below, leaving both
            // references null and zoomDisabled false.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{emeraldEyesUiController, scanService});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.uiController = emeraldEyesUiController;
        this.scanService = scanService;
        boolean disableZoom;
        // A missing value makes equalsIgnoreCase return false. Any exception from the config
        // lookup is logged and treated as zoom enabled.
        try {
            disableZoom = "true".equalsIgnoreCase(AlipayUtils.getConfigValue("config_emerald_disable_zoom"));
        } catch (Throwable throwable) {
            LogCatLog.e("AlipayUtils", "disableZoom", throwable);
            disableZoom = false;
        }
        this.zoomDisabled = disableZoom;
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout.OnTouchEventListener
    public final void onScaleBegin() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        EmeraldEyesUiController emeraldEyesUiController = this.uiController;
        LogCatLog.d("EmeraldEyesUiController", "onScaleEnd, mDisableZoom=" + this.zoomDisabled + ", mIsResultDialogShow=" + emeraldEyesUiController.isBizTabActive);
        // These checks only decide whether one more line is logged; nothing else happens in this
        // callback.
        if (!emeraldEyesUiController.isBizTabActive && !this.zoomDisabled && this.scanService != null && emeraldEyesUiController.alphaLevel > 0.0f) {
            LogCatLog.d("EmeraldEyesUiController", "showScanAnimViewWithAnim");
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout.OnTouchEventListener
    public final void onScaleEnd() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        EmeraldEyesUiController emeraldEyesUiController = this.uiController;
        LogCatLog.d("EmeraldEyesUiController", "onScaleBegin, mDisableZoom=" + this.zoomDisabled + ", mIsResultDialogShow=" + emeraldEyesUiController.isBizTabActive);
        // alphaLevel holds the maximum zoom ratio and is fetched only while it is not positive.
        // Without a page callback it stays 0, which blocks zoom both here and in onScale.
        if (emeraldEyesUiController.alphaLevel <= 0.0f) {
            PageListener.PageCallback pageCallback = emeraldEyesUiController.pageCallback;
            emeraldEyesUiController.alphaLevel = pageCallback != null ? pageCallback.getMaxZoomRatio() : 0.0f;
        }
        // Zoom is allowed only with no active business tab, zoom not disabled, a business
        // container, a scan service and a positive maximum ratio.
        if (!emeraldEyesUiController.isBizTabActive && !this.zoomDisabled && emeraldEyesUiController.bizContainer != null && this.scanService != null && emeraldEyesUiController.alphaLevel > 0.0f) {
            this.zoomLimitHit = false;
            this.lastZoomRatio = 0.0f;
            emeraldEyesUiController.setEnableScan(false);
            LogCatLog.d("EmeraldEyesUiController", "hideScanAnimViewWithAnim");
            // The click event is tagged with the KNOWLEDGE tab and type 2, and marked as a manual
            // spm.
            AutoTrackerUtils.newClickEvent(emeraldEyesUiController.bizContainer).spm("a4435.b101913.c372486.d526606").addParams("tab_name", "KNOWLEDGE").addParams("type", "2").addManualSpm(true).click();
        }
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout.OnTouchEventListener
    public final void onTouch() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesUiController", "onDispatchTouchEvent, mIsResultDialogShow=" + this.uiController.isBizTabActive);
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.TouchableRelativeLayout.OnTouchEventListener
    public final void onScale(float f) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Float.valueOf(f), this, redirect, "1", float.class, void.class).isSupported) {
            return;
        }
        EmeraldEyesUiController emeraldEyesUiController = this.uiController;
        LogCatLog.d("EmeraldEyesUiController", "onScale, factor=" + f + ", mDisableZoom=" + this.zoomDisabled + ", mIsResultDialogShow=" + emeraldEyesUiController.isBizTabActive);
        // This is the same gate as in onScaleEnd, except that a business container is not required
        // here.
        if (!emeraldEyesUiController.isBizTabActive && !this.zoomDisabled && this.scanService != null && emeraldEyesUiController.alphaLevel > 0.0f) {
            PageListener.PageCallback pageCallback = emeraldEyesUiController.pageCallback;
            if (pageCallback == null) {
                LogCatLog.w("EmeraldEyesUiController", "onScale, mPageCallback is null");
                return;
            }
            float currentZoomRatio = pageCallback.getCurrentZoomRatio();
            float f2 = currentZoomRatio * f;
            // A factor of exactly 1, or a current ratio of 0, yields no change and ends the step.
            if (f2 == currentZoomRatio) {
                LogCatLog.d("EmeraldEyesUiController", "onScale, zoomRatio * factor == zoomRatio, return");
                return;
            }
            // While the camera keeps reporting the same ratio recorded on the last step, further
            // steps are skipped.
            if (this.lastZoomRatio == currentZoomRatio) {
                LogCatLog.d("EmeraldEyesUiController", "onScale, zoomRatio not changed, return");
                return;
            }
            this.lastZoomRatio = currentZoomRatio;
            // step at least 0.1 in the gesture's direction
            float tempTarget = f >= 1.0f ? Math.max(f2, currentZoomRatio + 0.1f) : Math.min(f2, currentZoomRatio - 0.1f);
            // The stepped target is multiplied by the factor a second time and then clamped to the
            // range 1 to alphaLevel. With current 2.0, factor 1.02 and maximum 8: f2 is 2.04, the
            // stepped target is 2.1, and 2.1 × 1.02 gives 2.142. With current 1.05 and factor
            // 0.98: the stepped target is 0.95, times 0.98 gives 0.931, which is clamped to 1.0.
            float max = Math.max(1.0f, Math.min(tempTarget * f, emeraldEyesUiController.alphaLevel));
            LogCatLog.d("EmeraldEyesUiController", "onScale, target zoomRatio=" + max);
            // Landing on either bound vibrates once. In the 1.0 example above, zoomLimitHit
            // becomes true, and later steps at a bound stay silent until onScaleEnd clears it.
            if (!this.zoomLimitHit && (max <= 1.0f || max >= emeraldEyesUiController.alphaLevel)) {
                VibrateUtils.vibrateBriefly(emeraldEyesUiController.context);
                this.zoomLimitHit = true;
            }
            emeraldEyesUiController.pageCallback.setActualZoomRatioByTabs(max, false);
        }
    }
}
