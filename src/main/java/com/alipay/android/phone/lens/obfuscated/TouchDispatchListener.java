/*
 * Routes touch events from a View to one of eight target types, chosen by type and stored by the
 * constructor as a plain Object. Types 0, 2, 3, 4 and 5 only observe the event, updating state or
 * calling a static helper, and then return false so the view keeps its normal handling. Type 1
 * returns true once it has re-sent the event to the host activity, and type 6 and any other number
 * return whatever the live-call helper decides. onTouch always passes through DexAOPEntry's touch
 * proxy, while __onTouch_stub and __onTouch_stub_private let a ChangeQuickRedirect return a result
 * first.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.android.phone.lens.emerald.aigc.AigcEditorInputLayout;
import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioCardView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelView;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV2;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelViewV3;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.livecall.camera.LiveCallVideoController;
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleChatComponent;

public final class TouchDispatchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Values 0 to 6 name a case, and any other value falls to the LiveCallVideoController handler.
     */
    public final int type;
    /**
     * Target of the touch; its runtime class must match the class that type casts it to, or the
     * cast throws ClassCastException.
     */
    public final Object view;

    public TouchDispatchListener(int i, Object obj) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // A returned ConstructorCode supplies the fields in slot order type then view, in
            // place of the arguments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(i), obj});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.view = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.type = i;
        this.view = obj;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // Arguments sit in slots 0 and 1 and their types in slots 2 and 3, with boolean in
            // slot 4, so a supported redirect's result is unboxed as the touch result.
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = motionEvent;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        Activity activity;
        // type selects which target class handles the touch
        switch (this.type) {
            case 0:
                // The editor layout's helper sees every event, but its outcome is not used and the
                // listener reports false.
                AigcEditorInputLayout.trackEditTouch((AigcEditorInputLayout) this.view, motionEvent);
                break;
            case 1:
                EmeraldEyesAmaInputDialog emeraldEyesAmaInputDialog = (EmeraldEyesAmaInputDialog) this.view;
                // The dialog's context is resolved to its Activity; without one, the event is only
                // logged and is left unconsumed.
                activity = ActivityUtils.getActivity(emeraldEyesAmaInputDialog.getContext());
                if (activity != null) {
                    LogCatLog.d("EmeraldEyesAmaInputDialog", "onTouch, dispatchTouchEvent");
                    // A fresh event is built from the raw screen coordinates with the same times,
                    // action and meta state, so the activity receives the touch position relative
                    // to the screen rather than to this view.
                    activity.dispatchTouchEvent(MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), motionEvent.getRawX(), motionEvent.getRawY(), motionEvent.getMetaState()));
                    return true;
                }
                LogCatLog.d("EmeraldEyesAmaInputDialog", "onTouch, activity is null");
                break;
            case 2: {
                EmeraldEyesAudioCardView cardView = (EmeraldEyesAudioCardView) this.view;
                // answerScrollTouching follows the latest action: ACTION_DOWN (0) or ACTION_MOVE
                // (2) set it, and any other action, such as ACTION_UP (1) or ACTION_CANCEL (3),
                // clears it.
                int action = motionEvent.getAction();
                // ACTION_DOWN or ACTION_MOVE
                cardView.answerScrollTouching = action == 0 || action == 2;
                LogCatLog.d("EmeraldEyesAudioCardView",
                        "onTouch, action=" + action + ", mIsAnswerScrollViewOnTouching=" + cardView.answerScrollTouching);
                break;
            }
            case 3: {
                EmeraldEyesAudioPanelView panelView = (EmeraldEyesAudioPanelView) this.view;
                int action = motionEvent.getAction();
                // ACTION_MOVE only counts when the switch is on
                if (AlipayUtils.isMoveTouchEnabled() ? action == 0 || action == 2 : action == 0) {
                    panelView.touching = true;
                }
                break;
            }
            case 4:
                EmeraldEyesAudioPanelViewV2.onRecyclerViewTouch((EmeraldEyesAudioPanelViewV2) this.view, motionEvent);
                break;
            case 5:
                EmeraldEyesAudioPanelViewV3.handleTouch((EmeraldEyesAudioPanelViewV3) this.view, motionEvent);
                break;
            case 6:
                // Both live-call helpers also receive the touched view, and their boolean alone
                // decides whether the event is consumed.
                return LiveCallSubtitleChatComponent.handleTouch((LiveCallSubtitleChatComponent) this.view, view, motionEvent);
            default:
                return LiveCallVideoController.handleTouch((LiveCallVideoController) this.view, view, motionEvent);
        }
        // Reached by types 0, 2, 3, 4 and 5, and by type 1 when no activity was found, so the
        // event continues to the view.
        return false;
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = motionEvent;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // With no redirect result, the routing body decides the return value.
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = view;
                os[2] = View.class;
                os[1] = motionEvent;
                os[3] = MotionEvent.class;
                os[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Every touch that a redirect does not take is handed to DexAOPEntry's proxy along
            // with this listener's class.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(TouchDispatchListener.class, this, view, motionEvent);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given Throwable unchanged through the unchecked cast, letting checked exceptions
     * leave onTouch without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
