/*
 * Renders a modal dialog as a full-screen dimmed box with a centred rounded card that stacks the
 * header, a spacer, the footer and a second spacer. Each time the card is positioned, it writes
 * its root-space bounds into the shared dialogBounds state. The box hands its pointer input to
 * AUDialogPointerHandler, which reads that same state to tell presses on the card from presses
 * outside it.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.fullScreenDialogAlpha
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken

/**
 * All seven constructor values are stored unchanged, and invoke builds the whole layout from them
 * on each call.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class AUDialogBody constructor(
    private val onDismiss: () -> Unit,
    private val dialogBounds: MutableState<IntRect?>,
    private val shape: RoundedCornerShape,
    private val modifier: Modifier,
    private val headerContent: @Composable () -> Unit,
    private val spacing: Dp,
    private val footerContent: @Composable () -> Unit
) {
    /**
     * Modifier order matters here: padding comes before clip and background, so the 37.5dp side
     * margin stays transparent. onGloballyPositioned comes last, so the recorded bounds cover the
     * card after the caller's modifier and leave out the margin.
     */
    @Composable
    operator fun invoke() {
        // 全屏遮罩层背景，突出显示弹窗内容
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = fullScreenDialogAlpha))
                .pointerInput(Unit) {
                    // With the key Unit, this pointer coroutine starts once and keeps running
                    // across recompositions instead of restarting.
                    AUDialogPointerHandler(onDismiss, dialogBounds)(this)
                }
        ) {
            // 弹窗内容区域，带有圆角背景
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 37.5.dp)
                    .align(Alignment.Center)
                    .clip(shape)
                    .background(AUColor(ColorToken.COLOR_CARD), shape)
                    .then(modifier)
                    .onGloballyPositioned { coordinates ->
                        dialogBounds.value = coordinates.boundsInRoot().roundToIntRect()
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 顶部内容区域
                headerContent()

                // Spacing is placed between header and footer and again below the footer, but not
                // above the header; with a spacing of 16dp the card gains 32dp of height.
                Spacer(modifier = Modifier.height(spacing))

                // 底部按钮区域
                footerContent()

                Spacer(modifier = Modifier.height(spacing))
            }
        }
    }
}
