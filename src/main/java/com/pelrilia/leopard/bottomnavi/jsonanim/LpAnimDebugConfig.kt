/*
 * Holds one nullable debug id, shared across threads.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public object LpAnimDebugConfig {
    /**
     * Volatile, so a write on one thread is seen by reads on others.
     */
    @Volatile
    public var debugId: Long? = null
}
