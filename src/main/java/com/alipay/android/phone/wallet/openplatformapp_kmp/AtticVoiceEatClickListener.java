/*
 * Handles clicks for several targets, choosing the action by kind. Kind 0 launches an app from a
 * CallbackResultTask, kind 1 launches from a CallbackLookupTask's scheme, and any other kind only
 * logs a fixed message for a view. onClick hands the event to DexAOPEntry with this class and the
 * view, and __onClick_stub, the stub interface's entry, forwards to the private body. Each of
 * these entry points first asks PatchProxy when changeQuickRedirect is set.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.activity.AtticActivity;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import kotlin.text.StringsKt;

public final class AtticVoiceEatClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int kind;
    /**
     * The runtime type of target must match kind: CallbackResultTask for 0, CallbackLookupTask for
     * 1, FrameLayout for 2 and any View otherwise, or the cast in the click body throws.
     */
    public final Object target;

    public AtticVoiceEatClickListener(Object target, int kind) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{target, Integer.valueOf(kind)});
            if (constructorCode != null) {
                this.kind = (Integer) constructorCode.getFieldValue(0);
                this.target = constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.target = target;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // value unused; only touches AtticActivity's static state
                int marker = AtticActivity.classInitMarker;
                CallbackResultTask it = (CallbackResultTask) target;
                String scheme = it.scheme;
                // A blank scheme, spaces only for instance, falls back to launching by the task's
                // appId.
                if (!StringsKt.isBlank(scheme)) {
                    AppLauncher appLauncher = AppLauncher.INSTANCE;
                    appLauncher.startAppWithScheme(scheme);
                } else {
                    AppLauncher appLauncher = AppLauncher.INSTANCE;
                    appLauncher.startAppWithId(it.appId);
                }
                return;
            }
            case 1: {
                // value unused; only touches AtticActivity's static state
                int marker = AtticActivity.classInitMarker;
                CallbackLookupTask block = (CallbackLookupTask) target;
                AppLauncher appLauncher = AppLauncher.INSTANCE;
                // Unlike kind 0, there is no blank check here, so block.scheme goes to
                // startAppWithScheme as it is.
                appLauncher.startAppWithScheme(block.scheme);
                return;
            }
            case 2:
                // The view passed to the click is not used; the stored target is what gets logged.
                ClickLogger.log((FrameLayout) target, "voiceContainer eat click");
                return;
            default:
                ClickLogger.log((View) target, "voiceContainer eat click");
                return;
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Instead of calling the body directly, the click is handed to DexAOPEntry along with
            // this class, this listener and the view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AtticVoiceEatClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked ones included, is rethrown unchanged through rethrow$, so
            // callers see the original exception rather than a wrapper.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased at run time, so throw passes the original Throwable on without
     * needing a throws clause for checked types, and the RuntimeException return type lets callers
     * write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
