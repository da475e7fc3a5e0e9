/*
 * Pairs the expand-hide JSON spec name with the caller's own play context and does not override
 * spec patching.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
internal class ExpandHideAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine
) : LpAnimDefinition<ExpandHideAnimData>(repository, engine) {

    /**
     * Constant spec name, distinct from the bounce-scale and chat-to-flash-app names.
     */
    override val jsonName: String = "lp_bottom_tab_bar_expand_hide_v1"

    /**
     * No context is built; the one in the data is passed through.
     */
    override fun createPlayContext(data: ExpandHideAnimData): LpAnimPlayContext = data.playContext
}
