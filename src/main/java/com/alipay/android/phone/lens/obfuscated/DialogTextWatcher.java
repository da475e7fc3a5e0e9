/*
 * Watches edits in one of three targets, chosen by mode at construction, and updates that target
 * after each change. Mode 0 drives an EmeraldEyesAmaInputDialog: it stores the text, posts a
 * follow-up task, and sets the action button, the suggestion list and the limit tip from three
 * things: whether the text is empty, the 200-character limit, and voice recording. Mode 1 drives a
 * FunFactModifyContentDialog: it keeps the draft in step with the field, caps it at 80 characters
 * by rewriting the field, and enables submit only for non-empty text. Any other mode posts an
 * action to an ImaginationModeContainer. The before- and on-change callbacks only log, and only in
 * mode 0.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.android.phone.lens.emerald.widgets.funfact.BaseModifyContentView;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactModifyContentDialog;
import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationModeContainer;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class DialogTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The target is cast to the type matching mode, so pairing a mode with the wrong target throws
     * ClassCastException at the first edit.
     */
    public final int mode;
    public final KeyEvent.Callback target;

    public DialogTextWatcher(KeyEvent.Callback target, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, Integer.valueOf(mode)});
            if (code != null) {
                this.mode = (Integer) code.getFieldValue(0);
                this.target = (KeyEvent.Callback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // A redirect that supports the call replaces the whole body.
            if (changeQuickRedirect != null && PatchProxy.proxy(editable, this, changeQuickRedirect, "2", Editable.class, void.class).isSupported) {
                return;
            }
            // mode 0: AMA input dialog, 1: fun fact editor, otherwise: imagination mode container
            switch (this.mode) {
                case 0: {
                    EmeraldEyesAmaInputDialog inputDialog = (EmeraldEyesAmaInputDialog) this.target;
                    // Suggestion views are shown or hidden below only when the keyboard status
                    // equals "normal".
                    boolean isNormal = TextUtils.equals(inputDialog.keyboardSetupStatus, "normal");
                    // While recording, the action is 1 on every path; when not recording,
                    // non-empty text gets action 2.
                    boolean recording = VoiceHelperHolder.voiceHelper.isRecording();
                    // A null editable is stored as an empty string, so inputText is non-null after
                    // this line.
                    inputDialog.inputText = editable != null ? editable.toString() : "";
                    View contentView = inputDialog.contentView;
                    if (contentView != null) {
                        // The runnable goes onto the content view's queue and runs after this
                        // callback returns; nothing is posted when contentView is null.
                        DispatchRunnable runnable = new DispatchRunnable(6, this);
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                        contentView.post(runnable);
                    }
                    LogCatLog.d("EmeraldEyesAmaInputDialog", "afterTextChanged, mKeyboardSetupStatus=" + inputDialog.keyboardSetupStatus + ", recording=" + recording + ", editable=" + editable);
                    // Empty input gets action 1 whether or not recording is on, hides the limit
                    // tip, and requests no suggestions.
                    if (TextUtils.isEmpty(inputDialog.inputText)) {
                        inputDialog.updateAction(1, true);
                        if (isNormal) {
                            inputDialog.showSuggestListViews();
                        }
                        View limitTip = inputDialog.limitTipView;
                        if (limitTip != null) {
                            limitTip.setVisibility(View.INVISIBLE);
                        }
                        return;
                    }
                    // input of 200 characters or more is over the limit
                    boolean overLimit = !TextUtils.isEmpty(inputDialog.inputText) && inputDialog.inputText.length() >= 200;
                    // Example: 199 characters stays under the limit, requests suggestions and sets
                    // up the send view; 200 characters takes the over-limit path below.
                    if (!overLimit) {
                        if (recording) {
                            inputDialog.updateAction(1, true);
                        } else {
                            inputDialog.updateAction(2, true);
                        }
                        if (isNormal) {
                            inputDialog.showSuggestListViews();
                        }
                        View limitTip = inputDialog.limitTipView;
                        if (limitTip != null) {
                            limitTip.setVisibility(View.INVISIBLE);
                        }
                        inputDialog.requestSuggestList();
                        inputDialog.setupSendView();
                        return;
                    }
                    // Over the limit, suggestions are hidden whatever the keyboard status.
                    inputDialog.hideSuggestListViews();
                    if (recording) {
                        inputDialog.updateAction(1, true);
                    } else {
                        // When not recording, over-limit input gets action 2 with false, where
                        // under-limit input passes true.
                        inputDialog.updateAction(2, false);
                    }
                    if (isNormal) {
                        inputDialog.hideSuggestListViews();
                    }
                    View limitTip = inputDialog.limitTipView;
                    if (limitTip != null) {
                        // The limit tip becomes visible only on this path; the empty and
                        // under-limit paths hide it.
                        limitTip.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                case 1: {
                    String text;
                    // A null editable leaves text null, so the equality skip below does not apply
                    // and the draft becomes null.
                    if (editable != null) {
                        text = editable.toString();
                    } else {
                        text = null;
                    }
                    FunFactModifyContentDialog contentDialog = (FunFactModifyContentDialog) this.target;
                    // If the setText further down fires this watcher again, the truncated text
                    // equals draftContent and the call returns here, which ends the loop.
                    if (text != null && text.equals(contentDialog.draftContent)) {
                        LogCatLog.e("FunFactModifyContentDialog", "afterTextChanged, text == mDstContent, skip!");
                        return;
                    }
                    contentDialog.draftContent = text;
                    boolean hasContent;
                    boolean isEmpty;
                    // Empty or null text shows the default hint and later disables submit;
                    // non-empty text enables it.
                    if (TextUtils.isEmpty(text)) {
                        contentDialog.showDefaultHint();
                        hasContent = false;
                        isEmpty = true;
                    } else {
                        isEmpty = false;
                        hasContent = true;
                    }
                    String content = contentDialog.draftContent;
                    int length;
                    if (content != null) {
                        length = content.length();
                    } else {
                        length = 0;
                    }
                    LogCatLog.d("FunFactModifyContentDialog", "afterTextChanged, length=" + length + ", mDstContent=" + contentDialog.draftContent);
                    boolean keepLimitTip = true;
                    // content is capped at 80 characters
                    if (length > 80) {
                        ImageView limitIcon = contentDialog.statusIcon;
                        if (limitIcon != null) {
                            limitIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(contentDialog.getContext(), 698548340)));
                            contentDialog.statusIcon.setImageTintMode(PorterDuff.Mode.SRC_IN);
                        }
                        TextView limitTipText = contentDialog.statusText;
                        if (limitTipText != null) {
                            limitTipText.setText(698876035);
                        }
                        View limitTipContainer = contentDialog.errorBanner;
                        if (limitTipContainer != null) {
                            limitTipContainer.setBackgroundResource(698679656);
                            contentDialog.errorBanner.setVisibility(View.VISIBLE);
                        }
                        // draftContent is non-null here, because a length above 80 can only come
                        // from a non-null string.
                        String truncated = contentDialog.draftContent = contentDialog.draftContent.substring(0, 80);
                        contentDialog.contentInput.setText(truncated);
                        contentDialog.contentInput.setSelection(contentDialog.draftContent.length());
                        LogCatLog.d("FunFactModifyContentDialog", "afterTextChanged, substring, length=" + contentDialog.draftContent.length() + ", mDstContent=" + contentDialog.draftContent);
                    } else {
                        // At 80 characters or fewer, the banner is hidden when the text is
                        // non-empty and left as it is when the text is empty.
                        keepLimitTip = isEmpty;
                    }
                    View modifyContentView = contentDialog.modifyContentView;
                    // The preview is updated only when it is a BaseModifyContentView attached to a
                    // parent, and it receives the already truncated draft.
                    if (modifyContentView instanceof BaseModifyContentView && modifyContentView.getParent() != null) {
                        ((BaseModifyContentView) contentDialog.modifyContentView).setContent(contentDialog.draftContent, false);
                    }
                    if (!keepLimitTip) {
                        View limitTipContainer = contentDialog.errorBanner;
                        if (limitTipContainer != null) {
                            limitTipContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                    // hasContent was set before truncation, and truncation never empties the text,
                    // so it stays true for over-limit input.
                    contentDialog.setSubmitEnabled(hasContent);
                    return;
                }
                default: {
                    // This mode ignores the text content and only posts action 8 on the prompt
                    // view's queue; promptTextView must be non-null here.
                    ImaginationModeContainer container = (ImaginationModeContainer) this.target;
                    View promptView = container.promptTextView;
                    ImaginationModeActionRunnable runnable = new ImaginationModeActionRunnable(container, 8);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    promptView.post(runnable);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Lets any Throwable from the body, checked or not, leave unchanged, while the
            // compiler still sees the method end in a throw.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after), CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "4").isSupported) {
            // Only mode 0 logs the pending change; the other modes do nothing here.
            switch (this.mode) {
                case 0:
                    LogCatLog.d("EmeraldEyesAmaInputDialog", "beforeTextChanged, s=" + s + ", start=" + start + ", count=" + count + ", after=" + after);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count), CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "7").isSupported) {
            switch (this.mode) {
                case 0:
                    LogCatLog.d("EmeraldEyesAmaInputDialog", "onTextChanged, s=" + s + ", start=" + start + ", count=" + count + ", before=" + before);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * This method and the three after it only consult the redirect with their own ids and discard
     * the result; none of them belongs to TextWatcher.
     */
    public final void ignoredTextChange(CharSequence s, int start, int before, int count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count), CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, redirect, "1").isSupported;
        }
    }

    public final void ignoredTextEdit(CharSequence s, int start, int before, int count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count), CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, redirect, "3").isSupported;
        }
    }

    public final void ignoredTextInput(CharSequence s, int start, int before, int count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count), CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, redirect, "5").isSupported;
        }
    }

    public final void ignoredTextUpdate(CharSequence s, int start, int before, int count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            boolean isSupported = PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count), CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, redirect, "6").isSupported;
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as it is, without
     * wrapping. The RuntimeException return type exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
