/*
 * Immutable pair of optional display settings, GIF options and a border radius, that
 * EmbedAPMImageParams hands on through getOptions.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "unknown", Level = "base-component", Product = "MFS跨端套件")
class EmbedAPMImageOptions constructor(
    private val gifOptions: EmbedAPMGifOptions? = null,
    private val borderRadius: Double? = 0.0
) {

    /**
     * Defaults to 0.0 when omitted, but an explicit null is kept, so readers must handle both.
     */
    fun getBorderRadius(): Double? {
        return borderRadius
    }

    fun getGifOptions(): EmbedAPMGifOptions? {
        return gifOptions
    }
}
