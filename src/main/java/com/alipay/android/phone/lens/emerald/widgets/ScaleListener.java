/*
 * Forwards pinch gestures from a ScaleGestureDetector to the touch listener of a
 * TouchableRelativeLayout. Each callback logs, then reads the layout's touchListener field at call
 * time, so a listener set or cleared later takes effect on the next gesture event. When the static
 * changeQuickRedirect is set, the constructor and each callback first offer the call to PatchProxy
 * and use its result in place of the body when it reports support.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.view.ScaleGestureDetector;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layout whose touchListener receives the forwarded events; fixed at construction.
     */
    public final TouchableRelativeLayout touchLayout;

    public ScaleListener(TouchableRelativeLayout touchLayout) {

        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{touchLayout});
            if (constructorCode != null) {
                // On the PatchProxy path the field comes from the returned ConstructorCode rather
                // than from the argument.
                this.touchLayout = (TouchableRelativeLayout) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.touchLayout = touchLayout;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(detector, this, changeQuickRedirect, "1", ScaleGestureDetector.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The factor is the span ratio between this event and the previous one; fingers moving
        // from 200 to 220 px apart give 1.1.
        float factor = detector.getScaleFactor();
        LogCatLog.d("TouchableRelativeLayout", "onScale, factor=" + factor);

        TouchableRelativeLayout.OnTouchEventListener listener = touchLayout.touchListener;
        if (listener != null) {
            listener.onScale(factor);
        }
        // Returning true tells the detector the event was consumed, so the next factor is measured
        // from this event rather than from the gesture start.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(detector, this, changeQuickRedirect, "2", ScaleGestureDetector.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        LogCatLog.d("TouchableRelativeLayout", "onScaleBegin");
        TouchableRelativeLayout.OnTouchEventListener listener = touchLayout.touchListener;
        if (listener != null) {
            listener.onScaleBegin();
        }
        // The base listener returns true, which lets the detector go on to deliver onScale events
        // for this gesture.
        return super.onScaleBegin(detector);
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // With no return value, the PatchProxy check only decides whether the body runs.
        if (changeQuickRedirect == null || !PatchProxy.proxy(detector, this, changeQuickRedirect, "3", ScaleGestureDetector.class, void.class).isSupported) {
            LogCatLog.d("TouchableRelativeLayout", "onScaleEnd");
            TouchableRelativeLayout.OnTouchEventListener listener = touchLayout.touchListener;
            if (listener != null) {
                listener.onScaleEnd();
            }
        }
    }
}
