/*
 * Shows the favorites empty state, and on each visibility change picks its title and icon from the
 * current network state. With no network it shows a connection-error message and icon; otherwise
 * it shows a generic one. Views are looked up once in onViewCreated and kept in nullable fields,
 * so every later access tolerates a missing view. The component registers as FavoriteEmptyService,
 * and its retry button sits behind a debounced listener.
 */
package com.pelrilia.leopard.favorite.component

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.common.transport.utils.NetworkUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.favorite.sevice.FavoriteEmptyService
import com.pelrilia.leopard.favorite.sevice.QueryFavoriteService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.reflect.KClass
import com.pelrilia.leopard.favorite.listener.EmptyRetryClickListener

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FavoriteEmptyComponent: UIComponent(), FavoriteEmptyService {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FavoriteEmptyComponent")

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var tipView: TextView? = null
    private var retryView: View? = null
    private var emptyContainer: View? = null

    override fun layoutResource(): Int {
        return R.layout.biz_block_favorite_empty
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        emptyContainer = view.findViewById(R.id.ll_empty_favorite)
        iconView = view.findViewById(R.id.iv_collection_empty)
        titleView = view.findViewById(R.id.tv_collection_empty_title)
        tipView = view.findViewById(R.id.tv_collection_empty_tip)
        retryView = view.findViewById(R.id.tv_collection_empty_retry)
        // If the layout lacks the retry view, no listener is set and retry cannot be reached.
        retryView?.let {
            // 处理空页面重试点击事件
            it.setOnClickListenerWithDebounce(EmptyRetryClickListener(this))
        }
    }

    override fun defineServices(): Array<out KClass<*>> {
        return arrayOf(FavoriteEmptyService::class)
    }
    override fun changeVisible(visible: Int) {
        // The network is checked on every call, using the container's context. Before
        // onViewCreated the container is null and the generic state is assumed.
        val isNetError = if (emptyContainer != null) !NetworkUtils.isNetworkAvailable(emptyContainer!!.context.applicationContext) else false
        logger.info("changeVisible isNetError: $isNetError")
        if (isNetError) {
            titleView?.text = "网络无法连接"
            tipView?.text = "请刷新页面或检查网络设置"
            iconView?.setImageResource(R.drawable.icon_empty_network)
        } else {
            titleView?.text = "内容飞走了"
            tipView?.text = "请刷新页面或检查网络设置"
            iconView?.setImageResource(R.drawable.icon_empty_airplane)
        }
        // The texts and icon are updated even when the container is being hidden.
        emptyContainer?.visibility = visible
    }

    companion object {
        /** The retry button: asks the query service to reload, and does nothing if that service is not found. */
        @JvmStatic
        fun onRetryClick(component: FavoriteEmptyComponent, view: View) {
            component.logger.info("retry click")
            component.componentContext.findService(QueryFavoriteService::class)?.loadData()
        }
    }
}
