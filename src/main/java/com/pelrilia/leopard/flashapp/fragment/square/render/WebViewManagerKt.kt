/*
 * Decides whether a stored WebViewManager entry may be reused for an item: canReuseEntry only
 * delegates to entryMatches, which requires the entry's key to equal the item key and its web view
 * and owner token to be the very same objects.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebViewCompat

internal fun canReuseEntry(
    entry: WebViewManager.WebViewEntry?,
    itemKey: String?,
    webView: WebViewCompat,
    ownerToken: WebViewManager.OwnershipToken
): Boolean {
    return entryMatches(entry, itemKey, webView, ownerToken)
}

internal fun entryMatches(
    entry: WebViewManager.WebViewEntry?,
    itemKey: String?,
    webView: WebViewCompat,
    ownerToken: WebViewManager.OwnershipToken
): Boolean {
    // A null entry or null key fails at once; web view and token are compared by identity, so an
    // equal but distinct token does not match.
    return entry != null &&
            itemKey != null &&
            entry.itemKey == itemKey &&
            entry.webView === webView &&
            entry.ownerToken === ownerToken
}
