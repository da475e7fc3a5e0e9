/*
 * A list item holding entries, each with aliases, a description, an image and a name, next to a
 * separate raw string listStr.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
class SimilarSpecialListItem : BaseAbstractItem() {
    /**
     * Empty by default, so getId returns an empty string until a caller assigns an id.
     */
    var itemId = ""

    override fun getId(): String {
        return itemId
    }

    /**
     * listStr and list are independent fields; setting one never updates the other, so each must
     * be filled on its own.
     */
    var listStr = ""
    var list : MutableList<Item> = mutableListOf()


    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
        ExportJarName = "unknown",
        Level = "product",
        Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
    )
    /**
     * One entry of list; every field defaults to empty rather than null.
     */
    class Item{
        var alias: MutableList<String> = mutableListOf()
        var desc: String = ""
        var image: String = ""
        var name: String = ""
    }
}
