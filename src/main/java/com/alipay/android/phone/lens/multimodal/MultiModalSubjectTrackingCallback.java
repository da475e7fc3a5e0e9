package com.alipay.android.phone.lens.multimodal;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Callback for subject tracking during multimodal video processing.
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public interface MultiModalSubjectTrackingCallback {

}
