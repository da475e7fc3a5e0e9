/*
 * Extends GenerationRequest with four mutable fields, so one object carries both the inherited
 * request data and these values; only fromInput has a non-null default.
 */
package com.pelrilia.leopard.lensdetail.model

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenerationRequest

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
public class LensDetailGenerationRequest : GenerationRequest() {
    public var fromInput: Boolean = false
    /**
     * The three string fields stay null until a caller sets them.
     */
    public var intentType: String? = null
    public var questionId: String? = null
    public var sessionId: String? = null
}
