/*
 * Builds page models from a ContentQueryResultPB content query result, one converter each for
 * favorited, praised and published lists. Each converter copies hasMore (null becomes false) and
 * extInfo, then keeps only the cards whose templateId is in a whitelist read from SquareDataHelper
 * config, with a fixed default. Each kept card is wrapped in the matching item type, and its
 * cardInfo comes from AppCardItem.convertToCardInfo. All converters share one companion logger,
 * and all log the whitelist once per call. Only the favorited converter also copies lastIndex.
 */
package com.pelrilia.leopard.flashApp.fragment.record.base.model

import android.support.annotation.Keep
import com.alipay.cognicore.biz.service.rpc.content.result.ContentQueryResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.model.FavoritedPostAppCardPage
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.praise.model.PraiseAppCardPage
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardItem
import com.pelrilia.leopard.flashApp.fragment.record.publish.model.PublishAppCardPage
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * @Desc 普通小码页面，包含的多个普通小码信息聚合
 */
@Keep
abstract class AppCardPage : CardPage {
    companion object {
        /**
         * Shared by all three converters and convertMapString. Every log line carries the
         * "AppCardPage" tag.
         */
        private val logger = ServiceLoader.findGlobalService(Logger::class).tag("AppCardPage")

        /**
         * A null lastIndex becomes "", and a null hasMore becomes false. The whitelist key is
         * LP_FAVORITE_TEMPLATEID_WL, with ["myFavoriteFlashAppItem"] as the default.
         */
        fun toFavoritedPostPage(resultPB: ContentQueryResultPB): FavoritedPostAppCardPage {
            val page = FavoritedPostAppCardPage().also {
                it.hasMore = resultPB.hasMore ?: false
                it.lastIndex = resultPB.lastIndex ?: ""
                it.extInfo = convertMapString(resultPB.extInfo)
                // takeIf turns an empty list into null, so a null list and an empty list both
                // reach the elvis warning. In both cases the page keeps an empty cardItemList.
                resultPB.contentCardList?.takeIf { cardList -> cardList.isNotEmpty() }?.also { cardList ->
                    val templateIdWL = SquareDataHelper.getConfigList("LP_FAVORITE_TEMPLATEID_WL",
                        listOf("myFavoriteFlashAppItem"))
                    logger.info("convert2FavoritedPostAppCardPage whitelist=$templateIdWL")
                    cardList.forEach { contentCard ->
                        if (!templateIdWL.contains(contentCard?.templateId)) {
                            this@Companion.logger.warn(
                                "convert2FavoritedPostAppCardPage " +
                                    "templateId invalid, templateId=${contentCard?.templateId}, " +
                                    "contentId=${contentCard?.contentId}")
                            // Acts like continue: it skips only this card. For example, with
                            // whitelist ["myFavoriteFlashAppItem"], a card with templateId "other"
                            // is dropped and later cards are still checked. A null card gives a
                            // null templateId, so it is dropped here unless the whitelist holds
                            // null. Otherwise it would reach the !! below.
                            return@forEach
                        }
                        // Items are appended in the order the result lists them, so the page keeps
                        // the server order minus the filtered cards.
                        it.cardItemList.add(
                            FavoritedPostAppCardItem().also { favoritedPostAppCardItem ->
                                favoritedPostAppCardItem.cardInfo =
                                    AppCardItem.convertToCardInfo(contentCard!!)
                            })
                    }
                } ?: Companion.logger.warn(
                    "convert2FavoritedPostAppCardPage resultPB.contentCardList is empty")
            }

            return page
        }

        /**
         * A null map gives an empty MapString. Entries with a null key or a null value are logged
         * and left out. For example, {a=1, b=null} yields only the entry a=1, and entries keep the
         * source map's iteration order.
         */
        fun convertMapString(map: MapStringString?): MapString {
            val mapString = MapString().apply {
                map?.entries?.forEach { entry ->
                    if (entry.key != null && entry.value != null) {
                        entries.add(MapStringEntity(entry.key, entry.value))
                    } else {
                        Companion.logger.warn(
                            "convert2MapString invalid key or value is null " +
                                "key: ${entry.key} value: ${entry.value}")
                    }
                }
            }
            return mapString
        }

        /**
         * Same flow as toFavoritedPostPage, but it uses LP_PRAISE_TEMPLATEID_WL (default
         * ["myPraiseFlashAppItem"]) and builds PraiseAppCardItem entries. lastIndex is not set
         * here.
         */
        fun toPraisePage(resultPB: ContentQueryResultPB): PraiseAppCardPage {
            val page = PraiseAppCardPage().also {
                it.hasMore = resultPB.hasMore ?: false
                it.extInfo = convertMapString(resultPB.extInfo)
                resultPB.contentCardList?.takeIf { cardList -> cardList.isNotEmpty() }?.also { cardList ->
                    val templateIdWL =
                        SquareDataHelper.getConfigList("LP_PRAISE_TEMPLATEID_WL",
                            listOf("myPraiseFlashAppItem"))
                    logger.info("convert2PraiseAppCardPage whitelist=$templateIdWL")
                    cardList.forEach { contentCard ->
                        if (!templateIdWL.contains(contentCard?.templateId)) {
                            Companion.logger.warn(
                                "convert2PraiseAppCardPage " +
                                    "templateId invalid, templateId=${contentCard?.templateId}, " +
                                    "contentId=${contentCard?.contentId}")
                            return@forEach
                        }
                        it.cardItemList.add(
                            PraiseAppCardItem().also { praiseAppCardItem ->
                                praiseAppCardItem.cardInfo =
                                    AppCardItem.convertToCardInfo(contentCard!!)
                            })
                    }
                } ?: logger.warn(
                    "convert2PraiseAppCardPage resultPB.contentCardList is empty")
            }

            return page
        }

        /**
         * Same flow as toFavoritedPostPage, but it uses LP_PUBLISH_TEMPLATEID_WL (default
         * ["myPublishFlashAppItem"]) and builds PublishAppCardItem entries. lastIndex is not set
         * here.
         */
        fun toPublishPage(resultPB: ContentQueryResultPB): PublishAppCardPage {
            val page = PublishAppCardPage().also {
                it.hasMore = resultPB.hasMore ?: false
                it.extInfo = convertMapString(resultPB.extInfo)
                resultPB.contentCardList?.takeIf { cardList -> cardList.isNotEmpty() }?.also { cardList ->
                    val templateIdWL = SquareDataHelper.getConfigList("LP_PUBLISH_TEMPLATEID_WL",
                        listOf("myPublishFlashAppItem"))
                    logger.info("convert2PublishAppCardPage whitelist=$templateIdWL")
                    cardList.forEach { contentCard ->
                        if (!templateIdWL.contains(contentCard?.templateId)) {
                            logger.warn(
                                "convert2PublishAppCardPage " +
                                    "templateId invalid, templateId=${contentCard?.templateId}, " +
                                    "contentId=${contentCard?.contentId}")
                            return@forEach
                        }
                        it.cardItemList.add(
                            PublishAppCardItem().also { publishAppCardItem ->
                                publishAppCardItem.cardInfo =
                                    AppCardItem.convertToCardInfo(contentCard!!)
                            })
                    }
                } ?: logger.warn(
                    "convert2PublishAppCardPage resultPB.contentCardList is empty")
            }

            return page
        }
    }

    /**
     * Each concrete page supplies its own type value. The shared list, hasMore and extInfo fields
     * below are filled by the converters above.
     */
    abstract val cardPageType: Long

    /**
     * 列表内容
     */
    var cardItemList = mutableListOf<AppCardItem>()

    /**
     * 是否有更多数据
     */
    var hasMore: Boolean = false

    /**
     * 扩展信息
     */
    var extInfo = MapString()
}
