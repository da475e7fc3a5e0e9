/*
 * Stateless checks for expandable text: whether a cached layout matches the current inputs, and
 * whether a content update can be skipped.
 */
package com.pelrilia.leopard.chat.widget

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object SimpleExpandableContentUpdatePolicy {

    /**
     * All four keys must match; changing only the width, for example from 720 to 1080, makes the
     * cache unusable.
     */
    fun isCacheUsable(
        cache: SimpleExpandableLayoutCache?,
        sourceText: String,
        widthPx: Int,
        maxLineCount: Int,
        styleKey: Int
    ): Boolean {
        return cache != null &&
            cache.sourceText == sourceText &&
            cache.widthPx == widthPx &&
            cache.maxLineCount == maxLineCount &&
            cache.styleKey == styleKey
    }

    /**
     * Skips only when the optimization is on, the view is collapsed, there is no spannable
     * content, and the text is unchanged.
     */
    fun shouldSkipSetExpandableContent(
        optimizationEnabled: Boolean,
        currentText: String,
        nextText: String,
        hasSpannableContent: Boolean,
        isExpanded: Boolean
    ): Boolean {
        return optimizationEnabled &&
            !isExpanded &&
            !hasSpannableContent &&
            currentText == nextText
    }
}
