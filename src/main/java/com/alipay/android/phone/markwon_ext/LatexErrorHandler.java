/*
 * Handles LaTeX rendering errors reported by the JLatexMath plugin by logging the message and
 * throwable and returning no drawable. It keeps a reference to the LatexBuilderConfigurer that
 * created it, and both the constructor and handleError first try the static redirect.
 */
package com.alipay.android.phone.markwon_ext;

import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.utils.LogUtils;

/**
 * Listener of parsing latex and Handle Errors
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-markwon_ext", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-markwon_ext")
public class LatexErrorHandler implements JLatexMathPlugin.ErrorHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    final LatexBuilderConfigurer owner;

    public LatexErrorHandler(LatexBuilderConfigurer owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                // On the redirected path the final owner field must still be assigned, so it is
                // taken from the proxy's field values rather than from the argument.
                this.owner = (LatexBuilderConfigurer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    @Override
    public Drawable handleError(String errorMessage, Throwable error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments sit at indices 0 and 1, their types at 2 and 3, and the return type at 4.
            Object[] os = new Object[5];
            os[0] = errorMessage;
            os[2] = String.class;
            os[1] = error;
            os[3] = Throwable.class;
            os[4] = Drawable.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Drawable) result.result;
            }
        }
        LogUtils.e("MYA_MarkwonExtPluginUtils", "latex error:" + errorMessage, error);
        // Null is returned, so no Drawable is supplied in place of the failed formula.
        return null;
    }
}
