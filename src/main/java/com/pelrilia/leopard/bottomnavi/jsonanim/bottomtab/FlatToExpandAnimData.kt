/*
 * Immutable value holding what one flat-to-expand playback needs: the play context that
 * FlatToExpandAnimation hands to the engine unchanged, and the BackMiniCapsuleTransitionRuntime
 * snapshot.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

/**
 * [FlatToExpandAnimation] 的 AnimData。
 *
 * @property playContext 播放控制上下文
 * @property transitionRuntime 本次渐变使用的 runtime 快照
 */
@MpaasClassInfo(Product = "\u9ed8\u8ba4\u4e1a\u52a1",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product")
/**
 * Being a data class, equality, hashCode and copy cover both properties.
 */
data class FlatToExpandAnimData(
        val playContext: LpAnimPlayContext,
        val transitionRuntime: BackMiniCapsuleTransitionRuntime,
)
