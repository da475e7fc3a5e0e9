package com.pelrilia.leopard.lensdetail.listitem

/** Header of a follow-up (sync) answer: the question text, its icon and the image it is about. */
class SyncTitleHeaderItem : BaseAbstractItem() {
    var itemId: String = "SyncTitleHeaderItem"
    var title: String? = null
    var icon: String? = null
    var index: Int = 0

    override fun getId(): String = itemId
}
