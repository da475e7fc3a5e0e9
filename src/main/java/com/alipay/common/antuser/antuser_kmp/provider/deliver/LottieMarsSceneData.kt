package com.alipay.common.antuser.antuser_kmp.provider.deliver

import kotlinx.serialization.Serializable

/** Lottie (Mars) scene of the deliver data: the animation, its downgrade image and whether it repeats. */
@Serializable
data class LottieMarsSceneData(
    var animeUrl: String? = null,
    var downgradeUrl: String? = null,
    var animationRepeat: Boolean? = null
)
