/*
 * Holds string keys for four flash app page steps, with each constant's value equal to its own
 * name, so it can be compared or logged as-is.
 */
package com.pelrilia.leopard.utils

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
object FlashAppStepConstants {
    /**
     * 主聊天页
     */
    const val MAIN_CHAT = "MAIN_CHAT"

    /**
     * 小程序列表页
     */
    const val FLASH_APP_LIST_PAGE = "FLASH_APP_LIST_PAGE"

    /**
     * 小程序详情页
     */
    const val FLASH_APP_DETAIL_PAGE = "FLASH_APP_DETAIL_PAGE"

    /**
     * 小程序分享页
     */
    const val FLASH_APP_SHARE_PAGE = "FLASH_APP_SHARE_PAGE"
}
