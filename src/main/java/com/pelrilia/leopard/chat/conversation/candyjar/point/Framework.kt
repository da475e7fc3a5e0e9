/*
 * Groups two lifecycle pointcut interfaces, one for setup and one for readiness; each extends the
 * Pointcut marker with a single no-argument hook.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.point

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface Framework {
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface OnSetupPointcut: Pointcut {
        fun onSetup()
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface OnReadyPointcut: Pointcut {
        fun onReady()
    }
}
