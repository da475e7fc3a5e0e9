package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.EncyclopediaResult

/** Name, foreign name and knowledge tags of the recognised object (the render copies these fields on update). */
class TitleInfoItem : BaseAbstractItem() {
    var itemId: String = "TitleInfoItem"
    var encyclopediaResult: EncyclopediaResult = EncyclopediaResult()
    var needShowAnimaiton: Boolean = false

    override fun getId(): String = itemId
}

/** The same title block, shown with its entry animation. */
class TitleInfoAnimationItem : BaseAbstractItem() {
    var itemId: String = "TitleInfoAnimationItem"
    var encyclopediaResult: EncyclopediaResult = EncyclopediaResult()
    var needShowAnimaiton: Boolean = false

    override fun getId(): String = itemId
}
