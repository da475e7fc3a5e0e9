/*
 * Runs a deferred action on an EmeraldEyesMultiModalBottomLayout, chosen by mode. Any nonzero mode
 * sets the layout's height to 79 dp. Mode 0 fetches the input panel control from
 * inputPanelComponent and attaches the layout's sendMessageListener to it. run and __run_stub each
 * pass their own redirect check before running the same body, and run may hand the call to the
 * DexAOPEntry proxy instead.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesMultiModalBottomLayout;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.utils.DisplayUtils;

public final class BottomLayoutRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final EmeraldEyesMultiModalBottomLayout layout;

    public BottomLayoutRunnable(EmeraldEyesMultiModalBottomLayout layout, int mode) {
        // In the redirect path, mode and layout come from the ConstructorCode's field values at
        // indexes 0 and 1 instead of the arguments.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.layout = (EmeraldEyesMultiModalBottomLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.layout = layout;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (mode != 0) {
            // Example: mode 1 or -1 both land here; DisplayUtils.dpToPx converts 79 dp to pixels,
            // and the result is written directly into the layout's existing LayoutParams object.
            layout.getLayoutParams().height = DisplayUtils.dpToPx(79.0F);
            LogCatLog.i("EmeraldEyesMultiModalBottomLayout", "update height to 79dp");
        } else {
            LogCatLog.i("EmeraldEyesMultiModalBottomLayout", "inputPanelComponent post:  sendMessageListener is null=" + (layout.sendMessageListener == null));

            // The control is stored on the layout before the listener is set, so later reads of
            // layout.inputPanelControl get the same instance; the listener passed may be null,
            // which the log line above reports.
            layout.inputPanelControl = layout.inputPanelComponent.getInputPanelControl();
            layout.inputPanelControl.setSendMessageListener(layout.sendMessageListener);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of DexAOPCenter.sFlag routes the call through DexAOPEntry's Runnable proxy
            // instead of running the body here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(BottomLayoutRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged, checked or not, through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
