package com.alipay.xui.monitor.track.api.model

import com.alipay.xui.monitor.track.api.constant.QUERY_TYPE
import com.alipay.xui.monitor.track.api.constant.STATUS
import java.util.concurrent.CopyOnWriteArrayList

/** Track of one query (session and chat): its status, error and the modules it passed. */
class XTrack(val sessionId: String, var sceneCode: String?, var userId: String?) {
    var chatId: String? = null
    var queryType: QUERY_TYPE? = null
    var status: STATUS? = null
    var errCode: Int = 0
    var errMsg: String? = null
    var modules: MutableList<TrackModule> = CopyOnWriteArrayList()

    /** Copy whose modules are copied too, so later changes to this track don't reach it. */
    fun copy(): XTrack = XTrack(sessionId, sceneCode, userId).also {
        it.chatId = chatId
        it.queryType = queryType
        it.status = status
        it.errCode = errCode
        it.errMsg = errMsg
        it.modules = modules.mapTo(CopyOnWriteArrayList()) { m -> m.copy() }
    }

    /** The track as a map for the report, leaving out unset values. */
    fun toFilteredMap(): Map<String, Any> {
        val map = LinkedHashMap<String, Any?>()
        map["sessionId"] = sessionId
        map["chatId"] = chatId
        map["sceneCode"] = sceneCode
        map["userId"] = userId
        map["queryType"] = queryType?.value
        map["status"] = status?.value
        map["errCode"] = errCode.takeIf { it != 0 }
        map["errMsg"] = errMsg?.takeIf { it.isNotEmpty() }
        map["modules"] = modules.takeIf { it.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        return map.filterValues { it != null } as Map<String, Any>
    }
}
