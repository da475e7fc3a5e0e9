package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

/**
 * [FlatToNormalAnimation] 的 AnimData。
 *
 * @property playContext 播放控制上下文
 * @property transitionRuntime 本次渐变使用的 runtime 快照
 * @property capsuleBgAlphaFrom 胶囊背景 opacity 起点
 * @property capsuleBgAlphaTo 胶囊背景 opacity 终点
 * @property timeScale 动画整体时间缩放因子
 */
@MpaasClassInfo(Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product")
/**
 * When capsuleBgAlphaTo is exactly 1.0f, the opacity remap is skipped and capsuleBgAlphaFrom has
 * no effect. timeScale is passed unchanged to scale().
 */
data class FlatToNormalAnimData(
        val playContext: LpAnimPlayContext,
        val transitionRuntime: FlatNormalTransitionRuntime,
        val capsuleBgAlphaFrom: Float,
        val capsuleBgAlphaTo: Float,
        val timeScale: Float,
)
