package com.alipay.android.phone.lens.multimodal;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Callbacks for a multimodal transport session.
 */
@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public interface MultiModalTransportCallback {
}
