/*
 * Superscript image span that only fixes the second SuperscriptImageSpan constructor argument to 2
 * for the given drawable.
 */
package com.pelrilia.leopard.lpmarkdown.internal.span;

import android.graphics.drawable.Drawable;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 自定义图片Span
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
public class CustomImageSpan extends SuperscriptImageSpan {

    public CustomImageSpan(Drawable b) {
        super(b, 2);
    }
}
