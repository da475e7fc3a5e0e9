package com.alipay.multiplatform.common.mpaas_teclability_bridge.data

import kotlinx.serialization.Serializable

/** One badge of a BadgeSpaceInfo, the fields of the badge SDK's BadgeInfo (com.alipay.mobile.badgesdk.api.model). */
@Serializable
class BadgeInfo {
    var objectId: String? = null
    var widgetId: String? = null
    var spaceCode: String? = null
    var content: String? = null
    var priority: Int = 0
    var extInfo: Map<String, String>? = null
    var logExtInfo: Map<String, String>? = null
}
