/*
 * Callback contract for a component that wants the first say on a back press, ahead of later
 * listeners and the system.
 */
package com.pelrilia.leopard.infra.compat.app

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration"
)
interface OnBackPressedListener {
    /**
     * 返回按钮拦截
     * @return false表示不拦截事件，应该由下一个OnBackPressedListener或系统处理；
     * true表示拦截事件，由当前OnBackPressedListener处理。
     */
    fun onBackPressed(): Boolean
}
