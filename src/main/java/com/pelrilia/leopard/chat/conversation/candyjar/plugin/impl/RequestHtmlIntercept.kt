/*
 * Before the request is sent, sets the outgoing ChatReqPB's scene, query and queryType to the
 * values captured at startHtmlRequest. HtmlAsyncRequest may then replace the app id and version in
 * bench mode.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryImpl
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RequestHtmlIntercept(private val scene: String, private val query: String, private val queryType: String) :
    SingleGRPCRepositoryImpl.PbIntercept {

    override fun onIntercept(request: ChatReqPB) {
        request.sceneCode = scene
        request.query = query
        request.queryType = queryType

        // Runs after the fields above are set and changes only the params entries.
        HtmlAsyncRequest.overrideEvaluateAppInfoIfNeeded(request)
    }
}
