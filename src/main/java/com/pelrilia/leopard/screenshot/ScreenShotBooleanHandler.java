/*
 * Function1 callback that takes a Boolean and hands it to ScreenShot.postDownloadResult, together
 * with the container, file path and loading dialog stored at construction. It returns whatever
 * that call returns. The constructor and invoke each check the static patch hook first and defer
 * to a patch when it handles the call.
 */
package com.pelrilia.leopard.screenshot;

import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog;
import com.pelrilia.leopard.chat.share.ScreenShot;

import kotlin.jvm.functions.Function1;

public final class ScreenShotBooleanHandler implements Function1 {
    // Hot-patch hook: when set, a loaded patch may replace the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout container;
    public String filePath;
    public NonCancelLoadingDialog dialog;

    public ScreenShotBooleanHandler(LinearLayout container, String filePath, NonCancelLoadingDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patch-supplied constructor code makes the constructor return before the assignments,
            // so container, filePath and dialog would stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, filePath, dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.filePath = filePath;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            // A handled call returns the patch's result, so postDownloadResult is skipped
            // entirely.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The value must be a Boolean or null, or the cast throws ClassCastException before
        // postDownloadResult is reached.
        return ScreenShot.postDownloadResult(container, filePath, dialog, (Boolean) value);
    }
}
