/*
 * Provides a pull-to-refresh container in which a header with a Lottie loading icon and status
 * text slides down above the content as the user drags. The public overloads turn a Dp threshold
 * into pixels and take the larger of it and 150dp as the maximum offset. Some also push an
 * external refreshing flag into the state before delegating to PullRefreshInternal. That function
 * reads verticalOffset and isRefreshing from a shared PullToRefreshState, which is fed by nested
 * scroll events from the content. From these it animates the offset, derives a RefreshStatus for
 * the indicator callback, and calls onRefresh whenever isRefreshing is observed as true.
 */
package com.alipay.multiplatform.kmp.widgets.antui.load

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalComposeApi
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalParamApi
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.PullToRefreshState
import com.alipay.multiplatform.kmp.widgets.antui.load.internal.rememberPullToRefreshState
import com.alipay.multiplatform.kmp.widgets.antui.lottie.AULottie
import com.alipay.multiplatform.kmp.widgets.antui.text.AUText
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUDynamicColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import kotlinx.coroutines.launch

/**
 * Creates and remembers its own PullToRefreshState from threshold and enabled, so callers cannot
 * reach the state directly and can only steer refreshing through the refreshing parameter.
 */
@Deprecated(message = "请使用带refreshState的AUPullRefresh")
@AUInternalComposeApi
@Composable
fun AUPullRefresh(
    refreshTextOption: RefreshTextOption,
    modifier: Modifier = Modifier,
    refreshing: Boolean? = null,
    enabled: () -> Boolean = { true },
    indicator: (RefreshStatus, Int) -> Unit = { _, _ -> },
    onRefresh: suspend () -> Unit,
    threshold: Dp = 100.dp,
    indicatorColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    textColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    backgroundColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    @AUInternalParamApi content: @Composable () -> Unit
) {
    val pullToRefreshState = rememberPullToRefreshState(threshold, enabled)
    val density = LocalDensity.current
    // Example at density 2: threshold 100.dp is 200px and 150.dp is 300px, so maxOffset is 300px.
    // Below, it is passed as the threshold of PullRefreshInternal, which uses it for status
    // reporting and the progress divisor.
    val maxOffset = maxOf(density.run { threshold.toPx() }, density.run { 150.dp.toPx() })
    // Keyed on refreshing, so the state is written only when the passed value changes. Null leaves
    // isRefreshing under the control of gestures and the state alone.
    LaunchedEffect(refreshing) {
        if (refreshing != null) {
            pullToRefreshState.isRefreshing = refreshing
        }
    }
    PullRefreshInternal(
        state = pullToRefreshState,
        option = refreshTextOption,
        modifier = modifier,
        indicator = indicator,
        onRefresh = onRefresh,
        threshold = maxOffset,
        animated = true, // 老版本默认有动画
        indicatorColor = indicatorColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        content = content
    )
}

/**
 * Uses a caller-owned state. Threshold here only feeds the pixel value passed as threshold; it is
 * not written into state.positionalThreshold, so the header text still uses the state's own
 * threshold.
 */
@AUInternalComposeApi
@Composable
fun AUPullRefresh(
    refreshState: PullToRefreshState,
    refreshTextOption: RefreshTextOption,
    modifier: Modifier = Modifier,
    indicator: (RefreshStatus, Int) -> Unit = { _, _ -> },
    onRefresh: suspend () -> Unit,
    threshold: Dp = 100.dp,
    indicatorColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    textColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    backgroundColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    @AUInternalParamApi content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val maxOffset = maxOf(density.run { threshold.toPx() }, density.run { 150.dp.toPx() })
    PullRefreshInternal(
        state = refreshState,
        option = refreshTextOption,
        modifier = modifier,
        indicator = indicator,
        onRefresh = onRefresh,
        threshold = maxOffset,
        animated = true,
        indicatorColor = indicatorColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        content = content
    )
}

/**
 * Takes its threshold from refreshState.positionalThreshold, read as a Dp value through .dp, and
 * passes animated = false so the Lottie progress stays null.
 */
