/*
 * Lists the property names an animation segment may drive, and which of them affect layout. Both
 * checks go through normalizeProperty before the set lookup.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
object LpAnimProperties {
    val animatableProperties: Set<String> = setOf(
        "opacity",
        "translateX",
        "translateY",
        "scaleX",
        "scaleY",
        "width",
        "height",
        "cornerRadius",
        "borderOpacity"
    )

    /**
     * Every entry here is also animatable; opacity, scaleX, scaleY and borderOpacity are
     * animatable but not layout.
     */
    val layoutProperties: Set<String> = setOf(
        "translateX",
        "translateY",
        "width",
        "height",
        "cornerRadius"
    )

    fun isAnimatable(property: String): Boolean {
        return normalizeProperty(property) in animatableProperties
    }

    fun isLayoutProperty(property: String): Boolean {
        return normalizeProperty(property) in layoutProperties
    }

    /**
     * Only surrounding whitespace is trimmed and case is kept, so " opacity " matches but
     * "Opacity" does not.
     */
    fun normalizeProperty(property: String): String {
        return property.trim()
    }
}
