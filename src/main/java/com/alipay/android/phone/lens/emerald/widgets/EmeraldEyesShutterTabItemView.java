/*
 * Base shutter tab item that by default reports a null tab type and ignores selection.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 获取shutter tab类型和子view的区分<br/>
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public class EmeraldEyesShutterTabItemView extends FrameLayout {

    /**
     * Returns null, so callers must cope with a missing type.
     */
    public String getTabType() {
        return null;
    }

    public void setSelectedByType(String influenceType) {
    }

    protected EmeraldEyesShutterTabItemView() {
        super(null);
    }
}
