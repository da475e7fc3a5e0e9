/*
 * Renders a swipeable row as a LazyRow that holds the main content and its trailing actions, with
 * built-in scrolling off so that the swipe gesture and the actions state move it. The content
 * width comes from the parent's constraints when they fix a single width, and from width
 * otherwise. The gesture modifier and the row content share callbackTask, focusedState and the
 * offset state. An effect keyed on showState scrolls to the actions or back to the content.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.InputBoxFocusCallback
import com.alipay.multiplatform.common.kmp_framework_ui.StateUpdateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import x.j2.q0
import x.m0.a1

/**
 * AUSwipeActionsBox的主体组件
 *
 * @param width 未固定宽度时内容的宽度
 * @param modifier 修饰符
 * @param callbackTask 列表滚动状态
 * @param swipeThreshold 滑动的阈值
 * @param swipeFocusState 聚焦状态
 * @param swipeKey 滑动的key值
 * @param onSwipe 滑动回调
 * @param actionsState 操作区的显示状态
 * @param scope 协程
 * @param content 主干
 * @param spacing 外间距
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "multiplatform-common-kmp_framework_ui", Product = ":multiplatform-common-kmp_framework_ui")
internal class AUSwipeActionsBoxContent(
    val width: Float,
    val modifier: Modifier,
    val callbackTask: LazyListState,
    val swipeThreshold: Float,
    val swipeFocusState: AUSwipeFocusState,
    val swipeKey: String,
    val onSwipe: (Int) -> Unit,
    val actionsState: ActionsStateImpl,
    val scope: CoroutineScope,
    val focusedState: MutableState<Int>,
    val offsetState: MutableState<Int>,
    val offsetRef: Ref.FloatRef,
    val content: @Composable () -> Unit,
    val spacing: Float,
    val items: ArrayList<SwipeItem>,
) {
    /**
     * An extension on BoxWithConstraintsScope, so minWidth and maxWidth hold the parent's
     * constraints.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // 父布局给出固定宽度时，内容使用该宽度
        val isCustomContentWidth = minWidth != Dp.Unspecified && minWidth == maxWidth
        // For example, min = max = 300.dp gives 300.dp. The 0.dp fallback is never read, because
        // the unfixed branch uses width.
        val customContentWidth = if (isCustomContentWidth) minWidth else 0.dp
        // Both branches remember their callback, so each one keeps a single instance across
        // recompositions.
        val needToMetricsWidthModifier = if(isCustomContentWidth) {
            val focusedStateUpdateLambda = remember{ StateUpdateLambda(focusedState, 17) }
            q0.a(Modifier, focusedStateUpdateLambda)
        } else{
            val getWidthByHTML = remember{ InputBoxFocusCallback(2, focusedState, offsetState) }
            q0.a(Modifier, getWidthByHTML)
        }

        // Passes a plain number: the dp value of the fixed width, or width itself.
        val callbackTaskModifier = if (isCustomContentWidth) {
            a1.h(Modifier, customContentWidth.value)
        } else {
            a1.h(Modifier, width)
        }

        // Reads focusedState.value during composition, so a change recomposes and passes the new
        // value to the gesture.
        val asimTaskModifier = HorizontalSwipePointerInput(
            callbackTask,
            focusedState.value,
            swipeThreshold,
            swipeFocusState,
            swipeKey,
            onSwipe,
        )
        // The caller's modifier is applied first, then the swipe gesture.
        val mutatedModifier = modifier.then(asimTaskModifier)

        // With user scrolling off, only the gesture and the effect below can move the row.
        LazyRow(
            modifier = mutatedModifier,
            state = callbackTask,
            userScrollEnabled = false,
            content = SwipeActionsRowContent(
                scope,
                callbackTask,
                onSwipe,
                needToMetricsWidthModifier,
                offsetRef,
                callbackTaskModifier,
                content,
                focusedState,
                spacing,
                items,
            ),
        )

        // 显示操作区时延迟后滚动到操作区，否则滚回内容
        LaunchedEffect(actionsState.showState.value) {
            // Item 1 is the actions and item 0 is the content.
            if (actionsState.showState.value) {
                // Launched in the effect's own coroutine, so a pending scroll is cancelled
                // when showState changes again.
                launch {
                    delay(100)
                    callbackTask.animateScrollToItem(1)
                }
            } else {
                // Runs in the caller's scope rather than the effect's, so a later change of
                // showState does not cancel this scroll.
                scope.launch {
                    callbackTask.animateScrollToItem(0)
                }
            }
        }
    }
}
