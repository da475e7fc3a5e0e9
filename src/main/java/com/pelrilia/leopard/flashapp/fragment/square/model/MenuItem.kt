/*
 * Menu card model whose diffing and merging cover only its interaction state. isSameItem walks a
 * chain of checks (tag, then type, then liked and the praise, comment and favourite counters) and
 * stops at the first mismatch, logging which one failed. applyFrom uses that check as a gate and,
 * for another MenuItem that differs, copies just those five fields. Titles, shareCount and the
 * inherited fields stay as they were. The three getters only rename inherited card fields.
 */
package com.pelrilia.leopard.flashApp.fragment.square.model

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MenuItem : DataItem() {

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("MenuItem")

    override fun getItemType(): String = "item_menu"

    var menuSubtitle: String = ""
    var menuTitle: String = ""
    var commentCount: Int = 0
    var contentFavoriteCount: Int = 0
    var praiseCount: Int = 0
    var shareCount: Int = 0
    var contentFavorite: Boolean = false
    var liked: Boolean = false

    /** appName (also kept in tagline and fallbackText) and the query id (relatedBizId's third part) under their card names. */
    val appName: String get() = tagline
    /**
     * This read-only view of fallbackText has no backing field, so it changes whenever
     * fallbackText does.
     */
    val shareAppName: String get() = fallbackText
    val queryId: String get() = sceneCode

    /**
     * 判断是否是同一个Item
     */
    override fun isSameItem(dataItem: DataItem): Boolean {
        // TextUtils.equals treats two null tags as equal, so items with no tag pass this first
        // check.
        if (!TextUtils.equals(dataItem.tag, this.tag)) {
            logger.error("isSame, instanceId not same")
            return false
        }

        if (dataItem !is MenuItem) {
            logger.error("isSame, dataItem is not FooterItem")
            return false
        }

        if (liked != dataItem.liked) {
            logger.error("isPraise, like not isPraise")
            return false
        }

        if (praiseCount != dataItem.praiseCount) {
            logger.error("isSame, praiseCount not same")
            return false
        }

        if (commentCount != dataItem.commentCount) {
            logger.error("isSame, commentCount not same")
            return false
        }

        if (contentFavorite != dataItem.contentFavorite) {
            logger.error("isSame, contentFavorite not same")
            return false
        }

        if (contentFavoriteCount != dataItem.contentFavoriteCount) {
            logger.error("isSame, contentFavoriteCount not same")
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

        if (dataItem !is MenuItem) {
            logger.error("merge, dataItem is not FooterItem")
            return
        }

        // Example: praiseCount 3 here and 4 in dataItem made isSameItem fail, so this copies 4
        // along with the other four fields.
        this.liked = dataItem.liked
        this.praiseCount = dataItem.praiseCount
        this.commentCount = dataItem.commentCount
        this.contentFavorite = dataItem.contentFavorite
        this.contentFavoriteCount = dataItem.contentFavoriteCount
    }
}
