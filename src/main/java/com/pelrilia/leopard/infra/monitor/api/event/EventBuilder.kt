/*
 * Mutable holder that the event closure fills and sendEvent reads; any field left unset is sent
 * with its default, such as biz type explore and level 2.
 */
package com.pelrilia.leopard.infra.monitor.api.event

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class EventBuilder {
    var params: JSONObject? = null
    var eventId: String = ""
    var bizType: String = "explore"
    var level: Int = 2
}
