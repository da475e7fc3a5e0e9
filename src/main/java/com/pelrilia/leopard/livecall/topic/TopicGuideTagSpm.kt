/*
 * Sends exposure and click tracking events for topic guide tags through LPSpmUtil. Both public
 * methods build the same three-key parameter map from a scene id and a suggested query item,
 * differing only in the fixed SPM code and the LPSpmUtil call. The object holds no mutable state,
 * so the calls need no order.
 */
package com.pelrilia.leopard.livecall.topic

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.livecall.model.SuggestedQueryItem

/**
 * 话题引导标签 SPM 埋点（曝光与点击）
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
object TopicGuideTagSpm {

    private const val SPM_TOPIC_TAG_SHOW = "a5053.b168538.c476898"
    private const val SPM_TOPIC_TAG_CLICK = "a5053.b168538.c476898.d714375"

    private const val KEY_SCENE_ID = "scene_id"
    private const val KEY_TOPIC_ID = "topic_id"
    private const val KEY_TOPIC_TEXT = "topic_text"

    /** sceneId 为空时使用的默认场景 id */
    private const val DEFAULT_SCENE_ID = "0"

    private fun buildParams(sceneId: String, item: SuggestedQueryItem): Map<String, String> {
        // An empty scene id becomes the default, so "" is sent as "0" while "12" passes through
        // unchanged.
        val sid = sceneId.ifEmpty { DEFAULT_SCENE_ID }
        // A fresh map is built on every call, sized for its three entries.
        return HashMap<String, String>(3).apply {
            put(KEY_SCENE_ID, sid)
            put(KEY_TOPIC_ID, item.queryId)
            put(KEY_TOPIC_TEXT, item.queryContent)
        }
    }

    fun topicTagShow(sceneId: String, item: SuggestedQueryItem) {
        LPSpmUtil.expose(SPM_TOPIC_TAG_SHOW, buildParams(sceneId, item))
    }

    fun topicTagClick(sceneId: String, item: SuggestedQueryItem) {
        LPSpmUtil.click(SPM_TOPIC_TAG_CLICK, buildParams(sceneId, item))
    }
}
