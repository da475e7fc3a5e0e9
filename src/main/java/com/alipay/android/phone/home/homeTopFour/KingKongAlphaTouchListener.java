/*
 * Gives a touched view pressed feedback: it dims the view while a finger is down, restores it on
 * release or cancel, and logs each press with KingKongView's app id. Touches arrive through
 * onTouch. Exact instances are handed to DexAOPEntry, and subclasses run the shared body directly.
 * __onTouch_stub is a second entry to that body. The body returns false in every case, so the
 * touch is not consumed and the view's own touch and click handling still run.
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
public class KingKongAlphaTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Used only for its app id in the log line. The alpha change applies to the view passed to
     * onTouch, which need not be this KingKongView.
     */
    public final KingKongView kingKongView;

    /**
     * A patch's ConstructorCode, if returned, supplies kingKongView from field index 0.
     */
    public KingKongAlphaTouchListener(KingKongView kingKongView) {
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

    /**
     * Patch id "2" can supply the boolean in place of this body.
     */
    private boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        if ($redirectTarget != null) {
            Object[] args = {view, motionEvent, View.class, MotionEvent.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, $redirectTarget, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Logs only for ACTION_DOWN (0), so a gesture yields one log line rather than one per
        // move.
        if (motionEvent != null && motionEvent.getAction() == 0) {
            HomeLoggerUtils.warn("KingKongViewTag", "kingKongClick onTouch:" + this.kingKongView.getAppId());
        }
        // Trace: DOWN sets alpha to 0.7. MOVE (2) falls to default and keeps 0.7. UP (1) or CANCEL
        // (3) restores 1.0, so a gesture taken over by a parent does not leave the view dimmed.
        switch (motionEvent.getAction()) {
            case 0:
                view.setAlpha(0.7f);
                return false;
            case 1:
            case 3:
                view.setAlpha(1.0f);
                return false;
            default:
                return false;
        }
    }

    /**
     * Entry point required by the stub interface. It is guarded by patch id "1" and then runs the
     * shared body.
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
            if (getClass() != KingKongAlphaTouchListener.class) {
                return __onTouch_stub_private(view, motionEvent);
            }
            // DexAOPEntry receives this listener and both original arguments, and its boolean is
            // returned unchanged.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(KingKongAlphaTouchListener.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The erased cast rethrows the original throwable without wrapping. The return type only lets
     * onTouch write it as a throw statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
