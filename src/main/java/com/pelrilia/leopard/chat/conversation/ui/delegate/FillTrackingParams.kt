/*
 * Copies one footer item's identifiers into a tracking-argument map supplied by the caller. It
 * works as a plain function value and overwrites any keys of the same name already in the map.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.id

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FillTrackingParams(
    private val item: FooterListItem
) : (MutableMap<String, String>) -> Unit {
    override fun invoke(trackArgs: MutableMap<String, String>) {
        // A missing section, or a missing id, gives an empty string rather than leaving the key
        // out, so each call sets all four keys.
        trackArgs["sectionId"] = item.section?.id ?: ""
        trackArgs["serverTraceId"] = item.traceId
        trackArgs["queryId"] = item.queryId
        trackArgs["sceneCode"] = item.sceneCode
    }
}
