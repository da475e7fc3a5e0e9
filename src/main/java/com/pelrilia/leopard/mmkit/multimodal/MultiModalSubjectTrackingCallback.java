/*
 * Marker interface with no methods; MultiModalSubjectTrackingManager only stores the instance
 * passed to its constructor.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public interface MultiModalSubjectTrackingCallback {
}
