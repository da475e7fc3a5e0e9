/*
 * Serializable holder of three mutable string fields (num, title and url) that start empty and are
 * never null.
 */
package com.pelrilia.leopard.lensdetail.model

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public class BizContentReference : Serializable {
    /**
     * Typed as String, not a number, and starts empty rather than null.
     */
    public var num: String = ""
    public var title: String = ""
    public var url: String = ""
}