@AUInternalComposeApi
@Composable
fun AUPullRefresh(
    refreshState: PullToRefreshState,
    refreshTextOption: RefreshTextOption,
    modifier: Modifier = Modifier,
    indicator: (RefreshStatus, Int) -> Unit = { _, _ -> },
    onRefresh: suspend () -> Unit,
    indicatorColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    textColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    backgroundColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    @AUInternalParamApi content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val maxOffset = maxOf(density.run { refreshState.positionalThreshold.dp.toPx() }, density.run { 150.dp.toPx() })
    PullRefreshInternal(
        state = refreshState,
        option = refreshTextOption,
        modifier = modifier,
        indicator = indicator,
        onRefresh = onRefresh,
        threshold = maxOffset,
        animated = false, // 新版默认没动画
        indicatorColor = indicatorColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        content = content
    )
}

/**
 * 下拉刷新组件：下拉时出现下拉loading，刷新时出现刷新文案
 * @param refreshTextOption 文案
 * @param modifier [Modifier]
 * @param refreshing 刷新状态,true - 正在刷新, false - 完成刷新
 * @param indicator 下拉状态变化回调，可不传
 * @param onRefresh 触发刷新的回调
 * @param threshold 触发刷新高度
 * @param backgroundColor 下拉刷新主体背景色
 * @param textColor 下拉刷新文字色
 * @param indicatorColor 下拉刷新loading色
 * @param content UI
 */
@Deprecated(message = "请使用AUPullRefresh")
@Composable
fun AUPullRefreshView(
    refreshTextOption: RefreshTextOption,
    modifier: Modifier = Modifier,
    refreshing: Boolean? = null,
    indicator: (RefreshStatus, Int) -> Unit = { _, _ -> },
    onRefresh: suspend () -> Unit,
    threshold: Dp = 100.dp,
    indicatorColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    textColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    backgroundColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    content: @Composable () -> Unit
) {
    // Forwards to the state-creating overload with pulling always enabled.
    AUPullRefresh(
        refreshTextOption = refreshTextOption,
        modifier = modifier,
        refreshing = refreshing,
        enabled = { true },
        indicator = indicator,
        onRefresh = onRefresh,
        threshold = threshold,
        indicatorColor = indicatorColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        content = content
    )
}

/**
 * 下拉刷新组件：下拉时出现下拉loading，刷新时出现刷新文案
 * @param refreshState 下拉刷新状态
 * @param modifier [Modifier]
 * @param refreshTextOption 文案
 * @param refreshing 刷新状态,true - 正在刷新, false - 完成刷新
 * @param enabled 控制下拉刷新状态及刷新
 * @param indicator 下拉状态变化回调，可不传
 * @param onRefresh 触发刷新的回调
 * @param threshold 触发刷新高度
 * @param backgroundColor 下拉刷新主体背景色
 * @param textColor 下拉刷新文字色
 * @param indicatorColor 下拉刷新loading色
 * @param content UI
 */
@Deprecated(message = "for 7.70 version")
@Composable
fun AUPullRefreshView(
    refreshTextOption: RefreshTextOption,
    modifier: Modifier = Modifier,
    refreshState: PullToRefreshState,
    refreshing: Boolean? = null,
    enabled: () -> Boolean = { true },
    indicator: (RefreshStatus, Int) -> Unit = { _, _ -> },
    onRefresh: suspend () -> Unit,
    threshold: Dp = 100.dp,
    indicatorColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    textColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    backgroundColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    content: @Composable () -> Unit
) {
    // Writes positionalThreshold into the caller's state during every composition, so the header
    // text and getRefreshStatus at the header both compare against this pixel value.
    val density = LocalDensity.current
    val thresholdPx = density.run { threshold.toPx() }
    refreshState.positionalThreshold = thresholdPx
    val maxOffset = maxOf(density.run { threshold.toPx() }, density.run { 150.dp.toPx() })
    LaunchedEffect(refreshing) {
        if (refreshing != null) {
            refreshState.isRefreshing = refreshing
        }
    }
    // Unlike the other overloads, status uses thresholdPx while progress divides by maxOffset.
    // Example at density 2 with threshold 100.dp: at an offset of 150px the status is DRAG (150 is
    // not above 200) and progress is 150 / 300 = 0.5.
    PullRefreshInternal(
        state = refreshState,
        option = refreshTextOption,
        modifier = modifier,
        indicator = indicator,
        onRefresh = onRefresh,
        threshold = thresholdPx,
        animated = true, // 老版本默认有动画
        indicatorColor = indicatorColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        maxOffset = maxOffset,
        content = content
    )
}

