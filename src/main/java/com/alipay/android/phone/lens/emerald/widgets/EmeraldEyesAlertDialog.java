/*
 * Shows a dialog that holds an inflated card with an icon, a message and an optional action
 * button, and posts a timed task after it appears. The constructor inflates the layout once and
 * keeps references to its views. The setters change those views, and the public fields duration,
 * cancelable and touchOutside are read at each show. showInternal builds a fresh AlertDialog every
 * time, attaches the same content view and posts dismissTask on a main-looper Handler. cancel and
 * dismiss hand off to DexAOPEntry. The stub path ends in __dismiss_stub_private, which removes the
 * timer and drops the dialog reference so the next show starts over.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.obfuscated.DialogOnShowDispatcher;
import com.alipay.android.phone.lens.obfuscated.DialogDismissHandler;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface_cancel_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface_dismiss_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAlertDialog implements DialogInterface, DialogInterface_cancel_stub,
        DialogInterface_dismiss_stub {
    /**
     * When a redirect is installed, the methods here (apart from sneakyThrow) first offer the call
     * to PatchProxy and skip their own body if it reports the call as supported. While this field
     * is null, every body runs as written.
     */
    public static ChangeQuickRedirect $instantXChangeQuickRedirect;
    /**
     * Rebuilt on every show and set to null after a successful dismiss, so null means this wrapper
     * has no dialog open.
     */
    public AlertDialog dialog;
    public Context context;
    /**
     * Inflated once and reused by each new AlertDialog, which is why showInternal detaches it from
     * any earlier parent first.
     */
    public View contentView;
    public ImageView iconView;
    public TextView messageView;
    public View actionContainer;
    public TextView actionButton;
    /**
     * Bound to the main looper, so dismissTask is posted to the UI thread whichever thread calls
     * show.
     */
    public Handler handler;
    public CardPostRunnable dismissTask;
    public DialogInterface.OnShowListener onShowListener;
    public DialogInterface.OnDismissListener onDismissListener;

    /**
     * Delay given to the handler post of dismissTask in showInternal; zero or negative posts
     * nothing, and the dialog stays until it is closed another way.
     */
    public long duration;
    /**
     * Read only when the builder runs in showInternal, so a change takes effect at the next show.
     */
    public boolean cancelable;
    /**
     * When true, the window gets FLAG_NOT_TOUCH_MODAL, so touches outside the dialog pass to the
     * windows behind it instead of being held by the dialog.
     */
    public boolean touchOutside;

    public EmeraldEyesAlertDialog(Context context) {
        try {
            ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{context});
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
            this.context = context;
            this.handler = new Handler(Looper.getMainLooper());
            // Created once and reused; showInternal removes it before posting it, so at most one
            // copy is ever pending.
            this.dismissTask = new CardPostRunnable(4, this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(this.dismissTask);

            this.contentView = LayoutInflater.from(context).inflate(698810399, null, false);
            this.iconView = (ImageView) contentView.findViewById(698745007);
            this.messageView = (TextView) contentView.findViewById(698745178);
            this.actionContainer = contentView.findViewById(698744912);
            this.actionButton = (TextView) contentView.findViewById(698744883);

            // put icon at top layer
            iconView.bringToFront();
            // messageView line height
            int lineHeight = context.getResources().getDimensionPixelSize(698613891);
            int fontSpacing = messageView.getPaint().getFontMetricsInt(null);
            // setLineSpacing adds its first argument to the font's recommended spacing, so each
            // line becomes lineHeight pixels tall. For example, a 60 px line height with 48 px
            // font spacing adds 12 px; a smaller line height gives a negative value and tightens
            // the lines.
            messageView.setLineSpacing(lineHeight - fontSpacing, 1.0f);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final String getMessage() {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        CharSequence text = messageView.getText();
        // Empty text maps to null rather than an empty string.
        return TextUtils.isEmpty(text) ? null : text.toString();
    }

    public final void setActionButton(String buttonText, View.OnClickListener listener) {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(new Object[]{buttonText, listener, String.class, View.OnClickListener.class, void.class}, this, redirect, "6").isSupported) {
            int messageMarginBottom;
            actionButton.setText(buttonText);
            actionButton.setOnClickListener(listener);
            // The listener is attached even when the text is empty, but null or empty text hides
            // both the button and its container.
            if (!TextUtils.isEmpty(buttonText)) {
                actionContainer.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                messageMarginBottom = 698613893;
            } else {
                actionContainer.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                messageMarginBottom = 698613894;
            }
            // Only the bottom padding changes, taken from one of two dimension resources depending
            // on whether the button shows; the other three sides keep their current values.
            messageView.setPadding(messageView.getPaddingLeft(), messageView.getPaddingTop(), messageView.getPaddingRight(), messageView.getResources().getDimensionPixelSize(messageMarginBottom));
        }
    }

    public final void setIconResource(int resId) {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(resId), this, redirect, "7", int.class, void.class).isSupported) {
            iconView.setImageResource(resId);
        }
    }

    public final void setMessage(int resId) {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(resId), this, redirect, "9", int.class, void.class).isSupported) {
            messageView.setText(resId);
        }
    }

    public final void setMessage(CharSequence message) {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(message, this, redirect, "11", CharSequence.class, void.class).isSupported) {
            messageView.setText(message);
        }
    }

    public final void show() {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "12", void.class).isSupported) {
            // Any failure while building or showing is logged and swallowed, so show never throws
            // to its caller.
            try {
                showInternal();
            } catch (Throwable t) {
                LogCatLog.e("EmeraldEyesAlertDialog", "show", t);
            }
        }
    }

    public final void showInternal() throws Throwable {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "13", void.class).isSupported) {
            LogCatLog.i("EmeraldEyesAlertDialog", "showInternal, mCancelable=" + this.cancelable + ", mTouchOutside=" + this.touchOutside + ", mDuration=" + this.duration);
            // A repeated show while the dialog is visible is ignored and leaves the running timer
            // untouched.
            if (this.dialog != null && this.dialog.isShowing()) {
                LogCatLog.w("EmeraldEyesAlertDialog", "show, but already showing");
                return;
            }
            // The previous AlertDialog may still hold contentView, and adding a view that already
            // has a parent throws IllegalStateException.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // The second argument is a theme resource; building anew each time is what lets a
            // changed cancelable value apply.
            this.dialog = new AlertDialog.Builder(this.context, 698941442)
                    .setView(contentView)
                    .setCancelable(cancelable)
                    .create();
            Window window = this.dialog.getWindow();
            if (window != null) {
                // With no window background, only what the content view itself draws is visible.
                window.setBackgroundDrawable(null);
                window.setGravity(Gravity.CENTER);
                if (touchOutside) {
                    LogCatLog.d("EmeraldEyesAlertDialog", "show, setFlags FLAG_NOT_TOUCH_MODAL");
                    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                }
            }

            // Both listeners are set before show so the show callback cannot be missed, and each
            // is built with this wrapper.
            dialog.setOnShowListener(new DialogOnShowDispatcher(0, this));
            dialog.setOnDismissListener(new DialogDismissHandler(0, this));
            // The auto-dismiss is posted only after the dialog is shown. A timer left by an earlier
            // show that back or an outside touch closed is removed first.
            DexAOPEntry.android_app_Dialog_show_proxy(dialog);
            DexAOPEntry.hanlerRemoveCallbacksProxy(handler, dismissTask);
            if (this.duration > 0L) {
                DexAOPEntry.hanlerPostDelayedProxy(handler, dismissTask, duration);
            }
        }
    }

    @Override
    public final void cancel() {
        try {
            ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "8", void.class).isSupported) {
                // The request is handed to DexAOPEntry with this class and instance; the work
                // shown in this class runs through __cancel_stub.
                DexAOPEntry.android_content_DialogInterface_cancel_proxy(EmeraldEyesAlertDialog.class, this);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private final void __cancel_stub_private() {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            LogCatLog.i("EmeraldEyesAlertDialog", "cancel");
            // Cancel has no behaviour of its own: it logs and then calls dismiss, so the timer and
            // dialog are handled the same way as a direct dismiss.
            dismiss();
        }
    }

    @Override
    public final void dismiss() {
        try {
            ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
                DexAOPEntry.android_content_DialogInterface_dismiss_proxy(EmeraldEyesAlertDialog.class, this);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private final void __dismiss_stub_private() {
        try {
            ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
            if (redirect == null || !PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
                LogCatLog.i("EmeraldEyesAlertDialog", "dismiss");
                // Removing the timer first means a manual dismiss leaves no pending task that
                // would later run against a new dialog.
                DexAOPEntry.hanlerRemoveCallbacksProxy(handler, dismissTask);
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                        // Clearing the field lets the next showInternal build a fresh dialog; if
                        // dialog.dismiss throws, the catch logs it and the field keeps the old
                        // dialog.
                        dialog = null;
                    }
                } catch (Throwable t) {
                    LogCatLog.e("EmeraldEyesAlertDialog", "dismiss", t);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void __cancel_stub() {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __cancel_stub_private();
        }
    }

    @Override
    public final void __dismiss_stub() {
        ChangeQuickRedirect redirect = $instantXChangeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            __dismiss_stub_private();
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
