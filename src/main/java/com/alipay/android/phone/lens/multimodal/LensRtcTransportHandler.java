/*
 * Abstract holder for one public static BizSpecificHandler, which Java starts as null and which
 * any code may replace.
 */
package com.alipay.android.phone.lens.multimodal;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.BizSpecificHandler;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class LensRtcTransportHandler {
  public static BizSpecificHandler bizSpecificHandler;
}
