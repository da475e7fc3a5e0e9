package com.pelrilia.leopard.chat.input.listener

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 输入面板消息相关回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface SendMessageListener {
    /**
     * 输入面板发送消息回调
     * @param content 发送的消息内容
     * @param params 发送消息附带的参数
     */
    fun sendMessage(content: String?, params: Map<String, String>?)

    /**
     * 点击输入面板输入框
     */
    fun clickEditText(content: String?, params: Map<String, String>?)

    /**
     * 消息已由输入面板处理，默认空实现。
     */
    fun onMessageHandledByInputPanel(content: String?, params: Map<String, String>?) {}
}
