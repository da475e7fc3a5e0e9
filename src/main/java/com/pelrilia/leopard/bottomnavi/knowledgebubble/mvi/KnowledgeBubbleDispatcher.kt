package com.pelrilia.leopard.bottomnavi.knowledgebubble.mvi

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Service → ViewModel 的指令通道。
 *
 * - Service 侧通过 [selectTab]/[showWithTab] 下发指令，不直接持有 VM 引用
 * - VM 通过 [setViewModel] 注册或解除绑定，引用用 @Volatile 防止可见性问题
 * - VM 未就绪时，[selectTab]/[showWithTab] 保存 pendingTabId，
 *   VM 注册时由 [consumePendingTab] 以 Show 指令补触发
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Product = "默认业务",
    Level = "product",
    ExportJarName = "api",
)
object KnowledgeBubbleDispatcher {

    private val log =
        ServiceLoader.findGlobalService(Logger::class).tag("KnowledgeBubbleDispatcher")

    /** 当前绑定的 ViewModel */
    @Volatile
    private var viewModel: KnowledgeBubbleViewModel? = null

    /**
     * VM 未就绪时暂存的 tabId。
     * VM attach 时 [consumePendingTab] 自动消费。
     */
    @Volatile
    private var pendingTabId: String? = null

    /**
     * 注册 ViewModel，或传 null 解除绑定。
     */
    internal fun setViewModel(vm: KnowledgeBubbleViewModel?) {
        // Assign before consuming, so later calls see the new VM. Passing null unbinds but leaves
        // any pending tabId in place.
        viewModel = vm
        // VM 就绪后消费积压的指令
        if (vm != null) consumePendingTab(vm)
    }

    /**
     * 仅选中指定 Tab（不普通展示气泡）。
     */
    fun selectTab(tabId: String) {
        // Read the volatile field once, so the null check and the dispatch use the same instance.
        val vm = viewModel
        if (vm == null) {
            log.warn("selectTab($tabId): viewModel is null, saving as pending")
            // Only the latest tabId is kept. A pending selectTab is replayed on attach as Show,
            // not ClickTab.
            pendingTabId = tabId
            return
        }
        // 避免重复触发相同模型的处裡
        if ((vm.state).selectedTabId == tabId) {
            log.info("selectTab($tabId): already selected")
            return
        }
        log.info("selectTab($tabId)")
        vm.dispatchUIEvent(KnowledgeBubbleUIEvent.ClickTab(tabId))
    }

    /**
     * 展示气泡。
     *
     * @param tabId 目标工具 Tab，随 [KnowledgeBubbleUIEvent.Show] 一并发送
     */
    fun showWithTab(tabId: String) {
        val vm = viewModel
        if (vm == null) {
            log.warn("showWithTab($tabId): viewModel is null, saving as pending")
            pendingTabId = tabId
            return
        }
        log.info("showWithTab($tabId)")
        vm.dispatchUIEvent(KnowledgeBubbleUIEvent.Show(tabId))
    }

    /**
     * VM attach 时消费积压的 pendingTabId，触发 Show 指令。
     * 由 [setViewModel] 在 vm 非 null 时自动调用。
     */
    private fun consumePendingTab(vm: KnowledgeBubbleViewModel) {
        // Cleared before dispatch, so a pending tabId is replayed at most once.
        val id = pendingTabId ?: return
        pendingTabId = null
        log.info("consumePendingTab($id)")
        vm.dispatchUIEvent(KnowledgeBubbleUIEvent.Show(id))
    }
}
