/*
 * Serializable container pairing a GenStreamResultPB with the query and session strings around it;
 * cache is the only field with a non-null default (false).
 */
package com.pelrilia.leopard.lensdetail.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenStreamResultPB
import java.io.Serializable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public class LensDetailGrpcResult : Serializable {
    public var cache: Boolean = false
    public var genStreamResult: GenStreamResultPB? = null
    public var queryContent: String? = null
    public var queryIcon: String? = null
    public var queryId: String? = null
    /**
     * This field, queryId and sessionId use the same names as in LensDetailGenerationResult.
     */
    public var retrySectionId: String? = null
    public var sessionId: String? = null
}
