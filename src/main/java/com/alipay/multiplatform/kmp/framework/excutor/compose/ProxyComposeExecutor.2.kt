package com.alipay.multiplatform.kmp.framework.excutor.compose

/**
 * Fields are passed by position, so this order must match the widgets-layer ComposableConfig
 * constructor's parameter order.
 */
fun convertComposableConfig(composableConfig: com.alipay.multiplatform.kmp.framework.track.ComposableConfig): com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.ComposableConfig {
    return com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.ComposableConfig(
        composableConfig.periodTime,
        composableConfig.enableTextProxy,
        composableConfig.enableHonorText,
        composableConfig.brandName,
        composableConfig.threshold,
        composableConfig.romList,
        composableConfig.overscroll,
        composableConfig.imageDefaultLoaderOrigin
    )
}

/**
 * Positional copy as well; argument order must follow the widgets-layer EmotionData constructor.
 */
fun convertEmotionData(emotionData: com.alipay.multiplatform.kmp.framework.emotion.EmotionData): com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.EmotionData{
    return com.alipay.multiplatform.kmp.widgets.antui.excutor.compose.EmotionData(
        emotionData.emojiKey,
        emotionData.isSuccess,
        emotionData.imageBitmap,
        emotionData.errorDes
    )
}
