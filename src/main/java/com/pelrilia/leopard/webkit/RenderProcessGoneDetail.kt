/*
 * Exposes two queries, didCrash and rendererPriorityAtExit; implementers supply both values and
 * callers only read them.
 */
package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
interface RenderProcessGoneDetail {
    fun didCrash(): Boolean

    fun rendererPriorityAtExit(): Int
}
