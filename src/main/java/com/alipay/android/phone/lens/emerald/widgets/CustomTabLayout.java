/*
 * LinearLayout subclass whose text-color flag setter and tab-change listener setter have empty
 * bodies, so calling them has no effect. TabChangeListener declares no methods.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.widget.LinearLayout;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class CustomTabLayout extends LinearLayout {
    public final void setChoiceTextColor(boolean flag){
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener){
    }

    protected CustomTabLayout() {
        super(null);
    }

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface TabChangeListener{

    }

}
