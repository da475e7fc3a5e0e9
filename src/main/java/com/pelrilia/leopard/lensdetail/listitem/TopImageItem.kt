package com.pelrilia.leopard.lensdetail.listitem

/** The photo at the top of the result: a client base64 image, else the uploaded image id. */
class TopImageItem : BaseAbstractItem() {
    var itemId: String = "TopImageItem"
    var clientImageUrl: String? = null
    var imageId: String? = null

    override fun getId(): String = itemId
}