/**
 * 下拉刷新组件：下拉时出现下拉loading，刷新时出现刷新文案
 * @param modifier [Modifier]
 * @param refreshTextOption 文案
 * @param refreshing 刷新状态, true - 正在刷新, false - 完成刷新
 * @param enabled 控制下拉刷新状态及刷新
 * @param indicator 下拉状态变化回调，可不传
 * @param onRefresh 触发刷新的回调
 * @param threshold 触发刷新高度
 * @param backgroundColor 下拉刷新主体背景色
 * @param textColor 下拉刷新文字色
 * @param indicatorColor 下拉刷新loading色
 * @param content UI
 */
@Deprecated(message = "请使用AUPullRefresh")
@Composable
fun AUPullRefreshView(
    refreshTextOption: RefreshTextOption,
    modifier: Modifier = Modifier,
    refreshing: Boolean? = null,
    enabled: () -> Boolean = { true },
    indicator: (RefreshStatus, Int) -> Unit = { _, _ -> },
    onRefresh: suspend () -> Unit,
    threshold: Dp = 100.dp,
    indicatorColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    textColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    backgroundColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    content: @Composable () -> Unit
) {
    // Forwards enabled unchanged to the state-creating overload.
    AUPullRefresh(
        refreshTextOption = refreshTextOption,
        modifier = modifier,
        refreshing = refreshing,
        enabled = enabled,
        indicator = indicator,
        onRefresh = onRefresh,
        threshold = threshold,
        indicatorColor = indicatorColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        content = content
    )
}

@Deprecated(message = "请使用AUPullRefresh")
@AUInternalComposeApi
@Composable
fun AUPullRefreshView(
    refreshState: PullToRefreshState,
    refreshTextOption: RefreshTextOption,
    modifier: Modifier = Modifier,
    indicator: (RefreshStatus, Int) -> Unit = { _, _ -> },
    onRefresh: suspend () -> Unit,
    indicatorColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    textColor: Color = AUDynamicColor(AUColor(ColorToken.COLOR_WHITE)),
    backgroundColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    content: @Composable () -> Unit
) {
    // Delegates to the non-animated overload, which reads its threshold from the state.
    AUPullRefresh(
        refreshState = refreshState,
        refreshTextOption = refreshTextOption,
        modifier = modifier,
        indicator = indicator,
        onRefresh = onRefresh,
        indicatorColor = indicatorColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        content = content
    )
}

/**
 * Lays out the header and the content in one clipped Box. Both are shifted by the same animated
 * offset, so the header appears to be pulled down from above the content.
 */
