/*
 * Touch listener on the region list that treats any drag as a manual scroll: it re-enables
 * scroll-driven letter highlighting and closes the soft keyboard. onTouch either calls handleTouch
 * directly or routes through the DexAOPEntry touch proxy. __onTouch_stub is the stub entry, and it
 * also ends in handleTouch. At every level the changeQuickRedirect hook is consulted first, and
 * its boxed result is returned when it reports support. Throwables from the body are rethrown
 * unchanged through sneakyThrow.
 */
package com.evdetra.account.register;

import android.view.MotionEvent;
import android.view.View;

import com.ali.user.mobile.log.AliUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$10 implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$10(RegisterRegionCodeDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                this.dialog = (RegisterRegionCodeDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private boolean handleTouch(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{v, event, View.class, MotionEvent.class, boolean.class}, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only ACTION_MOVE does anything; a plain tap (DOWN then UP) leaves the keyboard and the
        // highlighting as they are.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            AliUserLog.i("RegisterRegionCodeDialog", "ListView ACTION_MOVE");
            // onLetterItemClick clears this flag so that its jump does not fight
            // onRegionCodeScroll; a finger drag hands highlighting back to the scroll position.
            if (!dialog.curScrollIsSlide) {
                dialog.curScrollIsSlide = true;
            }
            // closeKeyBoard does nothing unless isKeyBoardShowing is true, so calling it on every
            // move event costs little after the first.
            dialog.closeKeyBoard();
        }
        // Returning false leaves the event unconsumed, so the ListView still receives it and
        // scrolls.
        return false;
    }

    @Override
    public boolean __onTouch_stub(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{v, event, View.class, MotionEvent.class, boolean.class}, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return handleTouch(v, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(
                        new Object[]{v, event, View.class, MotionEvent.class, boolean.class}, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // An instance of a subclass calls handleTouch directly; an instance of exactly
            // RegisterRegionCodeDialog$10 goes through the AOP proxy.
            return getClass() != RegisterRegionCodeDialog$10.class ? handleTouch(v, event) : DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(RegisterRegionCodeDialog$10.class, this, v, event);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape a method that declares none, without
     * wrapping it. The declared RuntimeException return value is never produced; it exists only so
     * callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
