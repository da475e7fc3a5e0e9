/*
 * Turns one page of square feed results into the ordered list of items to render. Each source
 * object in the result goes either to FlashGuideTopItemConvert or through every matching converter
 * in the lazily supplied converter list. Each item produced gets request-level fields such as
 * status text, absolute index and the paged-feed flag, plus a rebuilt spm info map. A finish
 * marker is appended when a successful, unfinished, non-paged feed reports no more pages, and
 * converter exceptions are logged and the source skipped.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model.convert

import com.pelrilia.leopard.square.SquareItemDataSupplier
import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.data.SquareDataHelper
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.DataConvert
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.DividerItemConvert
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.FlashAppItemConvert
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.FlashGuideTopItemConvert
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.MenuItemConvert
import com.pelrilia.leopard.flashApp.fragment.square.data.convert.NoteItemConvert
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.flashApp.fragment.square.model.DataItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FinishItem
import com.pelrilia.leopard.flashApp.fragment.square.model.FlashAppItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object SquareItemDataConvert : ItemDataConvert<DataResult, ArrayList<DataItem>> {

    /**
     * Shared by every call, since this is a singleton object.
     */
    private val logger: Logger = ServiceLoader.findGlobalService<Logger>(Logger::class).tag("SquareItemDataConvert")

    // Converters ordered by priority
    @Suppress("UNCHECKED_CAST")
    private val converters: List<DataConvert> by lazy(SquareItemDataSupplier() as () -> List<DataConvert>)

    /** The converter list, built on first use (square piece). */
    @JvmStatic
    fun defaultConverters(): List<DataConvert> = listOf(
        DividerItemConvert,
        NoteItemConvert,
        FlashAppItemConvert,
        MenuItemConvert
    ).sortedBy { it.getPriority() }

    /**
     * Output order follows data.list, and within one source follows the converter list order.
     */
    fun convertItems(data: DataResult, renderSize: Int): ArrayList<DataItem> {
        val list = ArrayList<DataItem>()
        // Rank counts only FlashAppItem results, starting from the page's start index; with
        // startIndex 20, the first two app items get ranks 20 and 21.
        var rank = data.request.startIndex

        data.list.forEachIndexed { index, source ->
            val isSquareTemplate = isSquareTemplateAt(data, index)
            // Guide-top sources take this branch only, so they never pass through the general
            // converters, never get a rank and never go through applyDataInfo.
            if (FlashGuideTopItemConvert.supports(source)) {
                convertItem(FlashGuideTopItemConvert, data, source)?.let { fold ->
                    fold.statusText = data.request.statusText
                    fold.index = index + data.request.startIndex
                    fold.selected = data.request.squarePagedFeedExp
                    fold.metadata.source = fold.action
                    // A failure while parsing spmSource or from the non-null assertion is only
                    // logged; the item is still added with the rest of its fields set.
                    try {
                        val map: MutableMap<String?, Any?> =
                            JSON.parseObject(fold.spmInfo?.spmSource ?: "")!!
                        map["scene"] = fold.metadata.scene
                        map["pos"] = fold.index.toString()
                        map["visit_id"] = fold.statusText
                        map["feed_tab"] = data.request.feedTab
                        map["square_paged_feed_exp"] = data.request.squarePagedFeedExp.toString()
                        fold.metadata.spmInfo = map.toString()
                    } catch (e: Exception) {
                        logger.error("spmInfo parse error", e)
                    }
                    list.add(fold)
                }
            } else {
                // False only for cached data at index 0; for fresh data every index may render a
                // divider.
                val renderDivider = (data.fromCache && index != 0) || !data.fromCache
                // The divider is also dropped at a position where isSquareTemplateAt holds, namely
                // index 1 after a default-template first card.
                val shouldRenderDivider = renderDivider && !isSquareTemplate
                // Every supporting converter runs, so one source can yield several items, for
                // example a divider followed by its content item.
                converters.forEach { converter ->
                    if (converter.supports(source) && (converter != DividerItemConvert || shouldRenderDivider)) {
                        convertItem(converter, data, source)?.let {
                            it.statusText = data.request.statusText
                            it.index = data.request.startIndex + index
                            it.selected = data.request.squarePagedFeedExp
                            if (it is FlashAppItem) {
                                // Post-increment: the item takes the current rank and the counter
                                // moves on for the next app item.
                                val currentRank = rank++
                                it.rank = currentRank
                            }
                            it.metadata.source = it.action
                            applyDataInfo(data, it)

                            //补充source信息， 1.data channel 2. square_paged_feed_exp
                            try {
                                val map: MutableMap<String?, Any?> =
                                    JSON.parseObject(it.spmInfo?.spmSource ?: "")!!
                                map["scene"] = it.metadata.scene
                                map["pos"] = it.index.toString()
                                map["visit_id"] = it.statusText
                                map["feed_tab"] = data.request.feedTab
                                map["square_paged_feed_exp"] = data.request.squarePagedFeedExp.toString()
                                it.metadata.spmInfo = map.toString()
                            } catch (e: Exception) {
                                logger.error("spmInfo parse error", e)
                            }
                            list.add(it)
                        }
                    }
                }
            }
        }

        // Paged-feed mode never gets a finish item, and neither does a failed or already finished
        // result.
        if (!data.finished && data.success && !data.hasMore && !data.request.squarePagedFeedExp) {
            logger.info("SquareItemDataConvert hasMore false")
            list.add(FinishItem().apply {
                this.selected = data.request.squarePagedFeedExp
            })
        }

        return list
    }

    /**
     * Only index 1 can match, and it is decided by the first element: true when that element is a
     * ContentCardItemVOPB whose template id, with null read as empty, equals the default template
     * id.
     */
    private fun isSquareTemplateAt(data: DataResult, position: Int): Boolean {
        if (position == 1) {
            val cardItemVOPB = data.list.firstOrNull() as? ContentCardItemVOPB
            if (cardItemVOPB != null) {
                return (cardItemVOPB.templateId ?: "") == SquareDataHelper.getDefaultTemplateId()
            }
        }
        return false
    }

    /**
     * Unlike isSquareTemplateAt, this checks the card at the given position itself, and returns
     * false when the position is past the end of the list.
     */
    fun isSquareTemplateItem(data: DataResult, position: Int): Boolean {
        if (data.list.size > position) {
            val cardItemVOPB = data.list[position] as? ContentCardItemVOPB
            if (cardItemVOPB != null) {
                return (cardItemVOPB.templateId ?: "") == SquareDataHelper.getDefaultTemplateId()
            }
        }
        return false
    }

    /**
     * Wraps a single conversion so one failing converter drops only that item instead of the whole
     * page.
     */
    private fun convertItem(converter: DataConvert, dataResult: DataResult, source: Any): DataItem? {
        return try {
            converter.convert(dataResult, source)
        } catch (e: Exception) {
            logger.error("Convert error: ${converter::class.simpleName}", e)
            null
        }
    }

    /**
     * A negative request position leaves the item's own position unchanged, while title2 is always
     * copied for FlashAppItem; other item types are left as they are.
     */
    fun applyDataInfo(data: DataResult, item: DataItem) {
        val position = data.request.position
        if (item is FlashAppItem) {
            if (position >= 0) {
                item.position = position
            }
            item.title2 = data.request.title2
        }
    }

}
