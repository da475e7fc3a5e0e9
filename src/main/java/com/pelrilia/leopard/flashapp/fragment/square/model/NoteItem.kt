/*
 * Note card model that adds layout and expansion state, a display-title fallback and an award
 * check read from extInfo. isSameItem runs the inherited comparison first, then the tag, type and
 * summary checks, and returns false at the first mismatch. applyFrom uses it as a gate and, for a
 * NoteItem that differs, copies only summary, so every other field keeps its current value.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.widget.SimpleExpandableLayoutCache
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class NoteItem : DataItem(){

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("NoteItem")

    var expanded2: Boolean = false
    var collapsedLines: Int = 0
    var maxLines: Int = 0
    var layoutCache: SimpleExpandableLayoutCache? = null
    var pinned: Boolean = false

    /** The note's shown name: the post title, or the app name when the post has none. */
    val displayText: String get() = primaryText.ifEmpty { fallbackText }

    override fun getItemType(): String = "item_note"

    /** The post won an award: its customTags (kept in extInfo) is a JSON object whose isAwardFlag is true. */
    fun isAwarded(): Boolean = try {
        // fastjson's getBooleanValue yields false for a missing key, and a null parse result makes
        // the comparison false. Malformed or non-object JSON throws and lands in the catch, which
        // also gives false.
        JSON.parseObject(extInfo)?.getBooleanValue("isAwardFlag") == true
    } catch (e: Exception) {
        logger.error("isAwarded, customTags is not a JSON object: $extInfo")
        false
    }

    /**
     * 判断是否是同一个Item
     */
    override fun isSameItem(dataItem: DataItem): Boolean {
        // 基类比较
        if (super.isSameItem(dataItem).not()) {
            logger.error("isSame super not same")
            return false
        }

        if (!TextUtils.equals(dataItem.tag, this.tag)) {
            logger.error("isSame, instanceId not same")
            return false
        }

        if (dataItem !is NoteItem) {
            logger.error("isSame, dataItem is not FooterItem")
            return false
        }

        // summary is the only field of its own compared here, matching the single field applyFrom
        // copies.
        if (!TextUtils.equals(this.summary, dataItem.summary)) {
            logger.error("isSame, userPostText not same")
            return false
        }

        return true
    }

    /**
     * 刷新数据
     */
    override fun applyFrom(dataItem: DataItem) {
        // 相同不合并
        if (isSameItem(dataItem)) {
            logger.info("merge, isSame")
            return
        }

        if (dataItem !is NoteItem) {
            logger.error("merge, dataItem is not FooterItem")
            return
        }

        this.summary = dataItem.summary
    }
}
