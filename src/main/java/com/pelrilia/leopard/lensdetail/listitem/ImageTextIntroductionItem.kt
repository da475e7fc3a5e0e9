/*
 * Models an image-and-text item: a list of image strings plus title and content pairs stored in
 * ResultModel. ResultModel is Serializable, so its entries can be written with Java serialization.
 */
package com.pelrilia.leopard.lensdetail.listitem

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

/**
 * 图文介绍组件
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class ImageTextIntroductionItem : BaseAbstractItem() {

    override fun getId(): String {
        return this.itemId
    }
    /**
     * Private, so only code inside this class can change the id that getId returns.
     */
    private var itemId = ""
    /**
     * Both lists start empty rather than null.
     */
    var imgList: List<String> = ArrayList()

    var list: List<ResultModel> = ArrayList()


    /**
     * 图+文组件
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
    class ResultModel : Serializable {

        // Both fields default to empty strings.
        var title = ""
        var content = ""

    }
}
