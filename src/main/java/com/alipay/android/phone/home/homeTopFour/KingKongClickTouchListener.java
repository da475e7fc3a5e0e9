/*
 * Forwards touches on a KingKongView item to KingKongView.access$001 and logs each press with the
 * app id. onTouch hands exact instances to DexAOPEntry and runs subclasses straight into the
 * shared body, and __onTouch_stub is a second entry to that body. Each entry first gives its own
 * patch id the chance to answer. Unlike the alpha and feedback listeners, the boolean comes from
 * access$001, so KingKongView decides whether the touch is consumed.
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
public class KingKongClickTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Used both for the app id in the log and as the target of access$001.
     */
    public final KingKongView kingKongView;

    /**
     * When a patch returns ConstructorCode, field index 0 supplies kingKongView instead of the
     * argument.
     */
    public KingKongClickTouchListener(KingKongView kingKongView) {
        // a hotfix patch may supply the field values instead
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{kingKongView});
            if (code != null) {
                this.kingKongView = (KingKongView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kingKongView = kingKongView;
    }

    private boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        if ($redirectTarget != null) {
            Object[] args = {view, motionEvent, View.class, MotionEvent.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, $redirectTarget, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only ACTION_DOWN (0) is logged, once per gesture.
        if (motionEvent != null && motionEvent.getAction() == 0) {
            HomeLoggerUtils.warn("KingKongViewTag", "kingKongClick onTouch:" + this.kingKongView.getAppId());
        }
        // Only the MotionEvent is passed on, not the touched view. A true result consumes the
        // event, so the view's own onTouchEvent and click handling do not run for it.
        return KingKongView.access$001(this.kingKongView, motionEvent);
    }

    /**
     * Stub-interface entry point with its own patch id "1", leading to the same body as onTouch.
     */
    @Override
    public boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        if ($redirectTarget != null) {
            Object[] args = {view, motionEvent, View.class, MotionEvent.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, $redirectTarget, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if ($redirectTarget != null) {
                Object[] args = {view, motionEvent, View.class, MotionEvent.class, boolean.class};
                PatchProxyResult result = PatchProxy.proxy(args, this, $redirectTarget, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // subclasses skip the DexAOP dispatch
            if (getClass() != KingKongClickTouchListener.class) {
                return __onTouch_stub_private(view, motionEvent);
            }
            // DexAOPEntry gets this listener plus both arguments, and whatever it returns becomes
            // the result of onTouch.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(KingKongClickTouchListener.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because the cast to T is erased, checked throwables pass through unchanged. The return type
     * exists so the caller can write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
