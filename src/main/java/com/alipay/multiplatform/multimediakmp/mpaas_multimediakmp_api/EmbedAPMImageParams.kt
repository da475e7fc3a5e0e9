/*
 * Immutable input for one embedded image view: a required source and business id plus optional
 * size, fit style, options, callback and background colour. The init block copies each constructor
 * argument into a private field, and each getter returns its field unchanged.
 * KMPMultimediaAnimationComponentService.EmbedAPMAnimationImageView takes this object as its
 * params.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api

import androidx.compose.ui.graphics.Color
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "unknown", Level = "base-component", Product = "MFS跨端套件")
class EmbedAPMImageParams constructor(
    source: String,
    businessId: String,
    width: Double? = null,
    height: Double? = null,
    fitStyle: EmbedAPMFitStyle? = EmbedAPMFitStyle.CENTER_FIT,
    options: EmbedAPMImageOptions? = null,
    callback: EmbedAPMImageCallback? = null,
    backgroundColor: Color? = null,
) {
    /**
     * Only source and business id are non-null, so every caller must supply both; all other fields
     * may be null.
     */
    private val sourceField: String
    private val businessIdField: String
    /**
     * Width and height have no default, so they stay null unless the caller gives a size.
     */
    private val widthField: Double?
    private val heightField: Double?
    private val fitStyleField: EmbedAPMFitStyle?
    private val optionsField: EmbedAPMImageOptions?
    private val callbackField: EmbedAPMImageCallback?
    private val backgroundColorField: Color?

    init {
        sourceField = source
        businessIdField = businessId
        widthField = width
        heightField = height
        fitStyleField = fitStyle
        optionsField = options
        callbackField = callback
        backgroundColorField = backgroundColor
    }

    fun getBackgroundColor(): Color? {
        return backgroundColorField
    }

    fun getBusinessId(): String {
        return businessIdField
    }

    fun getCallback(): EmbedAPMImageCallback? {
        return callbackField
    }

    /**
     * Falls back to CENTER_FIT when the argument is omitted, but an explicit null is stored, so
     * this can still return null.
     */
    fun getFitStyle(): EmbedAPMFitStyle? {
        return fitStyleField
    }

    fun getHeight(): Double? {
        return heightField
    }

    fun getOptions(): EmbedAPMImageOptions? {
        return optionsField
    }

    fun getSource(): String {
        return sourceField
    }

    fun getWidth(): Double? {
        return widthField
    }
}
