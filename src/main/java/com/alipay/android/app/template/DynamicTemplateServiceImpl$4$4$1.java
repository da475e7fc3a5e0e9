package com.alipay.android.app.template;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5Page;

/**
 * Stateless page handler. Unless a hot patch takes over the call, shouldExit returns false every
 * time, whatever the page's state.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class DynamicTemplateServiceImpl$4$4$1 implements H5Page.H5PageHandler {

    // Set by the hot-patch runtime to redirect calls into a patch.
    public static ChangeQuickRedirect instantRunRedirect;

    @Override
    public final boolean shouldExit() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "0", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The answer does not depend on any input or field.
        return false;
    }
}
