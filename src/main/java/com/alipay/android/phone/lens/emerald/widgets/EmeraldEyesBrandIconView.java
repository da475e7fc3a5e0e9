/*
 * A frame layout built from XML attributes that declares an AntUI image view field for a brand
 * icon. The constructor only passes 0 as the default style attribute and assigns nothing.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesBrandIconView extends AUFrameLayout {
    public static ChangeQuickRedirect $instantXChangeQuickRedirect;
    public AUImageView brandIcon;

    public EmeraldEyesBrandIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
