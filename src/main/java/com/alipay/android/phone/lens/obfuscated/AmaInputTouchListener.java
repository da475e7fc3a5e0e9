/*
 * Stops a voice recording that is in progress when the user presses down on the view this listener
 * is attached to, then logs that stop as a click tracking event. onTouch passes the event to
 * DexAOPEntry's touch proxy. __onTouch_stub forwards to __onTouch_stub_private, which holds the
 * actual logic. Each of these three methods, and the constructor, first offers the call to
 * PatchProxy through the shared static changeQuickRedirect and returns PatchProxy's result when it
 * is marked supported. The touch is never consumed.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AmaInputTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EmeraldEyesAmaInputDialog dialog;

    public AmaInputTouchListener(EmeraldEyesAmaInputDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When PatchProxy returns a ConstructorCode, only afterSuper runs, and this
            // constructor does not assign dialog on that path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the arguments, slots 2 and 3 their declared types, and slot 4 the
            // return type; the indexes matter, not the order the slots are filled.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // 检查当前是否已开启语音识别
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is examined, so moves, ups and cancels pass through untouched; the
            // recording state comes from the shared VoiceHelperHolder, not from the dialog.
            boolean isRecording = VoiceHelperHolder.voiceHelper.isRecording();
            LogCatLog.d(
                    "EmeraldEyesAmaInputDialog",
                    "mEditText, onTouch, ACTION_DOWN, recording="
                            + isRecording);
            if (isRecording) {
                // 停止语音识别
                EmeraldEyesAmaInputDialog obj = this.dialog;

                obj.stopRecording();

                // The touched view is the click source, and the event carries the dialog's
                // funFactItem track params plus the device clock in milliseconds as
                // client_timestamp.
                AutoTrackerUtils.newClickEvent(view).spm("a4435.b101916.c402938.d562540")
                        .addParams(obj.funFactItem.getTrackParams())
                        .addParams("client_timestamp", String.valueOf(System.currentTimeMillis()))
                        .addManualSpm(true)
                        .click();
            }
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal touch
        // handling, even right after recording was stopped.
        return false;
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            // Same argument layout as the private body, with its own id string.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(view, event);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = view;
                args[2] = View.class;
                args[1] = event;
                args[3] = MotionEvent.class;
                args[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The body is reached through DexAOPEntry's proxy, which gets this class and this
            // instance, rather than by a direct call to __onTouch_stub.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(AmaInputTouchListener.class, this, view, event);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not,
        // propagates unwrapped; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
