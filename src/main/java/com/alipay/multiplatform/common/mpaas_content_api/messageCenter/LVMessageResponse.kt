/*
 * Carries the result type that an LVMessageModel callback receives: a nullable success flag, a
 * nullable data map and an optional message, each read and replaced through its get/set pair.
 */
package com.alipay.multiplatform.common.mpaas_content_api.messageCenter

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 消息返回数据模型
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
data class LVMessageResponse (
    private var success: Boolean? = false,
    private var data: Map<String, Any>?=null,
    private var message: String? = null,
){
    fun getData(): Map<String, Any>? {
        return this.data
    }

    fun setData(data: Map<String, Any>?){
        this.data = data
    }

    fun getMessage(): String? {
        return this.message
    }

    fun setMessage(message: String?){
        this.message = message
    }

    /**
     * Success starts as false but is nullable, so this returns null after setSuccess(null); as a
     * data class, equals and copy use all three constructor fields.
     */
    fun getSuccess(): Boolean? {
        return this.success
    }

    fun setSuccess(success: Boolean?){
        this.success = success
    }
}
