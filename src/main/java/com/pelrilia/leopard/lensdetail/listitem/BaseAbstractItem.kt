/*
 * Adds a skeleton flag to the chat list item base, so every detail item shares it.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.core.AbstractItem

/**
 * 子组件基类
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
abstract class BaseAbstractItem : AbstractItem() {

    /**
     * Defaults to false, so an item counts as non-skeleton unless this is set.
     */
    var isSkeleton: Boolean = false
}
