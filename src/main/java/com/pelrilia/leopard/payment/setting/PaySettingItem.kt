package com.pelrilia.leopard.payment.setting

/**
 * Pay setting menu item.
 */
public data class PaySettingItem(

    /**
     * Unique identifier for setting item.
     */
    val code: String,

    /**
     * Display title (e.g., "生物认证").
     */
    val title: String,

    /**
     * Subtitle / description (e.g., "指纹、刷脸支付设置").
     */
    val desc: String,

    /**
     * Alipay schema URL (e.g., "alipays://platformapi/startApp?...").
     */
    val url: String,

    /**
     * Optional group identifier for grouping.
     */
    val groupCode: String = "",

    /**
     * Whether to show red dot indicator.
     */
    val showRedDot: Boolean = false
)
