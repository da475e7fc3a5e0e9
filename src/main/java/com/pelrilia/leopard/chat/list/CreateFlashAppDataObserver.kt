/*
 * Hides the create-app guide on the main-chat scene as soon as the watched adapter holds at least
 * one item. Each change notification RecyclerView delivers (full refresh, range change with or
 * without payload, insert, remove, move) first runs the parent handler and then funnels into
 * onDataChanged. So the same item-count check runs whatever kind of change happened. Once destroy
 * has been called, later notifications only log and no longer touch the guide.
 */
package com.pelrilia.leopard.chat.list

import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class CreateFlashAppDataObserver(val adapter: MultiTypeAdapter): RecyclerView.AdapterDataObserver() {
    /**
     * Only ever goes from false to true; nothing in the class resets it.
     */
    private var destroyed = false
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("CreateFlashAppDataObserver")

    fun destroy() {
        destroyed = true
    }

    override fun onChanged() {
        super.onChanged()
        onDataChanged()
    }

    // 列表有数据后隐藏创建应用引导
    fun onDataChanged() {
        logger.info("ListComponent item count changed:${adapter.itemCount}, destroyed:$destroyed")
        // An empty adapter leaves the guide alone. If no CreateAppMessenger is registered for the
        // main-chat scene, the ?. call does nothing.
        if (!destroyed && adapter.itemCount > 0) {
            ServiceLoader.findService(
                CreateAppMessenger::class,
                ComponentScene.SCENE_MAIN_CHAT.scene
            )?.hideCreateAppGuide()
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        onDataChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        onDataChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        onDataChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        onDataChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        onDataChanged()
    }
}
