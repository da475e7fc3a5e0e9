/*
 * Callback with five Boolean flags of the same type, so callers must keep the argument order,
 * since swapping two still compiles.
 */
package com.pelrilia.leopard.chat.input.listener

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface IivVideoClickListener {
    fun onIvVideoClicked(enableHalfDuplexMode1130: Boolean, enableHalfDuplexMode1130RememberAmaState: Boolean, enableLiveAutoAma: Boolean, enableTranslate: Boolean, enableImagination: Boolean)
}
