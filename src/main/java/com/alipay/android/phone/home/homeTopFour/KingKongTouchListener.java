/*
 * Gives a touched view press feedback by dimming it to 70% opacity on press and restoring full
 * opacity on release or cancel, logging each press with the view's app id. It never consumes the
 * event, so the view's own touch and click handling still run. onTouch sends the exact class
 * through the AOP proxy and lets subclasses call the private body directly; __onTouch_stub also
 * reaches that body after its patch check.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final KingKongView kingKongView;

    public KingKongTouchListener(KingKongView kingKongView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongView});
            if (code != null) {
                this.kingKongView = (KingKongView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kingKongView = kingKongView;
    }

    /**
     * When a patch handles the call, the Boolean it carries replaces this body's result.
     */
    private boolean __onTouch_stub_private(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            //điểm kích hoạt
            HomeLoggerUtils.warn("KingKongViewTag", "kingKongClick onTouch:" + kingKongView.getAppId());
        }
        // Moves and any other actions match no case and leave the alpha as it is, so the view
        // stays dimmed until an up or cancel event arrives.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.7F);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1F);
                break;
        }
        // Returning false leaves the event unconsumed even after the alpha has changed.
        return false;
    }

    @Override
    public boolean __onTouch_stub(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(view, event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = view;
                os[2] = View.class;
                os[1] = event;
                os[3] = MotionEvent.class;
                os[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Subclasses bypass the AOP proxy
            if (getClass() != KingKongTouchListener.class) {
                return __onTouch_stub_private(view, event);
            }
            // Unlike run() in the layout runnable, no AOP flag is checked here: the exact class
            // always goes through the proxy.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(KingKongTouchListener.class, this, view, event);
        } catch (Throwable throwable) {
            // Any throwable from the patch, the proxy or the body is rethrown unchanged rather
            // than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Throws any throwable unchecked: the cast to T is erased, and the return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
