/*
 * Template filter that accepts a template only when its id starts with the prefix QUICKPAY, unless
 * a hot patch answers instead; the template data is not consulted.
 */
package com.alipay.android.app.template;

import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class DynamicTemplateServiceImpl$12 implements BirdNestEngine.TemplateFilter {

    // Set by the hot-patch runtime to redirect calls into a patch.
    public static ChangeQuickRedirect instantRunRedirect;

    @Override
    public final boolean accept(String tplId, String tplData) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // The patch array holds the two values at slots 0 and 1, their types at slots 2 and 3,
            // and the return type last.
            Object[] args = new Object[5];
            args[0] = tplId;
            args[2] = String.class;
            args[1] = tplData;
            args[3] = String.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "0");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Case-sensitive prefix test: "QUICKPAY_X" passes, while "quickpay_x" and "PAY_QUICKPAY"
        // do not. A null id throws.
        return tplId.startsWith("QUICKPAY");
    }
}
