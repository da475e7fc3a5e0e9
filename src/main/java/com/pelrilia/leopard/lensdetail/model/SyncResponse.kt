package com.pelrilia.leopard.lensdetail.model

import java.io.Serializable

/**
 * One answer chunk pushed over sync for a lens detail query (parsed with fastjson from the sync
 * message); hasNext stays true until the last chunk. cache, queryContent and queryIcon are set
 * locally when an earlier result is replayed.
 */
class SyncResponse : Serializable {
    var success: Boolean = true
    var hasNext: Boolean = false
    var chatSessionId: String? = null
    var chatQueryId: String? = null
    var entityId: String? = null
    var content: String = ""
    var answerStatus: String? = null
    var refList: List<BizContentReference>? = null
    var imgList: MutableList<SyncImage>? = null
    var memo: String? = null
    var cache: Boolean = false
    var queryContent: String = ""
    var queryIcon: String? = null
}
