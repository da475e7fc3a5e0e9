/*
 * Relative layout that sends each touch event it handles to a ScaleGestureDetector and notifies a
 * listener for every event passing through dispatchTouchEvent. dispatchTouchEvent calls onTouch
 * first and then the normal dispatch. When no child consumes the event, onTouchEvent hands it to
 * the detector, directly for subclasses or through DexAOPEntry for this exact class. The stub
 * callback __onTouchEvent_stub leads to the same private handler. Detector callbacks go to a
 * ScaleListener built with this layout.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName= "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public class TouchableRelativeLayout extends RelativeLayout implements View_onTouchEvent_androidviewMotionEvent_stub {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Null until set; dispatchTouchEvent checks for null before using it.
     */
    public OnTouchEventListener touchListener;
    /**
     * Created in the constructor, so it is non-null from then on.
     */
    public ScaleGestureDetector scaleDetector;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName= "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
    public interface OnTouchEventListener {
        void onScale(float scaleFactor);

        void onScaleBegin();

        void onScaleEnd();

        void onTouch();
    }

    public TouchableRelativeLayout(Context context) {
        super(context);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }

    public void checkVisibility(String tag) {
        if (redirectTarget == null || !PatchProxy.proxy(tag, this, redirectTarget, "7", String.class, Void.TYPE).isSupported) {
            getVisibility();
        }
    }

    private boolean __onTouchEvent_stub_private(MotionEvent event) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirectTarget, "2", MotionEvent.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns true whatever the detector does, so this view claims every gesture that reaches
        // it and keeps receiving the rest of it, such as the MOVE events of a pinch.
        this.scaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean __onTouchEvent_stub(MotionEvent event) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirectTarget, "1", MotionEvent.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return __onTouchEvent_stub_private(event);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (redirectTarget != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirectTarget, "4", MotionEvent.class, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
            }
            // Subclasses handle the event directly; this class goes through the AOP entry
            if (getClass() != TouchableRelativeLayout.class) {
                return __onTouchEvent_stub_private(event);
            }
            // For this exact class the event goes to DexAOPEntry with the class object, this view
            // and the event, and the boolean it gives back is returned unchanged.
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(TouchableRelativeLayout.class, this, event);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves unchanged through rethrow, so this
            // catch neither wraps nor swallows anything.
            throw rethrow(throwable);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, redirectTarget, "3", MotionEvent.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // onTouch fires for every event reaching this layout, DOWN, MOVE and UP alike, before the
        // children see it, and has no effect on the dispatch result.
        if (this.touchListener != null) {
            this.touchListener.onTouch();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnTouchEventListener(OnTouchEventListener touchListener) {
        if (redirectTarget == null || !PatchProxy.proxy(touchListener, this, redirectTarget, "5", OnTouchEventListener.class, Void.TYPE).isSupported) {
            this.touchListener = touchListener;
        }
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        if (redirectTarget == null || !PatchProxy.proxy(Integer.valueOf(visibility), this, redirectTarget, "6", Integer.TYPE, Void.TYPE).isSupported) {
            super.setVisibility(visibility);
            // Logs the raw int, e.g. 0 for VISIBLE and 8 for GONE.
            LogCatLog.d("TouchableRelativeLayout", "setVisibility, visibility=" + visibility);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T is unchecked, so the original throwable escapes with its own
        // type; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
