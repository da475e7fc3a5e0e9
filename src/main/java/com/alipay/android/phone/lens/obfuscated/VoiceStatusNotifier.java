/*
 * Tells every input dialog registered in a voice helper's callbackList that recording has stopped.
 * For each dialog it logs a warning with the status and error text and clears the dialog's
 * recordingActive flag. The mode chosen at construction changes only the log wording: error, no
 * sound, or no permission. The state change is the same in all three cases. run() checks the
 * PatchProxy redirect and the DexAOP sFlag proxy before it reaches the loop.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaVoiceHelper;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaVoiceHelper.Status;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;

public final class VoiceStatusNotifier implements Runnable_run__stub, Runnable {
    /**
     * When set, each constructor and method first asks PatchProxy for a replacement, and a
     * supported result skips the original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Text appended after ", err=" in each warning; a null value prints as "null".
     */
    public final String error;
    // 0: error, 1: no sound, otherwise: no permission
    public final int mode;
    /**
     * Printed in each warning through String.valueOf, so a null status logs as "null" instead of
     * throwing.
     */
    public final Status status;
    /**
     * Source of the callbackList that each mode walks.
     */
    public final EmeraldEyesAmaVoiceHelper voiceHelper;

    public VoiceStatusNotifier(EmeraldEyesAmaVoiceHelper emeraldEyesAmaVoiceHelper, Status status, String error, int mode) {
        if (changeQuickRedirect != null) {
            // When the proxy returns a ConstructorCode, fields are read from it in the order mode,
            // helper, status, error.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{emeraldEyesAmaVoiceHelper, status, error, Integer.valueOf(mode)});
            if (proxy != null) {
                this.mode = ((Integer) proxy.getFieldValue(0)).intValue();
                this.voiceHelper = (EmeraldEyesAmaVoiceHelper) proxy.getFieldValue(1);
                this.status = (Status) proxy.getFieldValue(2);
                this.error = (String) proxy.getFieldValue(3);
                proxy.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.voiceHelper = emeraldEyesAmaVoiceHelper;
        this.status = status;
        this.error = error;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        switch (this.mode) {
            case 0: {
                // Each entry is cast to EmeraldEyesAmaInputDialog, so any other element type
                // throws ClassCastException. An empty list logs nothing and changes nothing.
                ArrayList listeners = this.voiceHelper.callbackList;
                // The size is read once, and the loop visits indexes 0 through size minus 1 by
                // position.
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    EmeraldEyesAmaInputDialog dialog = (EmeraldEyesAmaInputDialog) listeners.get(i);
                    String err = this.error;
                    Status currentStatus = this.status;
                    // For example, status RECORDING with err "timeout" logs "onError,
                    // status=RECORDING, err=timeout".
                    LogCatLog.w("EmeraldEyesAmaInputDialog", "onError, status=".concat(String.valueOf(currentStatus)) + ", err=" + err);
                    // Clearing the flag is the only state change. The same status and error are
                    // logged once per registered dialog.
                    dialog.recordingActive = false;
                }
                return;
            }
            case 1: {
                ArrayList listeners = this.voiceHelper.callbackList;
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    EmeraldEyesAmaInputDialog dialog = (EmeraldEyesAmaInputDialog) listeners.get(i);
                    String err = this.error;
                    Status currentStatus = this.status;
                    LogCatLog.w("EmeraldEyesAmaInputDialog", "onNoSound, status=".concat(String.valueOf(currentStatus)) + ", err=" + err);
                    dialog.recordingActive = false;
                }
                return;
            }
            // Every mode other than 0 and 1 ends up here, so an unexpected value is logged as a
            // permission failure.
            default: {
                ArrayList listeners = this.voiceHelper.callbackList;
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    EmeraldEyesAmaInputDialog dialog = (EmeraldEyesAmaInputDialog) listeners.get(i);
                    String err = this.error;
                    Status currentStatus = this.status;
                    LogCatLog.w("EmeraldEyesAmaInputDialog", "onNoPermission, status=".concat(String.valueOf(currentStatus)) + ", err=" + err);
                    dialog.recordingActive = false;
                }
                return;
            }
        }
    }

    @Override
    public final void __run_stub() {
        // Uses redirect index "1", then runs the body directly, with no sFlag check.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // With bit 2 of sFlag set, the DexAOP proxy receives the class and this instance in
            // place of running the loop here.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceStatusNotifier.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
