package com.alipay.android.phone.lens.emerald.scancode;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mascanengine.MaScanResult;

/**
 * 扫码识别的数据缓存
 *
 */

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class ScanCodeDataHolder {
    /**
     * Process-wide static state; resultCount is stored apart from scanResults, so it need not
     * equal the array length.
     */
    public static boolean resultReady;
    public static MaScanResult[] scanResults;
    public static int resultCount;
    public static Bitmap scanBitmap;
}
