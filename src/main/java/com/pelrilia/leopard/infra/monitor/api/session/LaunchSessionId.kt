/*
 * Fixes one launch id, lp_launch_ plus epoch milliseconds and four random hex digits, computed
 * once when the object is initialized and unchanged afterwards.
 */
package com.pelrilia.leopard.infra.monitor.api.session

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.random.Random

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public object LaunchSessionId {
    @JvmField
    val ID: String = "lp_launch_${System.currentTimeMillis()}_${LaunchSessionId.randomHex(len = 4)}"

    /**
     * Picks len characters independently from the 16 hex digits; len 4 gives strings like 3fa0,
     * and zero or negative len gives an empty string.
     */
    public fun randomHex(len: Int): String {
        return (1..len).map { "0123456789abcdef".random(Random.Default) }.joinToString("")
    }
}
