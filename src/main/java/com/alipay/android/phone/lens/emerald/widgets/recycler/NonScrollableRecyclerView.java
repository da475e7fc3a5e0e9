/*
 * A RecyclerView subclass that takes over touch handling: dispatchTouchEvent hands every event to
 * a GestureDetectorCompat driven by a SwipeGestureListener bound to this view and reports the
 * event consumed. Because super.dispatchTouchEvent is never called, the standard ViewGroup
 * dispatch to children, onInterceptTouchEvent and onTouchEvent is not reached along that path. The
 * constructor reads touch slop and minimum fling velocity from ViewConfiguration and builds the
 * detector. The intercept and touch overrides route through DexAOPEntry proxies, and the stub
 * bodies behind them answer false. Every method first consults the static changeQuickRedirect and
 * returns the redirected result when it reports isSupported.
 */
package com.alipay.android.phone.lens.emerald.widgets.recycler;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.obfuscated.SwipeGestureListener;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Extends RecyclerViewV2711, so the fling override there still applies to flings started
 * programmatically.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class NonScrollableRecyclerView extends RecyclerViewV2711
        implements ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
        View_onTouchEvent_androidviewMotionEvent_stub {
    /**
     * 热修复重定向，非空时方法可被补丁替换
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 最小滑动距离
     */
    public float                     touchSlop;

    /**
     * 触发惯性滚动
     */
    public float                     minFlingVelocity;

    /**
     * 手势检测器
     */
    public GestureDetectorCompat     gestureDetector;

    public EmeraldEyesGestureListener gestureListener;

    /**
     * 构造函数
     */
    public NonScrollableRecyclerView(Context context) {
        // Java requires the super call first, so the redirect can only replace the remainder of
        // construction.
        super(context);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a ConstructorCode comes back, afterSuper runs the replacement body and the
            // normal setup below is skipped. touchSlop and minFlingVelocity then stay 0 and
            // gestureDetector stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // ViewConfiguration values are already scaled to the device density, so they are in pixels
        // and pixels per second.
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.minFlingVelocity = (float) viewConfiguration.getScaledMinimumFlingVelocity();
        // The listener receives this view, so swipe callbacks can act on it. getContext() is the
        // same context that was handed to super.
        gestureDetector = new GestureDetectorCompat(getContext(), new SwipeGestureListener(this, 1));
    }

    /**
     * Fallback body for the intercept stub: without a supported redirect it answers false, so it
     * never intercepts.
     */
    private final boolean __onInterceptTouchEvent_stub_private(MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "2", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }

    /**
     * Fallback body for the touch stub: without a supported redirect it answers false, so it never
     * consumes.
     */
    private final boolean __onTouchEvent_stub_private(MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "4", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return false;
    }

    @Override
    public final boolean __onInterceptTouchEvent_stub(MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "1", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Without a supported redirect under key "1", the answer comes from the private body,
        // which is false.
        return __onInterceptTouchEvent_stub_private(motionEvent);
    }

    @Override
    public final boolean __onTouchEvent_stub(MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "3", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Without a supported redirect under key "3", the answer comes from the private body,
        // which is false.
        return __onTouchEvent_stub_private(motionEvent);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "5", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Relies on gestureDetector having been built in the constructor.
        gestureDetector.onTouchEvent(motionEvent);
        // Returning true for ACTION_DOWN keeps the rest of the gesture arriving here. Since super
        // is skipped, no event is passed on to child views.
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "6", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // 交由 AOP 入口处理
            return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(NonScrollableRecyclerView.class, this,
                    motionEvent);
        } catch (Throwable undeclared) {
            // The generic rethrow lets any Throwable from the proxy, including checked ones, leave
            // this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "7", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // 交由 AOP 入口处理
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(NonScrollableRecyclerView.class, this, motionEvent);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Only stores the listener; nothing else in this class is touched.
     */
    public void setGestureListener(EmeraldEyesGestureListener gestureListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(gestureListener, this, redirect, "8", EmeraldEyesGestureListener.class, void.class).isSupported) {
            return;
        }
        this.gestureListener = gestureListener;
    }

    /**
     * 不声明受检异常而原样抛出
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type exists only so callers can write throw rethrow(...) and
        // satisfy flow analysis.
        throw (T) thrown;
    }
}
