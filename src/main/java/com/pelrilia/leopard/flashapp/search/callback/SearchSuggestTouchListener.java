/*
 * Touch listener that asks SearchSuggestComponent.handleSuggestTouch whether a touch on a
 * suggestion view is consumed, and returns that boolean to the view system. onTouch hands the
 * event to DexAOPEntry and returns what that call returns, while __onTouch_stub leads to
 * __onTouch_stub_private and then to the component. Each level first offers the call to PatchProxy
 * under its own key. If the call is supported, that level returns the proxy's result, and the
 * touch is decided without reaching the component.
 */
package com.pelrilia.leopard.flashApp.search.callback;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.component.SearchSuggestComponent;

public final class SearchSuggestTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The component passed to handleSuggestTouch on every touch. It is set once, in the
     * constructor.
     */
    public SearchSuggestComponent component;

    public SearchSuggestTouchListener(SearchSuggestComponent searchSuggestComponent) {
        if (changeQuickRedirect != null) {
            // A non-null ConstructorCode runs afterSuper and returns, so component is not assigned
            // here.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{searchSuggestComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = searchSuggestComponent;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        if (changeQuickRedirect != null) {
            // Arguments, then their types, then the return type.
            Object[] args = new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, "2");
            if (proxyResult.isSupported) {
                // The result is unboxed to a boolean, so a supported proxy has to supply a Boolean
                // here. A null result would throw NullPointerException.
                return (Boolean) proxyResult.result;
            }
        }
        // Under the View.OnTouchListener contract, true marks the touch as consumed, and false
        // lets the view handle it as well.
        return SearchSuggestComponent.handleSuggestTouch(this.component, view, motionEvent);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        if (changeQuickRedirect != null) {
            Object[] args = new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE};
            PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, "1");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // This forwards to the private stub only when the check keyed "1" is not supported. A
        // supported result ends the chain at this level.
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (changeQuickRedirect != null) {
                Object[] args = new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE};
                PatchProxyResult proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, "3");
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
            }
            // Whatever DexAOPEntry returns becomes the onTouch result. This level never calls the
            // private stub itself.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(SearchSuggestTouchListener.class, this, view, motionEvent);
        } catch (Throwable undeclared) {
            // The unchecked generic cast rethrows the original throwable unchanged, including
            // checked ones that onTouch does not declare.
            throw sneakyThrow(undeclared);
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
