/*
 * Turns pinch gestures into zoom and pan on a FunFactTranslateContainer by writing directly into
 * its public fields. onScaleBegin stops any running animation, marks the container as scaling,
 * seeds currentScale from the applied scale and records the focus. Each onScale multiplies
 * currentScale by the gesture factor, maps the result to a damped applied scale, shifts the
 * translation so the point under the fingers stays put, and calls applyTransform. onScaleEnd does
 * nothing beyond the redirect check.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.ScaleGestureDetector;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactTranslateContainer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

/**
 *  FunFactTranslateContainer 的缩放处理
 */
public final class FunFactScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * State shared with the container: this listener reads and writes its scale, currentScale,
     * translation, focus, isScaling and tapCandidate fields.
     */
    public final FunFactTranslateContainer container;

    public FunFactScaleListener(FunFactTranslateContainer container) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
            if (code != null) {
                this.container = (FunFactTranslateContainer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float focusX;
        FunFactTranslateContainer funFactTranslateContainer;
        float rawScale;
        float scale;
        float ratio = 1.0f;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(scaleGestureDetector, this, redirect, "1", ScaleGestureDetector.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        focusX = scaleGestureDetector.getFocusX();
        float focusY = scaleGestureDetector.getFocusY();
        funFactTranslateContainer = this.container;
        // currentScale holds the undamped gesture scale, clamped to [0.07142854, 5.714286]. It is
        // stored before damping, so each event recomputes the damped scale from it.
        rawScale = Math.max(0.07142854f, Math.min(5.714286f, funFactTranslateContainer.currentScale * scaleGestureDetector.getScaleFactor()));
        funFactTranslateContainer.currentScale = rawScale;
        // Beyond 4x or below 0.5x the applied scale follows the gesture damped and capped
        scale = rawScale > 4.0f ? Math.min((rawScale - 4.0f) * 0.35f, 0.6f) + 4.0f : rawScale < 0.5f ? 0.5f - Math.min((0.5f - rawScale) * 0.35f, 0.15f) : rawScale;
        // ratio is the step from the previously applied scale. If scale is zero, dividing would
        // fail, so ratio stays 1 and the translation is left unchanged.
        if (funFactTranslateContainer.scale != 0.0f) {
            ratio = scale / funFactTranslateContainer.scale;
        }
        // Scaling about the focus point: with ratio 2, translateX 10 and focusX 100, the new
        // translateX is 20 - 100 = -80, which keeps the content under x = 100 at the same screen
        // position.
        funFactTranslateContainer.translateX = (funFactTranslateContainer.translateX * ratio) + ((1.0f - ratio) * focusX);
        funFactTranslateContainer.translateY = (ratio * funFactTranslateContainer.translateY) + ((1.0f - ratio) * focusY);
        funFactTranslateContainer.scale = scale;
        funFactTranslateContainer.lastFocusX = focusX;
        funFactTranslateContainer.lastFocusY = focusY;
        funFactTranslateContainer.applyTransform();
        // Returning true tells ScaleGestureDetector the factor was consumed, so the next factor is
        // measured from this event.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(scaleGestureDetector, this, redirect, "2", ScaleGestureDetector.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        this.container.cancelAnimation();
        this.container.isScaling = true;
        // Seeding from scale means a new pinch starts from the damped value on screen, not from
        // the raw value the previous pinch ended at.
        this.container.currentScale = this.container.scale;
        this.container.lastFocusX = scaleGestureDetector.getFocusX();
        this.container.lastFocusY = scaleGestureDetector.getFocusY();
        this.container.tapCandidate = false;
        // Returning true lets the detector go on delivering onScale for this gesture.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(scaleGestureDetector, this, redirect, "3", ScaleGestureDetector.class, void.class);
        }
    }
}
