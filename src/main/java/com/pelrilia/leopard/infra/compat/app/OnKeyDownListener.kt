/*
 * Callback contract for seeing each key-down, with its key code and KeyEvent, before the system
 * does, so a listener can consume it or pass it on.
 */
package com.pelrilia.leopard.infra.compat.app

import android.view.KeyEvent
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration"
)
interface OnKeyDownListener {
    /**
     * 在系统处理之前进行按键拦截
     * @return 返回true事件由当前OnKeyDownListener处理，否则由下一个OnKeyDownListener
     * 或系统处理
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
}
