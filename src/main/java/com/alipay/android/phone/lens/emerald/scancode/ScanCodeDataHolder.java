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
     * Process-wide static state: the picture and codes of a scan with several results, handed from the scan page to
     * the multi-result page, with the picture's rotation and whether it came from the camera.
     */
    public static boolean fromCamera;
    public static MaScanResult[] results;
    public static int rotation;
    public static Bitmap bitmap;
}
