/*
 * Serializable container for query and session identifiers as nullable strings, together with an
 * rpcResult and a syncResult object, all null until assigned.
 */
package com.pelrilia.leopard.lensdetail.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcResult
import java.io.Serializable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public class LensDetailGenerationResult : Serializable {
    public var queryId: String? = null
    public var retrySectionId: String? = null
    public var rpcResult: GenerationRpcResult? = null
    public var sessionId: String? = null
    /**
     * SyncResponse has no import, so it resolves from this same model package.
     */
    public var syncResult: SyncResponse? = null
}
