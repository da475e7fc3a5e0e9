/*
 * Handles a click on an EmeraldTextCardLayout. When kind is 0 the click does nothing; otherwise
 * the text of the layout's textView is copied to the clipboard and a toast is shown. onClick
 * passes the click to DexAOPEntry, __onClick_stub is the stub interface's entry point, and
 * __onClick_stub_private holds the copy logic. Each of the three first offers the call to
 * PatchProxy under its own key. Every toast shown is also stored in the static AlipayUtils.toast.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.text.EmeraldTextCardLayout;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.mobilesdk.clipboard.ClipboardService;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.widget.SimpleToast;
import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class TextCardCopyClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Selects the action: non-zero copies the card text to the clipboard
    public final int kind;
    public final EmeraldTextCardLayout layout;

    public TextCardCopyClickListener(EmeraldTextCardLayout layout, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On the PatchProxy path the final fields come from ConstructorCode slot 0 for kind
            // and slot 1 for layout.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, Integer.valueOf(kind)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.layout = (EmeraldTextCardLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.layout = layout;
    }

    private final void __onClick_stub_private(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            EmeraldTextCardLayout layout = this.layout;
            // With kind 0 nothing below runs, so the click has no effect.
            if (this.kind != 0) {
                Context context = layout.getContext();
                // layout.textView is used without a null check; a failure there is rethrown by the
                // outer catch.
                CharSequence text = layout.textView.getText();
                // A null text skips the copy and goes straight to the fallback toast after the try
                // block.
                if (text != null) {
                    // The clipboard service is looked up by interface name on every click. If the
                    // lookup returns null, the resulting NullPointerException is an Exception, so
                    // it is caught below like any other clipboard failure.
                    try {
                        ((ClipboardService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                                .findServiceByInterface(ClipboardService.class.getName()))
                                .getClipboardManager(context, "SocialChat").setText(text);
                        DexAOPEntry.android_widget_Toast_show_proxy(AlipayUtils.toast = SimpleToast.makeToast(context, 0,
                                context.getResources().getString(698876109), 0));
                        // This return keeps the fallback toast from also showing after a
                        // successful copy.
                        return;
                    } catch (Exception e) {
                        // The failure is only logged; control then falls through to the fallback
                        // toast.
                        LogCatLog.e("bindLongClickCopy:exception", e.getMessage());
                    }
                }
                // Reached on a null text or a failed copy. It differs from the toast above in its
                // string resource and in its last argument, 1 instead of 0.
                DexAOPEntry.android_widget_Toast_show_proxy(AlipayUtils.toast = SimpleToast.makeToast(context, 0,
                        context.getResources().getString(698876108), 1));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        // Runs the copy logic only if PatchProxy did not claim key "1".
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click goes to DexAOPEntry with this class, this listener and the view, rather
            // than calling the copy logic directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TextCardCopyClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws thrown unchanged. The cast to T lets checked exceptions pass without a throws clause,
     * and the return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
