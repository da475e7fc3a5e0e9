package com.alipay.multiplatform.kmp.widgets.antui.effect

import androidx.compose.ui.Modifier
import com.alipay.mobile.framework.MpaasClassInfo
import androidx.compose.ui.node.k
import x.o3.y
import x.u1.e_2

/**
 * 空实现的 Overscroll 效果
 *
 * 行为：
 * - 不显示任何 Overscroll 效果
 * - 直接执行传入的滚动与 Fling 处理
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
internal object NoOpOverscrollEffect : AUOverscrollEffect() {

    /**
     * 返回空实现的 Modifier.Node
     */
    override val node: k
        get() {
            // This node has no behaviour, and each read of node creates a new instance.
            return object : Modifier.c_2() {
                // 空实现，不需要任何处理逻辑
            }
        }

    /**
     * 不处理 Fling 事件
     * 直接执行 performFling
     */
    override suspend fun applyToFling(velocity: y, performFling: suspend (y) -> y) {
        // The velocity is passed through unchanged, and the result of performFling is discarded.
        performFling(velocity)
    }

    /**
     * 不处理 Scroll 事件
     * 直接执行 performScroll，返回其结果
     */
    override fun applyToScroll(delta: e_2, source: Int, performScroll: (e_2) -> e_2): e_2 {
        // The whole delta goes to performScroll, and its result is returned as is.
        return performScroll(delta)
    }

    /**
     * 永远不在进行中
     */
    override val isInProgress: Boolean
        get() = false
}
