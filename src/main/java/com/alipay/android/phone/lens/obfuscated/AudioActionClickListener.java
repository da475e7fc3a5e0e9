/*
 * Click listener for an EmeraldEyesAudioActionLayout that picks its behaviour by actionType and
 * acts on the layout's clickAudioActionListener, which it casts to EmeraldEyesVideoContainer.
 * onClick first offers the call to an installed patch and otherwise hands it to DexAOPEntry's
 * click proxy along with this listener. __onClick_stub, required by the stub interface, offers the
 * call to the patch under its own key and otherwise runs the private body. Every entry point reads
 * the static changeQuickRedirect hook before doing any work.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioActionLayout;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AudioActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static patch hook shared by all instances; when it is non-null, each method first asks
     * PatchProxy whether the patch handles the call, using that method's key ("0" to "3").
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0: audio, 1: keyboard, otherwise: close
    public final int actionType;
    /**
     * Layout whose clickAudioActionListener, state and askingCount the click body reads.
     */
    public final EmeraldEyesAudioActionLayout actionLayout;

    /**
     * If the patch returns a ConstructorCode, both final fields come from its field values 0 and 1
     * instead of the arguments, so the patch decides what is stored.
     */
    public AudioActionClickListener(EmeraldEyesAudioActionLayout actionLayout, int actionType) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{actionLayout, Integer.valueOf(actionType)});
            if (code != null) {
                this.actionType = (Integer) code.getFieldValue(0);
                this.actionLayout = (EmeraldEyesAudioActionLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.actionType = actionType;
        this.actionLayout = actionLayout;
    }

    /**
     * Each branch does nothing when the layout has no clickAudioActionListener, so a click on a
     * layout without a listener is a no-op.
     */
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        boolean isFirstAsking;
        switch (this.actionType) {
            case 0:
                if (this.actionLayout.clickAudioActionListener != null) {
                    String finalAudioAmaState = this.actionLayout.state;
                    // A count of zero or below means nothing has been asked yet; for example,
                    // askingCount 0 gives isFirstAsking true and 2 gives false.
                    if (this.actionLayout.askingCount.get() <= 0) {
                        isFirstAsking = true;
                    } else {
                        isFirstAsking = false;
                    }
                    // The listener must be an EmeraldEyesVideoContainer; any other implementation
                    // makes this cast throw ClassCastException.
                    EmeraldEyesVideoContainer emeraldEyesVideoContainer = (EmeraldEyesVideoContainer) this.actionLayout.clickAudioActionListener;
                    if (emeraldEyesVideoContainer.audioActionLayout != null) {
                        LogCatLog.d("EmeraldEyesVideoContainer", "onClickAudio, audioAmaState=" + finalAudioAmaState + ", isFirstAsking=" + isFirstAsking + ", mConnectionState=null");
                        // An audio click clears both keyboard flags, which is the opposite of what
                        // the keyboard branch sets.
                        emeraldEyesVideoContainer.keyboardClicked = false;
                        emeraldEyesVideoContainer.keyboardFirstInput = false;
                        // The connection state is always null here, so this ends in a NullPointerException
                        throw null;
                    }
                    // When the container has no audio action layout, the click is only logged as a
                    // warning and handling stops.
                    LogCatLog.w("EmeraldEyesVideoContainer", "onClickAudio, mAudioActionLayout is null");
                    return;
                }
                return;
            case 1:
                if (this.actionLayout.clickAudioActionListener != null) {
                    EmeraldEyesVideoContainer emeraldEyesVideoContainer2 = (EmeraldEyesVideoContainer) this.actionLayout.clickAudioActionListener;
                    LogCatLog.d("EmeraldEyesVideoContainer", "onClickKeyboard");
                    // A keyboard click marks both the click and the first input as coming from the
                    // keyboard.
                    emeraldEyesVideoContainer2.keyboardClicked = true;
                    emeraldEyesVideoContainer2.keyboardFirstInput = true;
                    // The connection state is always null here, so this ends in a NullPointerException
                    throw null;
                }
                return;
            default:
                if (this.actionLayout.clickAudioActionListener != null) {
                    LogCatLog.d("EmeraldEyesVideoContainer", "onClickClose");
                    // The connection state is always null here, so this ends in a NullPointerException
                    throw null;
                }
                return;
        }
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AudioActionClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast to the type variable T lets a checked exception leave a method that
     * declares none. The RuntimeException return type only exists so callers can write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
