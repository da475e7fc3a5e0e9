package com.evdetra.account.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the clipboard while the SMS code page is open and reports a six-digit code copied there
 * (from the SMS app), once per code: the code already filled in is not reported again.
 */
public class AccountClipboardMonitor implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final String TAG = "AccountClipboardMonitor";
    private static final Pattern SIX_DIGITS = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    public interface OnSixDigitCodeDetectedListener {
        void onSixDigitCodeDetected(String sixDigitCode);
    }

    private final ClipboardManager clipboardManager;
    private OnSixDigitCodeDetectedListener listener;
    private String latestSuccessCode;

    public AccountClipboardMonitor(Context context) {
        clipboardManager = context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setOnSixDigitCodeDetectedListener(OnSixDigitCodeDetectedListener listener) {
        this.listener = listener;
    }

    /** The code that was filled in; the same code on the clipboard is not reported again. */
    public void setLatestSuccessCode(String code) {
        latestSuccessCode = code;
    }

    /** Starts watching; a code already on the clipboard is reported at once. */
    public void start() {
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.addPrimaryClipChangedListener(this);
        onPrimaryClipChanged();
    }

    public void stop() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(this);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        try {
            ClipData clip = clipboardManager.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return;
            }
            Matcher matcher = SIX_DIGITS.matcher(clip.getItemAt(0).getText());
            if (!matcher.find()) {
                return;
            }
            String code = matcher.group();
            if (listener != null && !TextUtils.equals(code, latestSuccessCode)) {
                listener.onSixDigitCodeDetected(code);
            }
        } catch (Throwable e) {
            SmartAssistantUserLog.e(TAG, "read clipboard error: " + e);
        }
    }
}
