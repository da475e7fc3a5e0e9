/*
 * Holds one message-center event: a required type string plus optional payload and ext maps, all
 * reassignable after construction.
 */
package com.alipay.multiplatform.common.mpaas_content_api.messageCenter

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Both maps default to null rather than empty, so readers must null-check them.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
class LVEventModel(eventType: String, payload: Map<String, Any>? = null, ext: Map<String, Any>? = null) {
    // eventType: 事件类型
    var eventType: String = eventType
    // payload: 事件层级数据
    var payload: Map<String, Any>? = payload
    // ext: 用户态数据
    var ext: Map<String, Any>? = ext
}
