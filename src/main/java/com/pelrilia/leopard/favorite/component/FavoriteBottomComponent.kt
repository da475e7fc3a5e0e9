/*
 * Draws the bottom bar of the favorites page and wires its save button through a debounced
 * listener. Each view creation logs an exposure event, and each save tap logs a click event. Both
 * events use the same SPM id and carry the favoriteId start parameter. The component registers
 * itself as FavoriteBottomService, so other components can show or hide it and ask where a
 * screenshot should end. The save itself is handed to whatever QueryFavoriteService the component
 * context holds.
 */
package com.pelrilia.leopard.favorite.component

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.favorite.sevice.FavoriteBottomService
import com.pelrilia.leopard.favorite.sevice.QueryFavoriteService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import com.pelrilia.leopard.favorite.listener.BottomSaveClickListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FavoriteBottomComponent: UIComponent(), FavoriteBottomService {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoriteBottomComponent")

    /**
     * Set only in onViewCreated; until then changeVisible does nothing and getShotRectBottomY
     * measures from zero.
     */
    private var rootView: View? = null

    override fun layoutResource(): Int {
        return R.layout.biz_block_favorite_bottom
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        rootView = view

        val bottomSaveView = findViewById<View>(R.id.ll_favorite_save)
        // 处理底部【保存图片】点击事件
        bottomSaveView.setOnClickListenerWithDebounce(BottomSaveClickListener(this))

        // A missing favoriteId becomes an empty string, so collectId is always present in the
        // event data.
        var collectId = this.componentContext.startParams.getString("favoriteId") ?: ""
        val onClickEventData = HashMap<String, String>()
        onClickEventData["collectId"] = collectId
        LPSpmUtil.expose("a5053.b132114.c432489.d612211", onClickEventData)
    }

    /** The save button: reports the click and has the query service save the picture. */
    private fun saveClicked() {
            logger.info("onClick save")
            var collectId = this.componentContext.startParams.getString("favoriteId") ?: ""
            val onClickEventData = HashMap<String, String>()
            onClickEventData["collectId"] = collectId
            LPSpmUtil.click("a5053.b132114.c432489.d612211", onClickEventData)
            componentContext.findService(QueryFavoriteService::class)?.saveImage()
    }

    override fun defineServices(): Array<out KClass<*>> {
        return arrayOf(FavoriteBottomService::class)
    }
    override fun changeVisible(visible: Int) {
        rootView?.visibility = visible
    }

    /**
     * Returns the bar's top on screen minus the list's bottom margin: a top at 1800 px with a 48
     * px margin gives 1752. Without a context the margin counts as 0.
     */
    override fun getShotRectBottomY(): Int {
        val location = IntArray(2)
        rootView?.getLocationOnScreen(location)
        val bottomY = componentContext.context?.resources?.getDimension(R.dimen.my_favorite_recycler_margin_bottom) ?: 0f
        return location[1] - bottomY.toInt()
    }

    companion object {
        @JvmStatic
        fun onSaveClick(component: FavoriteBottomComponent, view: View) = component.saveClicked()
    }
}
