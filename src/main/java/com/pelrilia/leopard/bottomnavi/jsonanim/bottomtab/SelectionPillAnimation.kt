/*
 * Builds the selection pill animation on LpAnimDefinition, with the repository and engine passed
 * straight through. Its spec is the base spec passed to a SelectionPillSpecPatcher together with
 * the whole data object. The play context comes from the data unchanged.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpec
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SelectionPillAnimation(
    repository: LpAnimSpecRepository,
    engine: LpAnimEngine,
) : LpAnimDefinition<SelectionPillAnimData>(
    repository = repository,
    engine = engine,
) {

    val name: String = "lp_bottom_tab_bar_selection_pill_v1"

    override val jsonName: String
        get() {
            return name
        }

    /**
     * Unlike the two transition patchers, this one is built without a runtime source, because
     * patchSpec receives the data directly.
     */
    private val specPatcher = SelectionPillSpecPatcher()

    override fun resolveSpec(
        baseSpec: LpAnimSpec,
        data: SelectionPillAnimData,
    ): LpAnimSpec {
        // Hands over the full data, so the center positions and the opacity flag are all available
        // to the patcher.
        return specPatcher.patchSpec(baseSpec, data)
    }

    override fun createPlayContext(data: SelectionPillAnimData): LpAnimPlayContext {
        return data.playContext
    }
}
