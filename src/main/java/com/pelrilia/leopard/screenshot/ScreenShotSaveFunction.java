/*
 * Keeps a layout, a path string and a loading dialog until a Boolean outcome arrives, then
 * forwards all four to ScreenShotV2.postDownloadResult and returns its result. Like the other
 * functions here, it first gives a patch the chance to take over construction or the call.
 */
package com.pelrilia.leopard.screenshot;

import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog;
import com.pelrilia.leopard.chat.share.ScreenShotV2;

import kotlin.jvm.functions.Function1;

public final class ScreenShotSaveFunction implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout layout;
    /**
     * The path is passed through unchanged; nothing in this class checks it.
     */
    public String path;
    public NonCancelLoadingDialog dialog;

    public ScreenShotSaveFunction(LinearLayout layout, String path, NonCancelLoadingDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, path, dialog});
            if (code != null) {
                code.afterSuper(this);
                // A patched construction returns here, so layout, path and dialog stay null.
                return;
            }
        }
        this.layout = layout;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A different name is needed because a local variable cannot reuse the parameter name
            // result.
            PatchProxyResult proxyResult = PatchProxy.proxy(result, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A non-Boolean argument fails the cast with ClassCastException.
        return ScreenShotV2.postDownloadResult(this.layout, this.path, this.dialog, (Boolean) result);
    }
}
