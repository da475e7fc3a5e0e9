package com.pelrilia.leopard.bottomnavi

import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Holds the views used for flash app temporary display.
 * It contains the normal and temporary icon ImageViews and title TextViews.
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
/**
 * Being a data class, equals and hashCode compare the four views, which use identity, so two
 * instances are equal only when they hold the same view objects.
 */
data class FlashAppTemporaryDisplayTargets(
    val normalIcon: ImageView,       // Normal state icon View
    val normalTitle: TextView,       // Normal state title TextView
    val temporaryIcon: ImageView,    // Temporary display state icon View
    val temporaryTitle: TextView     // Temporary display state title TextView
)
