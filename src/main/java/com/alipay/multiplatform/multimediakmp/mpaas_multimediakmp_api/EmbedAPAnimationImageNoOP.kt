package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp_api

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api", ExportJarName = "unknown", Level = "base-component", Product = "MFS跨端套件")
class EmbedAPAnimationImageNoOP: KMPMultimediaAnimationComponentService {
    // Fallback used when no real implementation is available: renders an empty box with the given modifier.
    override fun EmbedAPMAnimationImageView(
        params: EmbedAPMImageParams,
        modifier: Modifier
    ): @Composable () -> Unit {
        return {  Box(modifier = modifier) }
    }

    /**
     * Nothing is allocated per component, so there is nothing to release.
     */
    override fun destroyComponent(componentId: String) {

    }
}
