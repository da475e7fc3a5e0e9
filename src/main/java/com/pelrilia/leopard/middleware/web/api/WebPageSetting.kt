/*
 * Holds the options for opening one web page (its url, cache mode, domain and display settings) as
 * a plain mutable bean that implements Serializable, so it can be stored or passed as one
 * serialized object.
 */
package com.pelrilia.leopard.middleware.web.api

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class WebPageSetting: Serializable {
    companion object {
        /**
         * Null unless set from outside; nothing in this class reads it.
         */
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null

        /**
         * The LOAD_ constants are the values meant for cacheMode, and LOAD_NO_CACHE equals
         * cacheMode's default of 0.
         */
        const val LOAD_NO_CACHE = 0

        const val LOAD_CACHE_ONLY_MEMORY = 1

        const val LOAD_CACHE = 2

        const val LOAD_CACHE_ELSE_NETWORK = 3
    }

    /**
     * 背景色
     */
    var backgroundColor: String? = null

    /**
     * 缓存方式
     */
    var cacheMode: Int = 0

    /**
     * 指定域名，不指定就是"*"
     */
    var domain: String = "*"

    /**
     * 全屏显示
     */
    var fullscreen: Boolean = false

    /**
     * 共享的缓存目录名
     */
    var shareCacheDirs: List<String>? = null

    /**
     * 要显示的提示语
     */
    var tip: String? = null

    /**
     * 标题背景色
     */
    var titleBarColor: String? = null

    /**
     * 要打开页面的url
     */
    var url: String = ""

    /**
     * 动画名称
     */
    var windowAnimation: String? = null

    var isDarkMode: Boolean = false

    var isTrusted: Boolean = false
}
