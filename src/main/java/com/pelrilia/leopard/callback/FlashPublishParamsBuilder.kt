package com.pelrilia.leopard.callback

import com.pelrilia.leopard.appwall.AppFlashDetailActivity

/** Route params of the publish page, filled from the detail page's flash app. */
class FlashPublishParamsBuilder(private val activity: AppFlashDetailActivity) : (MutableMap<String, String>) -> Unit {
    override fun invoke(params: MutableMap<String, String>) {
        val values = HashMap<String, Any>()
        AppFlashDetailActivity.fillPublishParams(activity, values)
        values.forEach { (key, value) -> params[key] = value.toString() }
    }
}
