/*
 * Filters text typed into the input dialog so that voice results and typing during recording are
 * handled separately. Text that starts with the voice marker prefix either has that prefix removed
 * or is replaced by the dialog's stored inputText, depending on the dialog's isAcceptAmaVoice
 * flag. Any other text is dropped while the shared voice helper reports recording, and passes
 * through unchanged otherwise.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

public final class AmaVoiceInputFilter implements InputFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every filter call, so isAcceptAmaVoice and inputText are taken from the dialog as
     * they are at that moment, not as they were at construction.
     */
    public EmeraldEyesAmaInputDialog dialog;

    public AmaVoiceInputFilter(EmeraldEyesAmaInputDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // When a patch redirect is installed and reports the call supported, its result replaces
        // the filter below; the array holds the six arguments, then their six types, then the
        // return type.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[13];
            args[0] = source;
            args[6] = CharSequence.class;
            args[1] = start;
            args[7] = int.class;
            args[2] = end;
            args[8] = int.class;
            args[3] = dest;
            args[9] = Spanned.class;
            args[4] = dstart;
            args[10] = int.class;
            args[5] = dend;
            args[11] = int.class;
            args[12] = CharSequence.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
        }
        // Null tells the InputFilter machinery to keep the inserted text as is; this is also what
        // an empty source, such as a deletion, returns.
        CharSequence charSequence = null;
        if (!TextUtils.isEmpty(source)) {
            boolean recording = VoiceHelperHolder.voiceHelper.isRecording();
            LogCatLog.d("EmeraldEyesAmaInputDialog", "filter, mAcceptAmaVoice=" + this.dialog.isAcceptAmaVoice + ", mInputContent=" + this.dialog.inputText);
            // The prefix is 15 characters long, so subSequence(15, ...) strips exactly the prefix:
            // with voice accepted, "###AMA_VOICE###hi" becomes "hi".
            if (source.toString().startsWith("###AMA_VOICE###")) {
                if (this.dialog.isAcceptAmaVoice) {
                    charSequence = source.subSequence(15, source.length());
                } else {
                    charSequence = this.dialog.inputText;
                }
            } else if (recording) {
                charSequence = "";
            }
            LogCatLog.d("EmeraldEyesAmaInputDialog", "filter, recording=" + recording + ", source=" + ((Object) source) + ", start=" + start + ", end=" + end + ", dest=" + ((Object) dest) + ", dstart=" + dstart + ", dend=" + dend + ", result=" + ((Object) charSequence));
        }
        return charSequence;
    }
}
