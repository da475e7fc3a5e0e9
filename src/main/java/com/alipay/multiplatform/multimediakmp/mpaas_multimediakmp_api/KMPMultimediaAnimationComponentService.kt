/*
 * Declares the embedded-image component contract: EmbedAPMAnimationImageView turns an
 * EmbedAPMImageParams and a Modifier into a composable lambda, and destroyComponent takes a
 * component id.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.kmp_componentservice.component.open.ImplKmp
import com.alipay.multiplatform.phone.kmp_componentservice.component.open.KmpComponent

/**
 * Both implementing classes are named as plain strings, which the compiler does not check, so
 * renaming or moving either class means updating them here.
 */
@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "unknown", Level = "base-component", Product = "MFS跨端套件")
@ImplKmp(value = "com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp.EmbedAPMAnimationService", valueNoOp = "com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api.EmbedAPAnimationImageNoOP", singleInstance = true)
interface KMPMultimediaAnimationComponentService : KmpComponent {
    /**
     * Returns a lambda rather than drawing, so the caller must invoke it inside a composition.
     */
    fun EmbedAPMAnimationImageView(
        params: EmbedAPMImageParams,
        modifier: Modifier = Modifier,
    ): @Composable () -> Unit;
    fun destroyComponent(
        componentId: String,
    ): Unit;
}
