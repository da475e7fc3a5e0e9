package com.pelrilia.leopard.chat.popwindow

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 二级交互选项
 *
 * @property id 选项唯一标识符
 * @property title 选项显示标题
 * @property imageId 选项图标资源ID
 * @property isChecked 选项是否被选中
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
data class SecondaryInteractionOptionItem(
    val id: String,
    val title: String,
    val imageId: Int = 0,
    var isChecked: Boolean = false,
)
