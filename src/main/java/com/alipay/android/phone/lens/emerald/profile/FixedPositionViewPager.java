/*
 * A ViewPager whose touch handling and touch interception both answer false unless swipeEnabled is
 * set, so user drags cannot move between pages by default. Each touch entry point first offers the
 * call to the static instantRunRedirect patch hook and returns its result when the hook reports it
 * as supported. Otherwise, onTouchEvent and onInterceptTouchEvent send the exact class through
 * DexAOPEntry proxies, while subclasses go straight to private helpers that combine swipeEnabled
 * with ViewPager's own handling. The public stub methods from the implemented interfaces reach the
 * same helpers, and throwables are rethrown unchecked.
 */
package com.alipay.android.phone.lens.emerald.profile;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class FixedPositionViewPager extends ViewPager
        implements ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
        View_onTouchEvent_androidviewMotionEvent_stub {
    /**
     * Static, so it is shared by every instance; while it is null, each method skips the patch
     * lookup and runs its own body.
     */
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * whether swipe enabled
     */
    public boolean swipeEnabled = false;

    public FixedPositionViewPager(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
    }

    /**
     * Sets whether swiping is enabled.
     * @param swipeEnabled true to allow swiping between pages
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        // use instant patch
        if (instantRunRedirect != null) {
            // The proxy receives the boxed argument, this instance, the parameter type and the
            // return type, with a key string that is different in each method.
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(swipeEnabled), this, instantRunRedirect, "7", Boolean.TYPE, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // This value is read on every touch and intercept call, so a change applies from the next
        // event; the field is also public, so direct writes skip this setter.
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            if (instantRunRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(event, this, instantRunRedirect, "6", MotionEvent.class, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
            }

            // subclasses bypass the AOP proxy
            if (getClass() != FixedPositionViewPager.class) {
                // An instance of any subclass skips the DexAOPEntry proxy and uses the private
                // helper directly.
                return __onTouchEvent_stub_private(event);
            }
            // For the exact class, the event is passed to DexAOPEntry's onTouchEvent proxy
            // together with the class literal and this view.
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(FixedPositionViewPager.class, this, event);
        } catch (Throwable throwable) {
            // sneakyThrow is declared to return a RuntimeException so this line compiles as a
            // throw, but it actually throws the original throwable itself, unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    private final boolean __onTouchEvent_stub_private(MotionEvent event) {
        // use instant patch
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, instantRunRedirect, "4", MotionEvent.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // This short-circuits: with swipeEnabled false, super.onTouchEvent never runs, so
        // ViewPager never sees the drag and the event is reported unhandled. For example, an
        // ACTION_DOWN returns false.
        return this.swipeEnabled && super.onTouchEvent(event);
    }

    @Override
    public final boolean __onTouchEvent_stub(MotionEvent event) {
        // use instant patch
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, instantRunRedirect, "3", MotionEvent.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // Apart from its own patch check, this stub entry behaves the same as the private helper.
        return __onTouchEvent_stub_private(event);

    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (instantRunRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(event, this, instantRunRedirect, "5", MotionEvent.class, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
            }

            // subclasses bypass the AOP proxy
            if (getClass() != FixedPositionViewPager.class) {
                // As with touch events, subclasses bypass the intercept proxy.
                return __onInterceptTouchEvent_stub_private(event);
            }
            return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(FixedPositionViewPager.class,this, event);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final boolean __onInterceptTouchEvent_stub_private(MotionEvent event) {
        // use instant patch
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, instantRunRedirect, "2", MotionEvent.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        // Returning false without calling super stops the pager from intercepting, so child views
        // keep receiving move events while swiping is off.
        return this.swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean __onInterceptTouchEvent_stub(MotionEvent event) {
        // use instant patch
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(event, this, instantRunRedirect, "1", MotionEvent.class, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        return __onInterceptTouchEvent_stub_private(event);
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast to T, so it never fails, and the compiler treats the throw as
        // unchecked.
        throw (T) thrown;
    }
}
