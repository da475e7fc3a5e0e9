/*
 * Holds one sub-tab's id, label and icon URLs. All fields default to empty strings and isEnable
 * defaults to true, so subclasses control enablement by overriding it.
 */
package com.pelrilia.leopard.bottomnavi.config

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * 首页子Tab配置项
 * 使用 @Keep 注解，防止在代码混淆时被移除
 */
@Keep
open class SubTabConfigItem {

    var tabId: String = ""

    var name: String = ""

    var imgUrl: String = ""

    var selectedImgUrl: String = ""


    /**
     * 判断当前Tab是否启用
     * 子类可以重写此方法来实现不同的启用判断逻辑
     */
    open fun isEnable(): Boolean = true

    /**
     * Calls isEnable, so a subclass prints its own result.
     */
    override fun toString(): String {
        return "SubTabConfigItem(tabId='$tabId', name='$name', isEnable=${isEnable()})"
    }
}
