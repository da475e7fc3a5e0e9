/*
 * Embedded template provider that supplies no template. Unless a hot patch handles the call,
 * getTemplate returns null for every context and id.
 */
package com.alipay.android.app.template;

import android.content.Context;

import com.alipay.birdnest.api.BirdNestEngine;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-templatemanager", ExportJarName = "api", Level = "base-component", Product = "鸟巢")
public class DynamicTemplateServiceImpl$2 implements BirdNestEngine.EmbedTemplateProvider {

    // Set by the hot-patch runtime to redirect calls into a patch.
    public static ChangeQuickRedirect instantRunRedirect;

    @Override
    public final String getTemplate(Context context, String tplId) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            // Same layout as the other patch calls: the values first, then the parameter types,
            // then the String return type.
            Object[] args = new Object[5];
            args[0] = context;
            args[2] = Context.class;
            args[1] = tplId;
            args[3] = String.class;
            args[4] = String.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "0");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Neither the context nor the id is consulted.
        return null;
    }
}
