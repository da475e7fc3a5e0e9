/*
 * A touch listener on the city search bar. When a touch is released it tells a registered
 * CitySelectHandler through onClickSearchBar, and it never consumes the event itself. onTouch
 * hands exact instances to DexAOPEntry's touch proxy and returns its answer, while subclasses and
 * __onTouch_stub call the private body directly. Every entry point first offers the call to the
 * hot-patch redirect; if the redirect supports it, its result becomes the touch answer.
 */
package com.alipay.mobile.beehive.cityselect.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.cityselect.service.CitySelectService;
import com.alipay.mobile.beehive.cityselect.util.CityUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-beecitypicker", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beecitypicker")
public class SearchBarTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // 热补丁重定向，非空时由补丁接管方法调用
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to get the activity passed to the callback.
     */
    public final SelectCityFragment fragment;

    public SearchBarTouchListener(SelectCityFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (SelectCityFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    private boolean __onTouch_stub_private(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments sit in slots 0 and 1, their types in slots 2 and 3, and the boolean return
            // type in slot 4. A supported result is unboxed as the answer, so it must be a
            // non-null Boolean.
            Object[] args = new Object[5];
            args[0] = v;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only the release of a touch triggers the callback, so one tap gives one onClickSearchBar
        // rather than one for each down, move and up event.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            CitySelectService.ICityCallBack dataCallback = CityUtils.getCityCallBack();
            if (dataCallback instanceof CitySelectService.CitySelectHandler) {
                ((CitySelectService.CitySelectHandler) dataCallback).onClickSearchBar(fragment.getActivity(), new Bundle());
            }
        }
        // Returning false leaves the event unconsumed, so the search bar's own touch handling
        // still runs.
        return false;
    }

    @Override
    public boolean __onTouch_stub(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = v;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(v, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = v;
                args[2] = View.class;
                args[1] = event;
                args[3] = MotionEvent.class;
                args[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Subclasses bypass the proxy; there is no DexAOPCenter.sFlag check on this path.
            if (getClass() != SearchBarTouchListener.class) {
                return __onTouch_stub_private(v, event);
            }
            // For this exact class, the proxy's boolean becomes the touch result.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(SearchBarTouchListener.class, this, v,
                    event);
        } catch (Throwable throwable) {
            // Any throwable from the patch, the proxy or the body is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常地原样重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable propagates.
        throw (T) thrown;
    }
}