@Composable
private fun PullRefreshInternal(
    state: PullToRefreshState,
    option: RefreshTextOption,
    modifier: Modifier,
    indicator: (RefreshStatus, Int) -> Unit,
    onRefresh: suspend () -> Unit,
    threshold: Float,
    animated: Boolean,
    indicatorColor: Color,
    textColor: Color,
    backgroundColor: Color,
    maxOffset: Float? = null, // 最大偏移量
    content: @Composable () -> Unit
) {
    val positionalThreshold = state.positionalThreshold
    // Follows the same order as getRefreshStatus against state.positionalThreshold. With a
    // threshold of 200: refreshing shows refresh, an offset of 250 shows overDrag, 50 shows drag,
    // and 0 shows done.
    val showText =
        when {
            state.isRefreshing -> option.refresh
            state.verticalOffset > positionalThreshold -> option.overDrag
            state.verticalOffset > 0f -> option.drag
            else -> option.done
        }

    // Truncates the Float offset to whole pixels and animates changes, so the header and content
    // ease toward the drag position instead of jumping.
    val animatedOffset by animateIntAsState(state.verticalOffset.toInt(), label = "")
    // Starts at -1f when animated and null otherwise. The effect keyed on animatedOffset only
    // updates it when animated is true.
    var progress by remember { mutableStateOf<Float?>(if (animated) -1f else null) }
    // Measured height of the header, used to place it just above the content; it stays 0 until the
    // first measurement.
    var headerSize by remember { mutableStateOf(IntSize(0, 0)) }
    // Both JSON strings stay empty until the background load delivers them.
    var pullLottieJson by remember { mutableStateOf("") }
    var loopLottieJson by remember { mutableStateOf("") }
    var currentLottieJson by remember { mutableStateOf(loopLottieJson) }

    // 按 loading 颜色重新加载 lottie
    LaunchedEffect(indicatorColor) {
        // The callback writes snapshot state from the background coroutine, so the next
        // recomposition picks up the loaded animations.
        loadJsonAsync(indicatorColor) { pullJson, loopJson ->
            pullLottieJson = pullJson
            loopLottieJson = loopJson
            // Shows the loop animation right after loading; the next offset change switches to the
            // pull animation unless the status is REFRESH.
            currentLottieJson = loopJson
        }
    }

    // Keyed on the state instance, so passing a new state restarts collection. Because onRefresh
    // is awaited inside collect, later changes to isRefreshing are not handled until it returns.
    LaunchedEffect(state) {
        snapshotFlow { state.isRefreshing }.collect { refreshing ->
            if (refreshing) {
                onRefresh()
            }
        }
    }

    // Runs on each animated offset change. The status here uses the threshold parameter, which in
    // several overloads is the max offset rather than state.positionalThreshold, so the indicator
    // callback can report DRAG while the header text says overDrag.
    LaunchedEffect(animatedOffset) {
        val status = getRefreshStatus(state, threshold)
        indicator(status, animatedOffset)
        currentLottieJson = if (status == RefreshStatus.REFRESH) loopLottieJson else pullLottieJson
        if (animated) {
            // During REFRESH, progress becomes null; otherwise it is the offset fraction of
            // maxOffset, or of threshold when maxOffset is null. Example with a divisor of 300: an
            // offset of 150 gives 0.5, and 400 is clamped to 1.
            progress =
                if (status == RefreshStatus.REFRESH) {
                    null
                } else {
                    (animatedOffset / (maxOffset ?: threshold)).coerceIn(0f, 1f)
                }
        }
    }

    // clipToBounds hides the header while it sits above the top edge. nestedScroll routes the
    // content's scroll deltas into the state, which is where verticalOffset comes from.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clipToBounds()
            .nestedScroll(state.nestedScrollConnection)
    ) {
        // The header is composed only while pulling or refreshing; at DONE it is removed, and
        // headerSize keeps its last measured value.
        if (getRefreshStatus(state, state.positionalThreshold) != RefreshStatus.DONE) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(0, animatedOffset - headerSize.height) }
                    .onSizeChanged { headerSize = it }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(backgroundColor)
                        .padding(top = 12.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (animated) {
                        AULottie(currentLottieJson, Modifier.size(24.dp), { progress })
                    } else {
                        AULottie(currentLottieJson, Modifier.size(24.dp), { progress })
                    }
                    Spacer(Modifier.height(8.dp))
                    AUText(showText, color = textColor, fontSize = 12.dp)
                }
            }
        }
        // Shifts the content down by the same animated offset, keeping it attached to the header's
        // bottom edge.
        Box(
            modifier = Modifier
                .matchParentSize()
                .offset { IntOffset(0, animatedOffset) }
        ) {
            content()
        }
    }
}

// 在后台协程中按颜色加载下拉和刷新 loading 的 lottie json
private fun loadJsonAsync(color: Color, onLoaded: (String, String) -> Unit) {
    // Launches in the executor scope rather than the caller's effect scope, so this function
    // returns at once. A later color change starts a new load without cancelling this one.
    AUExecutorManager.antScope.Default().launch {
        LoadJsonAsyncAction(color, onLoaded).run()
    }
}

/**
 * Refreshing takes priority over the offset. The comparisons are strict: an offset exactly equal
 * to positionalThreshold is DRAG, and zero or negative is DONE.
 */
internal fun getRefreshStatus(
    state: PullToRefreshState,
    positionalThreshold: Float
): RefreshStatus =
    when {
        state.isRefreshing -> RefreshStatus.REFRESH
        state.verticalOffset > positionalThreshold -> RefreshStatus.OVER_DRAG
        state.verticalOffset > 0f -> RefreshStatus.DRAG
        else -> RefreshStatus.DONE
    }

// 线性映射 value 从 [0,1] 到 [start, end]
fun mapToRange(
    value: Float,
    start: Float,
    end: Float
): Float = start + (end - start) * value
