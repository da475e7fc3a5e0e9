/*
 * Renders AUDialogBody inside the block passed to LocalUIModeViewModelStoreOwner.ensureProvided,
 * forwarding the callback, bounds state, shape, modifier, both slots and the spacing in the same
 * order.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.tokens.LocalUIModeViewModelStoreOwner

/**
 * AUDialog的弹窗内容容器组件
 * 提供带有遮罩层和圆角背景的自定义内容容器（KMP版本）
 *
 * 功能特点：
 * - 半透明遮罩层背景，突出显示弹窗内容
 * - 点击弹窗外部区域可触发关闭事件（输入事件拦截型）
 * - 圆角矩形背景区域
 * - 支持自定义顶部内容区域和底部按钮区域
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDialogContent constructor(
    private val onDismiss: () -> Unit,
    private val dialogBounds: MutableState<IntRect?>,
    private val shape: RoundedCornerShape,
    private val modifier: Modifier,
    private val headerContent: @Composable () -> Unit,
    private val spacing: Dp,
    private val footerContent: @Composable () -> Unit
) {
    /**
     * A new AUDialogBody is built on every composition of this call, so the body always sees the
     * current constructor values.
     */
    @Composable
    operator fun invoke() {
        LocalUIModeViewModelStoreOwner.ensureProvided {
            // The trailing () calls the body's composable invoke at once; constructing the body
            // alone would draw nothing.
            AUDialogBody(onDismiss, dialogBounds, shape, modifier, headerContent, spacing, footerContent)()
        }
    }
}
