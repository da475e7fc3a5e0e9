/*
 * Turns two kinds of zoom input, a relative scale factor and an absolute wheel percentage, into
 * zoom ratios sent through cameraActionZoom, reading the current and maximum ratios from the
 * camera service on every call. Both paths share mLatestZoomRatio, which holds the camera ratio
 * seen just before the last zoom was sent. Any later request is dropped while the reported ratio
 * still equals it, so only one zoom goes out until the camera reports a new ratio. The wheel path
 * also keeps mLatestPercent to skip repeated percentages at the limits, and reset() clears both
 * fields so the next gesture starts fresh.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.MMCameraExportParam;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class ZoomController {
    /**
     * When a redirect is set and the proxy reports the call as supported, each method returns the
     * proxied result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private MMCameraBizService mMMCameraBizService;
    private float mLatestPercent;
    private float mLatestZoomRatio;

    public ZoomController(MMCameraBizService mMMCameraBizService) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mMMCameraBizService});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // A value of -1 can never equal a wheel percent from 0 to 100 divided by 100, and 0 can
        // never equal a current ratio that passed the positive check, so the first call of either
        // kind is never taken as a repeat.
        mLatestPercent = -1.f;
        mLatestZoomRatio = 0.f;
        this.mMMCameraBizService = mMMCameraBizService;
    }

    /**
     * 取得当前画面倍数
     */
    public float getCurrentZoomRatio() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "1", float.class);
            if (patchResult.isSupported) {
                return (Float) patchResult.result;
            }
        }
        // Gives 0 when the param is missing or is not a Float, and both zoom paths treat a value
        // of 0 or less as a reason to do nothing.
        Object currentZoom = mMMCameraBizService.getCameraParams(MMCameraExportParam.KEY_CURRENT_ZOOM);
        return currentZoom instanceof Float ? ((Float) currentZoom).floatValue() : 0.f;
    }

    /**
     * 取得摄像头最大倍数
     */
    public float getMaxZoomRatio() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "2", float.class);
            if (patchResult.isSupported) {
                return (Float) patchResult.result;
            }
        }
        // Gives 0 when the param is missing, and the clamp to at least 1.0 then pins every request
        // to 1.0.
        Object maxZoom = mMMCameraBizService.getCameraParams(MMCameraExportParam.KEY_MAX_ZOOM);
        return maxZoom instanceof Float ? ((Float) maxZoom).floatValue() : 0.f;
    }

    public void reset() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
        }
        mLatestPercent = -1.f;
        mLatestZoomRatio = 0.f;
    }

    /**
     * 根据缩放比例进行缩放
     *
     * @param scale 缩放比例
     */
    public void setScaleZoom(float scale) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(Float.valueOf(scale), this, redirect, "4", float.class, void.class);
            if (patchResult.isSupported) {
                return;
            }
        }
        float currentZoomRatio = getCurrentZoomRatio();
        if (currentZoomRatio <= 0) {
            return;
        }
        // Example: at a current ratio of 2.0, a scale of 1.02 gives 2.04. A scale of exactly 1
        // gives the current ratio and returns just below.
        float actualStepVal = currentZoomRatio * scale;
        if (actualStepVal == currentZoomRatio) {
            return;
        }
        //一次操作在只允许做一次变焦。
        if (mLatestZoomRatio == currentZoomRatio) {
            /**
             * 当ratio == currentZoomRatio，这里拦截的是“恒等变换”
             */
            return;
        }
        // This enforces a minimum step of 0.1, so 2.04 is raised to 2.1. When shrinking from 2.0
        // with a scale of 0.5, min(1.0, 1.9) keeps 1.0.
        if (scale >= 1f) {
            //放大的情况
            actualStepVal = Math.max(actualStepVal, currentZoomRatio + 0.1f);
        } else {
            //缩小的情况
            actualStepVal = Math.min(actualStepVal, currentZoomRatio - 0.1f);
        }

        // Clamps to the range from 1.0 to the maximum. For example, at 4.9 with a maximum of 5,
        // the stepped value 5.0 stays 5.0.
        float zoomRatio = Math.max(1.0f, Math.min(actualStepVal, getMaxZoomRatio()));
        // Recorded before zooming, so further calls are blocked until the camera reports a ratio
        // other than this one.
        mLatestZoomRatio = currentZoomRatio;

        mMMCameraBizService.cameraActionZoom(zoomRatio);
    }

    /**
     * 鼠标滑轮变焦
     *
     * @param percent : percent [0, 50, 100]
     */
    public void setWheelScrollZoom(float percent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(Float.valueOf(percent), this, redirect, "5", float.class, void.class);
            if (patchResult.isSupported) {
                return;
            }
        }
        // A percent of 50 becomes 0.5.
        float actualPercent = percent / 100f;
        float currentZoomRatio = getCurrentZoomRatio();
        if (currentZoomRatio <= 0) {
            return;
        }
        float maxZoomRatio = getMaxZoomRatio();
        float variableZoomRange = maxZoomRatio - 1.f;

        if (mLatestPercent == actualPercent) {
            if (currentZoomRatio == 1.f || currentZoomRatio == maxZoomRatio) {
                //如果变焦百分比“疑似”没有改变，且当前变焦率已达到了最大值或者最小值，则不做任何处理。
                return;
            }
        }

        // With a maximum of 5, the range is 4, so 0.5 maps to 3.0 and a percent of 0 maps to
        // exactly 1.0.
        float zoomRatio = variableZoomRange * actualPercent + 1.f;
        //参数zoomRatio与现在已经变焦的值差距小于1折，就不允许缩放了
        if (Math.abs(zoomRatio - currentZoomRatio) < 0.1f) {
            // For example, a target of 3.0 at a current ratio of 2.95 differs by 0.05 and is
            // skipped. Targets at 1.0 or at the maximum still go through.
            if (zoomRatio != 1.f && zoomRatio != maxZoomRatio) {//除非是边界值
                return;
            }
        }

        if (zoomRatio == currentZoomRatio) {
            return;
        }
        //一次操作在只允许做一次变焦。
        if (mLatestZoomRatio == currentZoomRatio) {
            // The percent is still recorded, so a repeat of this same percent at a limit is
            // ignored later.
            if (currentZoomRatio != 1.f && currentZoomRatio != maxZoomRatio) {
                /**
                 * currentZoomRatio != 1.f && currentZoomRatio != maxZoomRatio
                 * 当currentZoomRatio == maxZoomRatio 或 currentZoomRatio == 1.f时，ZoomRatio也只能取
                 * maxZoomRatio 或 1.f， 所以不存在“重复变换”的问题
                 */
                this.mLatestPercent = actualPercent;
                return;
            }
        }

        mLatestZoomRatio = currentZoomRatio;

        // The clamp only matters for percents outside 0 to 100, which the code does not reject.
        zoomRatio = Math.max(1.0f, Math.min(zoomRatio, maxZoomRatio));
        mMMCameraBizService.cameraActionZoom(zoomRatio);
        this.mLatestPercent = actualPercent;
    }
}
