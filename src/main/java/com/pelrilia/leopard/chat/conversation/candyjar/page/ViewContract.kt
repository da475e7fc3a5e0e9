package com.pelrilia.leopard.chat.conversation.candyjar.page

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 公共页面契约。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ViewContract {
    /** 当前页面的布局资源 id。 */
    fun getResourseId(): Int

    /** 设置页面标题。 */
    fun setTitleBar(title: String)

    /** 接收页面加载进度。 */
    fun setOnProgressChangedListener(progress: Int)
}
