package com.pelrilia.leopard.person

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

/**
 * 个人中心卡片数据模型
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class PersonalInfoConfigModel : Serializable {

    /**
     * 卡片标题
     */
    var title: String = ""

    /**
     * 首页卡片的副文本描述
     */
    var desc: String = ""

    /**
     * 隐藏首页卡片右箭头
     */
    var hiddenRightArrow: Boolean = false

    /**
     * 首页卡片：控制开关的key
     */
    var switchUserKey: String = ""

    /**
     * 首页卡片：控制状态的key
     */
    var statusUserKey: String = ""

    /**
     * 页面名称
     */
    var page: String = ""

    /**
     * 跳转链接
     */
    var schema: String = ""

    /**
     * 跳转链接参数
     */
    var params: Map<String, String> = emptyMap()

    /**
     * 左下角 mda 埋点
     */
    var leftBottomRef: Map<String, String> = emptyMap()
}
