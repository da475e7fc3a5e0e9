/*
 * Holds six values describing a scroll session: visit and tab identifiers, a category, a web view
 * pool size, a scroll distance in dp and whether the visible item changed. It exposes them only
 * through getters. Equality, hashing and the string form are all built from the same six fields,
 * so two instances with equal values compare equal and hash alike.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.pref

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "api")
class ScrollPerformanceContext(
    visitId: String,
    feedTab: String,
    category: String,
    webViewPoolSize: Int,
    scrollDistanceDp: Int,
    visibleItemChanged: Boolean
) {
    /**
     * These are private vars, but nothing in this class reassigns them, so each keeps the value
     * the constructor received.
     */
    private var visitId = visitId

    private var feedTab = feedTab

    private var category= category

    private var webViewPoolSize = webViewPoolSize

    private var scrollDistanceDp = scrollDistanceDp

    private var visibleItemChanged = visibleItemChanged

    fun getCategory(): String {
        return category
    }

    fun getFeedTab(): String {
        return feedTab
    }

    fun getScrollDistanceDp(): Int {
        return scrollDistanceDp
    }

    fun getVisibleItemChanged(): Boolean {
        return visibleItemChanged
    }

    fun getVisitId(): String {
        return visitId
    }

    fun getWebViewPoolSize(): Int {
        return webViewPoolSize
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares all six fields by value, so separate instances built from the same arguments
        // are equal.
        return other is ScrollPerformanceContext &&
                visitId == other.visitId &&
                feedTab == other.feedTab &&
                category == other.category &&
                webViewPoolSize == other.webViewPoolSize &&
                scrollDistanceDp == other.scrollDistanceDp &&
                visibleItemChanged == other.visibleItemChanged
    }

    override fun hashCode(): Int {
        // Uses exactly the fields that equals compares. Adding a field to one method but not the
        // other would let equal objects hash differently.
        var result = visitId.hashCode()
        result = 31 * result + feedTab.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + webViewPoolSize.hashCode()
        result = 31 * result + scrollDistanceDp.hashCode()
        result = 31 * result + visibleItemChanged.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScrollPerformanceContext(visitId=$visitId, feedTab=$feedTab, category=$category, webViewPoolSize=$webViewPoolSize, scrollDistanceDp=$scrollDistanceDp, visibleItemChanged=$visibleItemChanged)"
    }
}
