package com.pelrilia.leopard.sp

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.sp.GlobalKv

/**
 * Push-permission guide state: per-scene daily buckets ("<scene>_start" date, "<scene>_count" shows), the last show
 * per scene and the system request / reject / home-dismiss times.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object PushAuthGuideSp : GlobalKv("push_auth_guide") {
    fun bucketStart(scene: String): String = kv.getString("${scene}_start")
    fun bucketCount(scene: String): Int = kv.getInt("${scene}_count", 0)

    fun saveBucket(scene: String, startDate: String, count: Int) {
        kv.putString("${scene}_start", startDate)
        kv.putInt("${scene}_count", count)
    }
}
