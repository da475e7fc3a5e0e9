package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Equality covers all six fields because this is a data class. initialValue and targetValue mean
 * different things per typeToken, as the ranges listed below show, so check the type before
 * reading them.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
data class AUAnimatedToken(
    val typeToken: AUAnimatedTypeToken,
    val timeToken: AUAnimatedTimeToken,
    val curveToken: AUAnimatedCurveToken,
    // 动画起始值，对应值可以参考一些常量设置如下：
    // 淡入淡出（FADE）：透明度0.0 ~ 1.0
    // 缩放（SCALE）：0.0 ~ 1.0
    // dialog（DIALOG）：0.0 ~ 1.0
    // 遮罩（MASK）：0.0 ~ 0.5
    // 水平移动（HORIZONTAL_MOVE）：X 轴偏移距离，单位 px
    // 垂直移动（VERTICAL_MOVE）：Y 轴偏移距离，单位 px
    val initialValue: Float = 0F,
    // 动画目标值，对应值可以参考一些常量设置如下：
    // 淡入淡出（FADE）：透明度0.0 ~ 1.0
    // 缩放（SCALE）：0.0 ~ 1.0
    // dialog（DIALOG）：0.0 ~ 1.0
    // 遮罩（MASK）：0.0 ~ 0.5
    // 水平移动（HORIZONTAL_MOVE）：X 轴偏移距离，单位 px
    // 垂直移动（VERTICAL_MOVE）：Y 轴偏移距离，单位 px
    val targetValue: Float = 0F,
    // 动画缩放还原偏移点，范围 [0.0, 1.0]，默认值 0.5，代表正中心
    // 0.8 代表 x/width = 0.8, 或 y/height = 0.8 点，通常在底部落缩放从 0.8 开始
    val scaleOffset: Float = 0.5f
) {
    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null;

    }

}
