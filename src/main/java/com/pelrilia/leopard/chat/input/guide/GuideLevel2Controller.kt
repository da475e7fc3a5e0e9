package com.pelrilia.leopard.chat.input.guide

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.component.api.ComponentService

/**
 * GuideLevel2的控制器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
interface GuideLevel2Controller : ComponentService {

    /**
     * 是否呈现中
     */
    fun isShowing(): Boolean

    /**
     * 呈现
     */
    fun jump(guideInfo: GuideLevel2Info, guitemList: List<KeyboardItem>?)

    /**
     * 关闭
     */
    fun hide()

    /**
     * 是否呈现有上传推荐
     */
    fun isUploadRecommendShowing(): Boolean

    /**
     * 呈现上传推荐
     *
     * @param itemList 推荐结果列表
     */
    fun showUploadRecommend(
        itemList: List<KeyboardItem>,
        animate: Boolean = true,
        onItemClick: ((KeyboardItem) -> Unit)?
    )

    /**
     * 清除上传推荐
     */
    fun hideUploadRecommend()
}
