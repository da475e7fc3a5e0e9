package com.alipay.multiplatform.kmp.framework.utils

import android.os.Bundle
import com.alipay.multiplatform.kmp.framework.event.EventUtils

object Utils {
    /** The start params of a KMP app as a map, nested Bundles as maps (EventUtils.bundleToMap); null gives an empty map. */
    @JvmStatic
    fun transferBundleToMap(bundle: Bundle?): Map<String, Any?> = bundle?.let { EventUtils.bundleToMap(it) } ?: emptyMap()
}
