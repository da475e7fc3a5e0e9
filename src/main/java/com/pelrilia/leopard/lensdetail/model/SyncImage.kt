/*
 * Serializable wrapper around one url string that defaults to empty rather than null, so callers
 * can read it without a null check.
 */
package com.pelrilia.leopard.lensdetail.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public class SyncImage : Serializable {
    public var url: String = ""
}
