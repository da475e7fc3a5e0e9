/*
 * Holds one process-wide invoke id that generate replaces with lp_invoke_, the current epoch
 * milliseconds and four random hex digits; until generate first runs, both getters return an empty
 * string.
 */
package com.pelrilia.leopard.infra.monitor.api.session

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.random.Random

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public object InvokeSessionId {
    /**
     * Volatile so an id written by generate on one thread is seen by getters on other threads.
     */
    @Volatile
    private var ID: String = ""

    /**
     * 生成调用会话Id
     */
    public fun generate() {
        ID = "lp_invoke_${System.currentTimeMillis()}_${randomHex(4)}"
    }

    public fun getID(): String {
        return ID
    }

    @JvmStatic
    public fun getId(): String {
        return ID
    }

    public fun randomHex(len: Int): String {
        return (1..len).map { "0123456789abcdef".random(Random.Default) }.joinToString("")
    }
}
