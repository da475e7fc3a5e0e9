package com.pelrilia.leopard.lensdetail.listitem

/** Section title row of the lens result list. */
class TitleHeaderItem : BaseAbstractItem() {
    var itemId: String = "TitleHeaderItem"
    var title: String? = null

    override fun getId(): String = itemId
}
