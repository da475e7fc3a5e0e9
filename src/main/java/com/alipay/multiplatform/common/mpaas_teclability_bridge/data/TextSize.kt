/*
 * Carries a text size setting as a mutable, serializable pair: a SystemTextSizeGear value and a
 * Double scale for that gear, both null until set. Each setter stores its value on its own, so
 * nothing keeps the scale consistent with the gear.
 */
package com.alipay.multiplatform.common.mpaas_teclability_bridge.data

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla_interface.callee.SystemTextSizeGear
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(ExportJarName = "unknown", Level = "base-component", BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Product = "API服务")
class TextSize {
    private var sizeGear: SystemTextSizeGear? = null

    /**
     * Being nullable, an unset scale stays distinct from 0.0.
     */
    private var scaleByGear: Double? = null

    fun getScaleByGear(): Double? {
        return scaleByGear
    }

    fun setScaleByGear(scaleByGear: Double?) {
        this.scaleByGear = scaleByGear
    }

    fun getSizeGear(): SystemTextSizeGear? {
        return sizeGear
    }

    fun setSizeGear(sizeGear: SystemTextSizeGear?) {
        this.sizeGear = sizeGear
    }
}
