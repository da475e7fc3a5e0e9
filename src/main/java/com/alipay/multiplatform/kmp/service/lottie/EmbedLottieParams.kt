package com.alipay.multiplatform.kmp.service.lottie

/**
 * What an embedded (native) Lottie player is built from: createLottiePlayer hands each set value to the
 * player builder; autoPlay / progress / repeatCount steer EmbedLottieService's play, resume and pause.
 */
data class EmbedLottieParams(
    val source: String,
    val bizId: String,
    val lottieDjangoId: String? = null,
    val lottieMd5: String? = null,
    val marsAssetsUrl: String? = null,
    val path: String? = null,
    val assetsAnimationPath: String? = null,
    val assetsImageDir: String? = null,
    /** Image shown until (or instead of) the animation. */
    val placeholder: String? = null,
    val placeHolderPreLoad: Boolean? = null,
    val variableLottie: Boolean? = null,
    val variableMap: Map<String, String>? = null,
    val optimize: Boolean? = null,
    /** 0 plays once, -1 loops. */
    val repeatCount: Int? = null,
    val renderType: String? = null,
    val scene: String? = null,
    val canDowngradeOnEmptyPlaceHolder: Boolean? = null,
    val needResizeBitmap: Boolean? = null,
    val autoPlay: Boolean? = null,
    val scaleType: String? = null,
    val downgrade: String? = null,
    val downgradeLevel: String? = null,
    val validTimestamp: Long? = null,
    /** Start and end progress of a play; null plays the whole animation. */
    val progress: Pair<Float, Float>? = null,
    val placeHolderBelowVideo: Any? = null,
    val isInteractive: Boolean = false,
)
