/*
 * Turns a chat result into list items for the lens detail page. When the page is not an AMA or
 * fun-fact page, it leaves all the work to the base GRPCDataManager. Otherwise it may put a title
 * header first, built by LensDetailItemFactory from the result's customData. For a loading-role
 * result it returns only that header and skips the base items.
 */
package com.pelrilia.leopard.lensdetail.datamanager

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.chat.conversation.service.modelmanager.GRPCDataManager
import com.pelrilia.leopard.chat.lui.api.LuiItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.lensdetail.ui.factory.LensDetailItemFactory
import com.pelrilia.leopard.lensdetail.ui.factory.UiItemFactory
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName="unknown", Level="product", Product=":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailGRPCDataManager(
        private val isAmaOrFunFact: Boolean,
        private val multiResult: Boolean,
        ) : GRPCDataManager() {

    private val logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LensDetailGRPCDataManager")
    private val uiItemFactory = mutableMapOf<String, UiItemFactory>()
    /**
     * Math.random() is in [0, 1), so this gives a value from 0 to 99999. It is picked once per
     * manager and passed to every header it builds.
     */
    private var imageIndex = (100000 * Math.random()).toInt()

    init {
        // addItem looks the factory up under this same key with !!. A different key here would
        // make that lookup throw.
        uiItemFactory["LensDetailItemFactory"] = LensDetailItemFactory()
    }

    override fun addItem(grpcItem: ChatItem, data: ChatResult): List<LuiItem> {
        if (!isAmaOrFunFact) {
            return super.addItem(grpcItem, data)
        }

        val items = mutableListOf<LuiItem>()
        val itemFactory = uiItemFactory["LensDetailItemFactory"]

        // For a missing key, toString() on null gives the text "null" rather than null, which is
        // why the check below compares against "null".
        val queryContent = data.customData["queryContent"].toString()
        if (!TextUtils.isEmpty(queryContent) && "null" != queryContent) {
            // These three values are not checked, so an absent key shows up as the text "null" in
            // the log and the header.
            val category = data.customData["category"].toString()
            val intentId = data.customData["intentId"].toString()
            val queryIcon = data.customData["queryIcon"].toString()
            logger.info("addItem isLoadingType intentId $intentId category $category queryContent=$queryContent")

            val createTitleQueryItem = itemFactory!!.createSyncTitleHeaderItem(queryContent, queryIcon, imageIndex, false)
            items.add(createTitleQueryItem)
        }

        // A loading result returns only the header, or an empty list if there was no query. Base
        // items are added only for results that are not loading.
        if (isLoadingType(data)) return items

        items.addAll(super.addItem(grpcItem, data))
        return items
    }

    /**
     * This is true only when the role string exactly equals the LOADING enum's toString() text.
     */
    fun isLoadingType(data: ChatResult) = data.role == Role.LOADING.toString()
}
