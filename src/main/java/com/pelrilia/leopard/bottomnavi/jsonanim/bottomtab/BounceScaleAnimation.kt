/*
 * Pairs the bounce-scale JSON spec name with a play context taken straight from the caller's data;
 * unlike the chat-to-flash-app variant, resolveSpec is not overridden here.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

/**
 * Bounce-scale animation of the bottom tab bar.
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class BounceScaleAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine
) : LpAnimDefinition<BounceScaleAnimData>(repository, engine) {

    /**
     * Constant spec name, not derived from the data.
     */
    override val jsonName: String = "lp_bottom_tab_bar_bounce_scale_v1"

    /**
     * The caller's context is returned as is.
     */
    override fun createPlayContext(data: BounceScaleAnimData) = data.playContext
}
