/*
 * Shows the square list's empty placeholder and provides SquareEmptyService. Its layout is
 * biz_square_empty_layout, and once the view exists the tip text is set to a fixed placeholder
 * string. bindEmptyState decides visibility from the DataResult, how many rows the adapter already
 * holds and any pending publish content. showEmptyState makes the view visible whatever the data
 * is. Every visibility change goes through the nullable view, so calls made before the view exists
 * change nothing.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.flashApp.fragment.square.data.result.DataResult
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 文件说明 :空数据组件
 */
@MpaasClassInfo(
    ExportJarName = "api",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product"
)
class SquareListEmptyComponent : UIComponent(), SquareEmptyService {
    private val logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("SquareListEmpty")

    override fun defineServices(): Array<out kotlin.reflect.KClass<out ComponentService>> {
        return arrayOf(SquareEmptyService::class)
    }

    /**
     * Shows the placeholder without checking any data, unlike bindEmptyState.
     */
    override fun showEmptyState() {
        logger.info("showEmpty")
        view?.visibility = View.VISIBLE
    }

    override fun layoutResource(): Int {
        return R.layout.biz_square_empty_layout
    }

    override fun bindEmptyState(
        data: DataResult,
        adapter: MultiTypeAdapter,
        flashPublishContent: String?
    ) {
        logger.info("onResult")
        // Counts the rows already rendered; if the adapter has no data, this is 0.
        val renderSize = adapter?.data?.size ?: 0
        if (!data.finished) {
            // The placeholder shows only when every condition holds: the result is unfinished,
            // successful, from cache and empty, nothing is rendered and there is no publish
            // content. For example, a successful empty cache result with 0 rows but
            // flashPublishContent "x" still hides it.
            if (data.success && data.list.isEmpty() && data.fromCache && renderSize == 0 && TextUtils.isEmpty(
                    flashPublishContent
                )
            ) {
                logger.info("onResult: data is empty")
                view?.visibility = View.VISIBLE
            } else {
                view?.visibility = View.GONE
            }
        } else {
            view?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The tip view must exist in the layout, because findViewById is used without a null
        // check.
        val textV = view.findViewById<TextView>(R.id.biz_internet_empty_main_tips_tv)
        textV.visibility = View.VISIBLE
        textV.text = "暂无数据"
    }

    /**
     * Left empty: this component's visibility is driven only by bindEmptyState and showEmptyState.
     */
    override fun <DATA> bindData(data: DATA) {
    }
}
