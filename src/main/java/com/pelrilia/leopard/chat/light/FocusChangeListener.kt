/*
 * Callback for focus state machine changes, receiving the state before and after each handled
 * event; the two may be the same value.
 */
package com.pelrilia.leopard.chat.light

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
interface FocusChangeListener {
    fun onStateChanged(oldState: ViewFocusedState, newState: ViewFocusedState)
}
