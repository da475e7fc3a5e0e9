/*
 * Configures the JLatexMath Markwon plugin builder so LaTeX is parsed both as blocks and inline,
 * and attaches a LatexErrorHandler that logs failures. MarkwonExtPluginUtils passes an instance to
 * JLatexMathPlugin.create, and configureBuilder is skipped when the static redirect reports the
 * call supported.
 */
package com.alipay.android.phone.markwon_ext;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import io.noties.markwon.ext.latex.JLatexMathPlugin;

/**
 * Provides parameter configuration when parsing latex
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-markwon_ext", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-markwon_ext")
public class LatexBuilderConfigurer implements JLatexMathPlugin.BuilderConfigure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LatexBuilderConfigurer() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public void configureBuilder(JLatexMathPlugin.Builder builder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(builder, this, redirect, "1", JLatexMathPlugin.Builder.class,
                void.class).isSupported) {
            return;
        }
        // The calls are chained, so each setting applies to the same builder. A new
        // LatexErrorHandler with this configurer as owner is created on every configureBuilder
        // call.
        builder
                .blocksEnabled(true)
                .inlinesEnabled(true)
                .blocksLegacy(true)
                .errorHandler(new LatexErrorHandler(this));
    }
}
