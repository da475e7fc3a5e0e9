/*
 * A LinearLayout overlay for a finished AIGC result that takes the image either as an id or as a
 * bitmap and logs each call. The id goes to ImageUtils.loadImage with the remaining arguments
 * null.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * AigcProfileEntryTipsView-AIGC成片展示浮层View
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class AigcProfileEntryTipsView extends LinearLayout {

    protected AigcProfileEntryTipsView() {
        super(null);
    }

    public void setImageId(String imageId) {
        LogCatLog.d("AigcProfileEntryTipsView", "setImageId, imageId=" + imageId);
        ImageUtils.loadImage(imageId, null, null, null);
    }

    public void setImageBitmap(Bitmap bitmap) {
        LogCatLog.d("AigcProfileEntryTipsView", "setImageBitmap, bitmap=" + bitmap);
        // 图片控件为空，此处直接抛出空指针异常
        throw null;
    }
}
