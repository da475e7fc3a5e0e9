/*
 * Immutable holder for an optional play count, set once at construction and carried inside
 * EmbedAPMImageOptions.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "unknown", Level = "base-component", Product = "MFS跨端套件")
class EmbedAPMGifOptions constructor(
    private val playCount: Int? = null
) {

    /**
     * No range check is made, so zero or negative counts come back as given.
     */
    fun getPlayCount(): Int? {
        return playCount
    }
}
