/*
 * Routes touch events on a bottom popup's views to BaseBottomPopupWindow.onPopupTouch and returns
 * its answer on whether the event was consumed. An event enters onTouch, passes through
 * DexAOPEntry to __onTouch_stub, then to __onTouch_stub_private, which calls the handler with the
 * stored popup. Each of these levels first checks the shared static changeQuickRedirect. When a
 * patch reports it is supported, that level returns the patch's Boolean result instead of going
 * on.
 */
package com.pelrilia.leopard.popup;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.popup.BaseBottomPopupWindow;

public final class BottomPopupTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    /**
     * 热补丁重定向入口，非空时方法调用交由补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * The popup passed to onPopupTouch on every event. It stays null if a patch replaced the
     * constructor body.
     */
    public BaseBottomPopupWindow popupWindow;
    
    /**
     * 底部弹出面板触摸事件监听
     *
     * @param popupWindow 弹出窗口对象
     */
    public BottomPopupTouchListener(BaseBottomPopupWindow popupWindow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popupWindow});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popupWindow = popupWindow;
    }
    
    /**
     * 接收并处理View的触摸事件
     *
     * @param v     触摸的View视图对象
     * @param event 触摸事件的MotionEvent对象
     * @return 是否消费了该触摸事件的标识
     */
    private final boolean __onTouch_stub_private(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array holds the two arguments at indexes 0 and 1, their declared types at 2 and
            // 3, and the boolean return type at 4. Once filled it reads {v, event, View.class,
            // MotionEvent.class, boolean.class}.
            Object[] os = new Object[5];
            os[0] = v;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                // The patch result is unboxed from Boolean to the primitive return value.
                return (Boolean) result.result;
            }
        }
        return BaseBottomPopupWindow.onPopupTouch(popupWindow, v, event);
    }

    @Override
    public final boolean __onTouch_stub(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = v;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            // The argument layout is the same as in the private method and only the key string
            // differs, so a patch can intercept this level separately.
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(v, event);
    }

    /**
     * 触摸事件经 DexAOP 代理后分发到 __onTouch_stub
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = v;
                os[2] = View.class;
                os[1] = event;
                os[3] = MotionEvent.class;
                os[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Returns the proxy's boolean, which Android's touch dispatch treats as whether this
            // listener consumed the event.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(BottomPopupTouchListener.class, this, v, event);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
