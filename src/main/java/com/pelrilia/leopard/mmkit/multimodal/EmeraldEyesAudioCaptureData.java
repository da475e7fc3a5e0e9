/*
 * Declares an abstract class with no members, so it carries only its class annotation.
 */
package com.pelrilia.leopard.mmkit.multimodal;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="multiplatform-phone-product_lens", ExportJarName="unknown", Level="product", Product=":multiplatform-phone-product_lens")
public abstract class EmeraldEyesAudioCaptureData
{
}
