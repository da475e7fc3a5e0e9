/*
 * Declares one callback method that returns a Bitmap icon drawn for a given sub-entity at the
 * requested width and height.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact.star;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.SubEntityPB;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product", BundleName = "multiplatform-phone-product_lens")
public interface LargeCardCallback {

    /**
     * 渲染图标
     */
    Bitmap renderIcon(SubEntityPB subEntityPB, int width, int height);
}
