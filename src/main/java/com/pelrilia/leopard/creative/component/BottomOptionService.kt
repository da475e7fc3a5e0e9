/*
 * Declares a ComponentService for the bottom option area: hit checks, an edit-text touch position,
 * keyboard height, and showing input. No implementation is given here.
 */
package com.pelrilia.leopard.creative.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface BottomOptionService : ComponentService {

    fun hitBottomOption()

    fun hitOutSide(): Boolean

    fun touchEditTextDown(y: Int)

    fun updateKeyboardHeightV2(height: Int)

    fun showInput()

}
