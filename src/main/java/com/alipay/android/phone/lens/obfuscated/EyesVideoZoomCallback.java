/*
 * Turns a zoom slider's percent into a camera zoom ratio for EmeraldEyesVideoContainer4, reading
 * and writing the container's ZoomSlideController state and calling its pageCallback.
 * onZoomProgress is the entry point. A call with isStart true first resets the controller's
 * per-gesture state and records two click events, and then every call runs the zoom step. The zoom
 * step maps currentPercent, taken as 0 to 100, onto the range 1 to maxZoomRatio, drops small or
 * repeated changes, clamps the result, vibrates once at an end and hands the ratio to
 * pageCallback.setActualZoomRatioByTabs. The two getters pass the current and maximum ratio
 * through from pageCallback and give 0 when it is missing.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.zoom.ZoomSlideController;
import com.alipay.android.phone.lens.emerald.zoom.ZoomView;
import com.alipay.android.phone.lens.utils.VibrateUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.scan.arplatform.config.PageListener;

public final class EyesVideoZoomCallback implements ZoomView.ZoomCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructor; each of the three callback methods dereferences it and its
     * zoomSlideController without a null check.
     */
    public EmeraldEyesVideoContainer4 container;

    public EyesVideoZoomCallback(EmeraldEyesVideoContainer4 container) {
        // A non-null changeQuickRedirect lets PatchProxy take over. When it returns a
        // ConstructorCode, afterSuper runs and the constructor returns before the assignment of
        // container below.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
    }

    @Override
    public final void onZoomProgress(float currentPercent, boolean isStart) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Layout PatchProxy gets here: the arguments go in slots 0 and 1, their types in 2 and
            // 3, and the return type in 4. An isSupported result skips the whole body.
            Object[] os = new Object[5];
            os[0] = currentPercent;
            os[2] = float.class;
            os[1] = isStart;
            os[3] = boolean.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesVideoContainer4", "onZoomChanged, currentPercent=" + currentPercent + ", isStart=" + isStart);
        EmeraldEyesVideoContainer4 container = this.container;
        if (isStart) {
            ZoomSlideController zoomSlideController = container.zoomSlideController;
            LogCatLog.d("ZoomSlideController", "resetZoom");
            // The reset is skipped while zoom is disabled or locked, so hasVibrated,
            // latestZoomRatio and latestPercent keep their values from the previous gesture.
            if (!(zoomSlideController.disableZoom || zoomSlideController.zoomLocked)) {
                if (zoomSlideController.maxZoomRatio <= 0.0f) {
                    // maxZoomRatio is fetched lazily at a gesture start where it is not yet
                    // positive. With no pageCallback it stays 0, and the zoom step below then
                    // refuses to run.
                    zoomSlideController.maxZoomRatio = zoomSlideController.pageCallback != null ? zoomSlideController.pageCallback.getMaxZoomRatio() : 0.0f;
                }
                zoomSlideController.hasVibrated = false;
                zoomSlideController.latestZoomRatio = 0.0f;
                // -1 can't match a percent between 0 and 1, so the first move of a gesture is
                // never taken for an unchanged percent.
                zoomSlideController.latestPercent = -1.0f;
            }
            View view = container.zoomView;
            if (view != null) {
                AutoTrackerUtils.newClickEvent(view, ActivityUtils.getActivityHashCode(view.getContext())).spm("a4435.b101913.c372486.d526606").addParams("tab_name", "KNOWLEDGE").addParams("type", "1").addManualSpm(true).click();
                EmeraldEyesVideoViewModel viewModel = container.viewModel;
                // subtab stays knowledge when viewModel is null. Translate mode is checked before
                // imagination mode, so it wins if both report true.
                String subtab = "knowledge";
                if (viewModel != null && viewModel.isTranslateMode()) {
                    subtab = "translation";
                } else if (viewModel != null && viewModel.isImaginationMode()) {
                    subtab = "imagination";
                }
                AutoTrackerUtils.newClickEvent(container.zoomView).spm("a5053.b128181.c423841.d707248").addParams("live_id", AutoTrackerUtils.retrieveLiveId()).addParams("subtab", subtab).click();
            }
        }
        // The zoom step runs on every call, including the gesture-start call, after the reset
        // above.
        ZoomSlideController zoomSlideController2 = container.zoomSlideController;
        Context context = container.getContext();
        // If any of these conditions holds, the call only logs a warning and changes nothing.
        if (zoomSlideController2.disableZoom || zoomSlideController2.zoomLocked || zoomSlideController2.maxZoomRatio <= 0.0f || zoomSlideController2.pageCallback == null) {
            LogCatLog.w("ZoomSlideController", "zoom, mDisableZoom=" + zoomSlideController2.disableZoom + ", mMaxZoomRatio=" + zoomSlideController2.maxZoomRatio + ", mPageCallback=" + zoomSlideController2.pageCallback);
        } else {
            // Example: currentPercent 50 becomes 0.5.
            float percent = currentPercent / 100.0f;
            float zoomRatio = zoomSlideController2.pageCallback.getCurrentZoomRatio();
            // A non-positive current ratio from pageCallback ends the step without sending
            // anything.
            if (zoomRatio <= 0.0f) {
                LogCatLog.w("ZoomSlideController", "zoom, zoomRatio <= 0.0F");
            } else {
                float zoomRange = zoomSlideController2.maxZoomRatio - 1.0f;
                // A repeated percent is dropped only while the current ratio sits exactly at 1 or
                // at maxZoomRatio. Anywhere in between, the same percent is processed again.
                if (zoomSlideController2.latestPercent == percent && (zoomRatio == 1.0f || zoomRatio == zoomSlideController2.maxZoomRatio)) {
                    LogCatLog.w("ZoomSlideController", "zoom, percent no changed, percent=" + percent + ", mLatestPercent=" + zoomSlideController2.latestPercent);
                } else {
                    LogCatLog.d("ZoomSlideController", "zoom, percent=" + percent + ", mLatestPercent=" + zoomSlideController2.latestPercent + ", zoomRatio=" + zoomRatio + ", mLatestZoomRatio=" + zoomSlideController2.latestZoomRatio + ", mMaxZoomRatio=" + zoomSlideController2.maxZoomRatio + ", zoomRange=" + zoomRange);
                    // Linear map from percent to ratio. With maxZoomRatio 4, zoomRange is 3, so
                    // percent 0.5 gives 3 * 0.5 + 1 = 2.5 and percent 1 gives 4.
                    float result = zoomRange * percent + 1.0f;
                    // Changes under 0.1 are dropped unless the target is exactly an end. With
                    // current 2.45 and target 2.5 nothing is sent, but a target of 4 is sent even
                    // from 3.95.
                    if (Math.abs(result - zoomRatio) < 0.1f && result != 1.0f && result != zoomSlideController2.maxZoomRatio) {
                        LogCatLog.w("ZoomSlideController", "zoom, offset < 0.1F, tmpZoom=" + result + ", zoomRatio=" + zoomRatio);
                    } else if (result != zoomRatio) {
                        // Sends only if the current ratio moved since the last send or sits at an
                        // end. latestZoomRatio holds the ratio read before the last send, not the
                        // target, so moves are dropped until the camera reports a new ratio.
                        if (zoomSlideController2.latestZoomRatio != zoomRatio || zoomRatio == 1.0f || zoomRatio == zoomSlideController2.maxZoomRatio) {
                            zoomSlideController2.latestZoomRatio = zoomRatio;
                            // Clamps to [1, maxZoomRatio]. Example: currentPercent 120 with
                            // maxZoomRatio 4 gives 4.6, which is sent as 4.
                            float result2 = Math.max(1.0f, Math.min(result, zoomSlideController2.maxZoomRatio));
                            LogCatLog.d("ZoomSlideController", "zoom, target zoomRatio=" + result2);
                            // Vibrate once when the zoom reaches either edge
                            if ((result2 <= 1.0f || result2 >= zoomSlideController2.maxZoomRatio) && !zoomSlideController2.hasVibrated) {
                                VibrateUtils.vibrateBriefly(context);
                                // hasVibrated stays true until the next gesture start resets it,
                                // so reaching the other end in the same gesture does not vibrate
                                // again.
                                zoomSlideController2.hasVibrated = true;
                            }
                            zoomSlideController2.pageCallback.setActualZoomRatioByTabs(result2, false);
                        } else {
                            LogCatLog.w("ZoomSlideController", "zoom, zoomRatio not arrived edge, and zoomRatio not changed, return");
                        }
                        // latestPercent is updated whether or not the ratio was sent, but not on
                        // the earlier skip paths.
                        zoomSlideController2.latestPercent = percent;
                    } else {
                        LogCatLog.w("ZoomSlideController", "zoom, 1.0F + zoomRange * percent == zoomRatio, return");
                    }
                }
            }
        }
    }

    @Override
    public final float getCurrentZoomRatio() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // pageCallback is read at call time, so a callback attached later is seen. The 0 return
        // means none is set.
        PageListener.PageCallback pageCallback = this.container.zoomSlideController.pageCallback;
        if (pageCallback != null) {
            return pageCallback.getCurrentZoomRatio();
        }
        return 0.0f;
    }

    @Override
    public final float getMaxZoomRatio() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", float.class);
            if (result.isSupported) {
                return (Float) result.result;
            }
        }
        // Asks pageCallback directly rather than using the controller's cached maxZoomRatio that
        // onZoomProgress uses. The two can differ if the callback's maximum changes after the
        // cache was filled.
        PageListener.PageCallback pageCallback = this.container.zoomSlideController.pageCallback;
        if (pageCallback != null) {
            return pageCallback.getMaxZoomRatio();
        }
        return 0.0f;
    }
}
