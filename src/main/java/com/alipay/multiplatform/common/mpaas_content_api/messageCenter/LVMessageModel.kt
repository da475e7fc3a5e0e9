/*
 * Holds a mutable message request: a required action, a sub-action that defaults to an empty
 * string, nullable params and ext maps, and an optional callback that takes an LVMessageResponse.
 * Each private field is read or replaced only through its get/set pair, so an instance can be
 * adjusted after it is built.
 */
package com.alipay.multiplatform.common.mpaas_content_api.messageCenter

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 消息数据模型
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
class LVMessageModel (
    private var action: String,
    private var subAction: String = "",
    private var params: Map<String, Any>? = null,
    private var ext: Map<String, Any>? = null,
    private var callback: ((LVMessageResponse) -> Unit)? = null
) {
    fun getAction(): String {
        return this.action
    }

    fun setAction(action: String){
        this.action = action
    }

    /**
     * The callback is only stored here and nothing in this class calls it, so the code that
     * receives the model decides whether and when it runs.
     */
    fun getCallback(): ((LVMessageResponse) -> Unit)? {
        return this.callback
    }

    fun setCallback(callback: ((LVMessageResponse) -> Unit)?){
        this.callback = callback
    }

    fun getExt(): Map<String, Any>? {
        return this.ext
    }

    fun setExt(ext: Map<String, Any>?){
        this.ext = ext
    }

    fun getParams(): Map<String, Any>? {
        return this.params
    }

    fun setParams(params: Map<String, Any>?){
        this.params = params
    }

    fun getSubAction(): String {
        return this.subAction
    }

    fun setSubAction(subAction: String){
        this.subAction = subAction
    }
}
