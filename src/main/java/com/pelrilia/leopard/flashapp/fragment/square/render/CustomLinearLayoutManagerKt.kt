/*
 * Preload is allowed only in page mode, above 6 GB, with config enabled.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

fun shouldPreloadPage(pageMode: Boolean, memoryGbSize: Int, configEnabled: Boolean) =
    pageMode && memoryGbSize > 6 && configEnabled
