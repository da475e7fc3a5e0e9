/*
 * Component event holding a single Boolean, isFinish, with no further state or logic.
 */
package com.pelrilia.leopard.chat.input

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.framwork.ComponentEvent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LensAnimationFinishEvent(val isFinish: Boolean) : ComponentEvent {
}
