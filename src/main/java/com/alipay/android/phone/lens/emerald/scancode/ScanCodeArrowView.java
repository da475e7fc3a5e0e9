/*
 * An ImageView that carries a public AnimatorSet for other code to assign and run. The class
 * itself builds no animation and adds no drawing of its own.
 */
package com.alipay.android.phone.lens.emerald.scancode;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ScanCodeArrowView extends ImageView  {
    // ========================== Field And Constant ==========================

    public AnimatorSet animatorSet;
    
    
    // ========================== Constructors ==========================

    public ScanCodeArrowView(Context context, AttributeSet attrs, int defStyle) {
        // Passes all three arguments to ImageView, so XML attributes and the default style apply
        // as usual. Only this three-argument constructor is declared.
        super(context, attrs, defStyle);
    }
}
