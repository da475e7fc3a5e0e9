/*
 * Defines the temporary display switch animation by its spec id and passes the repository and
 * engine on to the base definition. It builds no context of its own.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimDefinition
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimEngine
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimSpecRepository

@MpaasClassInfo(
  Level = "product",
  Product = "默认业务",
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api"
)
class TemporaryDisplaySwitchAnimation(
  repository: LpAnimSpecRepository,
  engine: LpAnimEngine
) : LpAnimDefinition<TemporaryDisplaySwitchAnimData>(
  repository = repository,
  engine = engine
) {

  /**
   * Selects which JSON spec this definition is tied to.
   */
  override val jsonName: String = ANIMATION_ID

  override fun createPlayContext(data: TemporaryDisplaySwitchAnimData): LpAnimPlayContext {
    // The caller's context is returned as is, so it must be complete before play.
    return data.playContext
  }

  companion object {
    private const val ANIMATION_ID: String = "lp_bottom_tab_bar_temporary_display_switch_v1"
  }
}
