/*
 * Plain holder for a thread's name and id, serialized with kotlinx.serialization; both fields
 * start out null.
 */
package com.alipay.multiplatform.common.mpaas_teclability_bridge.data

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "unknown", Level = "base-component", Product = "API\u670d\u52a1")
class ThreadInfo {

    var threadName: String? = null

    /**
     * Kept as a nullable Long, so an unknown id stays null rather than zero.
     */
    var threadId: Long? = null

}
