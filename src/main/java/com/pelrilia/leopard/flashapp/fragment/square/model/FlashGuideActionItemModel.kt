/*
 * Holds one guide action item as plain strings: ids, titles, light and dark icons, a link and an
 * action type. Every field defaults to empty, so a partial payload still builds, and equality
 * compares all fields.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Ties the class to its framework bundle and exported jar.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class FlashGuideActionItemModel(

    /**
     * 子服务唯一id
     */
    val itemId: String = "",
    val itemType: String = "",

    /**
     * 子服务显示的主标题
     */
    val title: String = "",

    /**
     * 子服务显示的副标题
     */
    val subTitle: String = "",

    /**
     * 亮色模式下显示的图标
     */
    val lightIcon: String = "",

    /**
     * 暗黑模式下显示的图标
     */
    val darkIcon: String = "",

    /**
     * 关联的链接
     */
    val schema: String = "",
    val itemActionType: String = "",
) {
    companion object {
        /**
         * Becomes a public static field on the class itself, with no accessors, and starts null.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
