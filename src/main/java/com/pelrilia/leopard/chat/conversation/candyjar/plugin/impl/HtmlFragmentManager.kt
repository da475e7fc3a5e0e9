/*
 * Keeps one app-wide map from string keys to lists of JSON objects, plus a single optional
 * interrupt listener that onInterrupt runs; both stay in this singleton until they are cleared or
 * replaced.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object HtmlFragmentManager {
    private val htmlFragments = mutableMapOf<String, MutableList<JSONObject>>()

    private var callback: (() -> Unit)? = null

    fun getHtmlFragment(key: String): MutableList<JSONObject>? = htmlFragments[key]

    fun putHtmlFragment(key: String, list: MutableList<JSONObject>) {
        // A second put under the same key replaces the earlier list.
        htmlFragments.put(key, list)
    }

    fun setInterruptListener(callback: (() -> Unit)?) {
        this.callback = callback
    }

    fun onInterrupt() {
        this.callback?.invoke()
    }

    fun clearHtmlFragments() {
        htmlFragments.clear()
    }
}
