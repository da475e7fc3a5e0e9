package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText

fun defaultTextPair(): Pair<String, String> = StringKeys.defaultTextPair

fun defaultSize(): Dp = DimensionConstants.DefaultSize

fun isFeatureEnabled(): Boolean = FeatureConfig.enabledLazy.value

/**
 * 上报投放结果及耗时，startTime 为空时不上报
 */
fun logDeliverEvent(
    scene: String,
    infoType: String?,
    styleCode: String?,
    imageUrl: String?,
    downgradeUrl: String?,
    startTime: Long?,
    deliverState: String,
    msg: String?
) {
    if (startTime != null) {
        // Null fields are sent as empty strings. cost_time is elapsed milliseconds, for example a
        // start of 1000 and a current time of 1350 gives "350".
        val params = mapOf(
            "cost_time" to (currentTimeMillis() - startTime).toString(),
            "bussinessScene" to scene,
            "infoType" to (infoType ?: ""),
            "styleCode" to (styleCode ?: ""),
            "imageUrl" to (imageUrl ?: ""),
            "downgradeUrl" to (downgradeUrl ?: ""),
            "deliverState" to deliverState,
            "msg" to (msg ?: "")
        )
        // Logging failures are swallowed so they never reach the caller.
        try {
            logEvent("aliloginrt", "105231", params)
        } catch (e: Exception) {
            logError("AntEventLog", "commitEventLog", e)
        }
    }
}

/**
 * 无水波纹、带防抖的点击
 */
fun Modifier.noRippleDebounceClickable(
    debounceMillis: Long = 500L,
    interactionSource: MutableInteractionSource? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // The last accepted click time sits in a remembered array so it survives recomposition, and
    // writing it does not trigger a recomposition. It starts at 0, so the first click passes.
    val lastClickTime = remember { LongArray(1) { 0L } }
    // This is keyed on the passed source, so a new source replaces the fallback. Without one, the
    // same fallback is reused across recompositions.
    val source = remember(interactionSource) { interactionSource ?: MutableInteractionSource() }
    clickable(
        interactionSource = source,
        indication = null,
        enabled = enabled
    ) {
        val currentTime = currentTimeMillis()
        // The gap must be strictly greater than the window. With 500 ms and an accepted click at
        // 1000, clicks at 1400 and 1500 are dropped and 1501 passes. Dropped clicks do not restart
        // the window.
        if (currentTime - lastClickTime[0] > debounceMillis) {
            lastClickTime[0] = currentTime
            onClick()
        }
    }
}

/**
 * 直接验证面板
 *
 * 包含账号头像区域和验证按钮的完整面板
 */
@Composable
fun AppleVerifyPanelWithTips(
    avatar: String,
    title: String,
    tips: String,
    onBtnClick: () -> Unit,
    onChangePhoneClick: () -> Unit,
    onOtherVerifyClick: () -> Unit,
    disabled: Boolean
) {
    val dims = LocalDimens.current.value
    val height = dims.titleSpacing + dims.sectionSpacing
    Column(
        modifier = Modifier.panelModifier(),
        verticalArrangement = Arrangement.Center,
    ) {
        AccountInfoWidget(
            Modifier
                .fillMaxWidth()
                .height(DimensionConstants.IconSize)
                .withTopOffset(height),
            avatar,
            title,
            false,
            null,
            onChangePhoneClick,
            "Verify"
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .withTopOffset(height)
                .withBottomOffset()
        ) {
            Spacer(modifier = Modifier.height(dims.titleSpacing.dp))
            AUText(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dims.sectionSpacing.dp),
                color = tipsColor(),
                fontSize = 12.dp,
                align = TextAlign.Center,
                text = tips
            )
        }
        Spacer(modifier = Modifier.height(dims.tipSpacing.dp))
        AppletButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(DimensionConstants.ButtonHeight),
            onClick = { onBtnClick() },
            0L,
            0L,
            0.0F,
            0L,
            0.0F,
            disabled = disabled
        )
        Spacer(modifier = Modifier.height(dims.buttonSpacing.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(22.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This follows the main button, disabled together with it.
            otherVerifyBtn(onClick = { onOtherVerifyClick() }, enabled = !disabled)
        }
    }
}

/**
 * 首次绘制时记录距 timestamp 的耗时
 */
fun Modifier.firstDrawModifier(tag: String, timestamp: Long): Modifier = composed {
    // The flag is written inside the draw phase, so it logs once per composition instance and does
    // not cause a redraw.
    val drawn = remember { BooleanArray(1) }
    drawBehind {
        if (!drawn[0]) {
            drawn[0] = true
            println("$tag first draw cost ${currentTimeMillis() - timestamp}")
        }
    }
}
