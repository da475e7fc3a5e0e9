/*
 * A mutable holder for one guide task: its text, next text, colours, id, name, type and an
 * optional RPC record, with empty strings, -1 colours and null as defaults.
 */
package com.pelrilia.leopard.guide

import com.alipay.cognicore.biz.service.rpc.chat.model.QueryRecItemVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ActiveTaskInfo {
    var content: String = ""
    var endColor: Int = -1
    var nextContent: String = ""
    var rpcData: QueryRecItemVOPB? = null
    var startColor: Int = -1
    var taskId: String = ""
    var taskName: String = ""
    var taskType: String = ""
}
