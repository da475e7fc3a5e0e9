/*
 * Holds a ready-made play context for the temporary display switch animation, which hands it back
 * unchanged.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim.bottomtab

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.jsonanim.LpAnimPlayContext

@MpaasClassInfo(
  Level = "product",
  Product = "默认业务",
  BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
  ExportJarName = "api"
)
data class TemporaryDisplaySwitchAnimData(
  val playContext: LpAnimPlayContext
)
