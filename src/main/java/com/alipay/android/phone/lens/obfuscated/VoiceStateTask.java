/*
 * Delivers one voice event from an EmeraldEyesAmaVoiceHelper to every input dialog in its
 * callbackList when run. The event code fixed at construction selects the action: 0 handles voice
 * start, 1 handles voice stop, and any other value only calls startRecording on the helper. Start
 * marks each dialog as recording, hides the cursor, turns animation on and may post a
 * ViewActionRunnable to the edit text. Stop restores the cursor and turns animation off, then
 * either schedules the dialog's auto-send task on its main handler or refreshes the send action.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaVoiceHelper;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class VoiceStateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 for start, 1 for stop; any other value goes to startRecording and leaves the dialogs
     * untouched.
     */
    public final int voiceEvent;
    public final EmeraldEyesAmaVoiceHelper voiceHelper;

    public VoiceStateTask(final EmeraldEyesAmaVoiceHelper voiceHelper, final int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{voiceHelper, Integer.valueOf(n)});
            if (code != null) {
                this.voiceEvent = (Integer) code.getFieldValue(0);
                this.voiceHelper = (EmeraldEyesAmaVoiceHelper) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.voiceEvent = n;
        this.voiceHelper = voiceHelper;
    }

    /**
     * The whole body sits in a try whose catch rethrows unchanged, so a failure in one dialog
     * stops the loop for the remaining dialogs.
     */
    private final void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            final int voiceEvent = this.voiceEvent;
            if (voiceEvent != 0) {
                if (voiceEvent != 1) {
                    this.voiceHelper.startRecording();
                    return;
                }
                final ArrayList callbackList = this.voiceHelper.callbackList;
                // The size is read once before the loop, and each element is cast to
                // EmeraldEyesAmaInputDialog.
                final int size = callbackList.size();
                for (int index = 0; index < size; index++) {
                    final EmeraldEyesAmaInputDialog emeraldEyesAmaInputDialog = (EmeraldEyesAmaInputDialog) callbackList.get(index);
                    LogCatLog.d("EmeraldEyesAmaInputDialog", "onVoiceStop, mAutoSendEnable=" + emeraldEyesAmaInputDialog.recordingActive);
                    final TextView editText = emeraldEyesAmaInputDialog.editText;
                    if (editText != null) {
                        editText.setCursorVisible(true);
                    }
                    emeraldEyesAmaInputDialog.setAnimatable(false);
                    // Auto-send is scheduled only when the dialog was marked recording by a start
                    // event and its input is within the limit.
                    if (emeraldEyesAmaInputDialog.recordingActive && emeraldEyesAmaInputDialog.isInputWithinLimit()) {
                        // Created once per dialog and reused by later stop events, so repeated
                        // stops post the same Runnable instance.
                        if (emeraldEyesAmaInputDialog.autoSendTask == null) {
                            final PermissionAutoSendTask autoSendTask = new PermissionAutoSendTask(emeraldEyesAmaInputDialog, 0);
                            DexAOPEntry.java_lang_Runnable_newInstance_Created(autoSendTask);
                            emeraldEyesAmaInputDialog.autoSendTask = autoSendTask;
                        }
                        // Falls back to 1000 when the config is null or empty or lacks autoSend,
                        // and keeps 1000 when the JSON cannot be parsed; e.g. {"autoSend":1500}
                        // gives 1500.
                        int ambaAutoSendDelay = 1000;
                        try {
                            final String config = AlipayUtils.getConfigValue("config_emerald_ama_audio_times");
                            if (!TextUtils.isEmpty(config)) {
                                ambaAutoSendDelay = new JSONObject(config).optInt("autoSend", 1000);
                            }
                        } catch (Throwable e) {
                            LogCatLog.e("AlipayUtils", "getAmaAutoSendDelay", e);
                        }
                        LogCatLog.d("EmeraldEyesAmaInputDialog", "pendingAutoSend, start, delay=" + ambaAutoSendDelay);
                        DexAOPEntry.hanlerPostDelayedProxy(emeraldEyesAmaInputDialog.mainHandler, emeraldEyesAmaInputDialog.autoSendTask, ambaAutoSendDelay);
                        // Skips the action update and setupSendView below for this dialog.
                        continue;
                    }
                    // Empty text shows action 1 enabled; otherwise action 2 is shown, enabled only
                    // while the input is within the limit.
                    if (TextUtils.isEmpty(emeraldEyesAmaInputDialog.inputText)) {
                        emeraldEyesAmaInputDialog.updateAction(1, true);
                    } else {
                        emeraldEyesAmaInputDialog.updateAction(2, emeraldEyesAmaInputDialog.isInputWithinLimit());
                    }
                    emeraldEyesAmaInputDialog.setupSendView();
                }
            } else {
                final ArrayList callbackList = this.voiceHelper.callbackList;
                final int size = callbackList.size();
                for (int index = 0; index < size; index++) {
                    final EmeraldEyesAmaInputDialog emeraldEyesAmaInputDialog = (EmeraldEyesAmaInputDialog) callbackList.get(index);
                    LogCatLog.d("EmeraldEyesAmaInputDialog", "onVoiceStart, mIsFirstSend=" + emeraldEyesAmaInputDialog.firstQueryPending);
                    // The stop branch reads this flag to decide between auto-send and refreshing
                    // the action.
                    emeraldEyesAmaInputDialog.recordingActive = true;
                    emeraldEyesAmaInputDialog.isInitialized = true;
                    final TextView editText = emeraldEyesAmaInputDialog.editText;
                    if (editText != null) {
                        editText.setCursorVisible(false);
                    }
                    emeraldEyesAmaInputDialog.setAnimatable(true);
                    emeraldEyesAmaInputDialog.updateAction(1, true);
                    emeraldEyesAmaInputDialog.setupSendView();
                    // When firstQueryPending is true, no task is posted for this dialog.
                    if (!emeraldEyesAmaInputDialog.firstQueryPending) {
                        // Hide the soft keyboard once the input view has been laid out
                        final View inputView = emeraldEyesAmaInputDialog.editText;
                        if (inputView == null) {
                            LogCatLog.w("KeyboardUtils", "hideKeyboard, view is null");
                            // Skips only this dialog's posting; the loop goes on with the next
                            // dialog.
                            continue;
                        }
                        final ViewActionRunnable keyboardTask = new ViewActionRunnable(inputView, 0);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(keyboardTask);
                        inputView.post(keyboardTask);
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceStateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast rethrows any Throwable unchanged, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
