/*
 * Runs one of two dialog actions for an EmeraldEyesAmaInputDialog, chosen by the action value
 * given at construction. Action 0 takes the text from the dialog's edit field and clears the
 * field. It then records a click event on the send view and sends the query with the fun fact's
 * intent icon. Any other action starts recording on the shared voice helper, but only while the
 * dialog is showing, and first adds the dialog to the helper's callback list.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.alipay.android.phone.lens.emerald.utils.ActivityUtils;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaVoiceHelper;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;

public final class PermissionAutoSendTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are final, so every constructor path, including the proxied one, has to assign
     * them.
     */
    public final int action;
    public final EmeraldEyesAmaInputDialog dialog;

    public PermissionAutoSendTask(EmeraldEyesAmaInputDialog dialog, int action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog, Integer.valueOf(action)});
            if (code != null) {
                // Takes the values from the proxy result so that both final fields are also
                // assigned on this early-return path.
                this.action = (Integer) code.getFieldValue(0);
                this.dialog = (EmeraldEyesAmaInputDialog) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        EmeraldEyesAmaInputDialog emeraldEyesAmaInputDialog = this.dialog;
        // Action 0 sends the pending query, any other value means the record permission was granted
        if (this.action == 0) {
            // Stays empty when the dialog has no edit field, and a null Editable also yields an
            // empty string.
            String queryContent = "";
            EditText inputEditText = emeraldEyesAmaInputDialog.editText;
            if (inputEditText != null) {
                Editable text = inputEditText.getText();
                if (text != null) {
                    queryContent = text.toString();
                }
                queryContent = queryContent.trim();
                // The field is cleared before the query is sent, so the box no longer holds the
                // sent text.
                emeraldEyesAmaInputDialog.editText.setText("");
            }
            LogCatLog.d("EmeraldEyesAmaInputDialog", "pendingAutoSend, run, queryContent=" + queryContent);
            View view = emeraldEyesAmaInputDialog.sendView;
            EmeraldEyesFunFactItem emeraldEyesFunFactItem = emeraldEyesAmaInputDialog.funFactItem;
            // Tracking is skipped when there is no send view, but the query below is still sent.
            if (view != null) {
                AutoTrackerUtils.newClickEvent(view,
                        ActivityUtils.getActivityHashCode(view.getContext())).spm("a4435.b101916.c402938.d562541")
                        .addParams(emeraldEyesFunFactItem.getTrackParams())
                        .addParams("question_id", emeraldEyesAmaInputDialog.questionId)
                        .addParams("rcmd_batch_id", emeraldEyesAmaInputDialog.questionId)
                        .addParams("question_content", queryContent)
                        .addParams("client_timestamp", String.valueOf(System.currentTimeMillis())).addManualSpm(true)
                        .click();
            }
            emeraldEyesAmaInputDialog.sendQuery(queryContent, emeraldEyesFunFactItem.getIntentIcon());
            return;
        }
        LogCatLog.i("EmeraldEyesAmaInputDialog", "requestRecordAudioPermission, permission granted, showing=" + emeraldEyesAmaInputDialog.isShowing());
        // If the dialog is no longer showing when the task runs, no recording is started.
        if (emeraldEyesAmaInputDialog.isShowing()) {
            EmeraldEyesAmaVoiceHelper emeraldEyesAmaVoiceHelper = VoiceHelperHolder.voiceHelper;
            ArrayList listeners = emeraldEyesAmaVoiceHelper.callbackList;
            // The contains check keeps the dialog from being registered twice when this task runs
            // more than once.
            if (!listeners.contains(emeraldEyesAmaInputDialog)) {
                listeners.add(emeraldEyesAmaInputDialog);
            }
            emeraldEyesAmaVoiceHelper.startRecording();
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
                DexAOPEntry.java_lang_Runnable_run_proxy(PermissionAutoSendTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
