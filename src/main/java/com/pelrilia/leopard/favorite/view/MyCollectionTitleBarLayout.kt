/*
 * Inflates the collection title bar into this FrameLayout and pushes its root view below the
 * status bar by using the status bar height as the top margin. It also attaches a debounced
 * CollectionTitleClickListener to the back view. The companion's back handler logs the click and
 * closes the hosting screen, but only when the given context is an Activity.
 */
package com.pelrilia.leopard.favorite.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.collection3.CollectionTitleClickListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    ExportJarName = "api",
    Product = "默认业务"
)
class MyCollectionTitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The companion's back handler also uses this logger, through the title bar instance it is
     * passed.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCollectionTitleBarLayout")

    init {
        inflate(context, R.layout.biz_my_collection_view_title_bar, this)
        val statusBarHeight = DisplayUtils.getStatusBarHeight(context)
        logger.debug("constructor, statusBarHeight=$statusBarHeight")
        // The margin is set only if the root view exists and its params are of the LayoutParams
        // type visible in this FrameLayout subclass. A missing view, null params or another params
        // type skips the margin with no error.
        findViewById<View?>(R.id.root)?.layoutParams?.let { it as? LayoutParams }?.topMargin = statusBarHeight
        // If the layout has no back view, no click handling is attached.
        findViewById<View?>(R.id.back)?.setOnClickListenerWithDebounce(CollectionTitleClickListener(this, context))
    }

    companion object {
        @JvmStatic
        fun onBackClick(titleBarView: MyCollectionTitleBarLayout, context: Context, view: View) = handleBackClick(titleBarView, context, view)

        /**
         * Any context that is not an Activity is only logged, so nothing is closed.
         */
        fun handleBackClick(titleBarView: MyCollectionTitleBarLayout, context: Context, view: View) {
            titleBarView.logger.debug("onBackClick, context=$context")
            (context as? Activity)?.finish()
        }
    }
}
