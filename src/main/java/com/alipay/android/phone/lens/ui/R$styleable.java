package com.alipay.android.phone.lens.ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class R$styleable {

    public static final int[] attrIds;
    public static final int[] extraAttrIds;
    public static ChangeQuickRedirect quickRedirect;

    static {
        // Order matters: index 0 is the mask color and index 1 the torch drawable. extraAttrIds
        // uses the same layout.
        attrIds = new int[]{R.attr.lensMaskColor, R.attr.lensTorchDrawable};
        extraAttrIds = new int[]{R.attr.lensExtraMaskColor, R.attr.lensExtraTorchDrawable};
    }
}
