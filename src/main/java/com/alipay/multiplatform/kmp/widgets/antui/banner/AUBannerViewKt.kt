/*
 * Compose banner carousels live here, in two forms. One is a PagerState-driven AUBanner that wraps
 * HorizontalPager, with an optional timed advance and PageIndicators drawn over its bottom center.
 * The other is a list-based AUBanner that drives a LazyRow with user scrolling turned off; it
 * turns horizontal drags and indicator taps into animated scrolls and restarts its timer after
 * each. Both overloads keep the target page in remembered state and launch the scroll animations
 * in a rememberCoroutineScope. The deprecated AUBannerView only forwards to the list-based
 * overload.
 */
@file:JvmName("AUBannerViewKt")

package com.alipay.multiplatform.kmp.widgets.antui.banner

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalComposeApi
import com.alipay.multiplatform.kmp.widgets.antui.annotation.AUInternalParamApi
import com.alipay.multiplatform.kmp.widgets.antui.tokens.AUColor
import com.alipay.multiplatform.kmp.widgets.antui.tokens.ColorToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Most parameters go unchanged to HorizontalPager. Only autoPlay, duration, showIndicator,
 * indicatorPadding and the two colors are handled here. The caller owns pagerState, so the page
 * count and current page both come from it.
 */
@AUInternalComposeApi
@Composable
fun AUBanner(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = pagerState),
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    pageNestedScrollConnection: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(
        pagerState,
        Orientation.Horizontal
    ),
    snapPosition: SnapPosition = SnapPosition.Start,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    autoPlay: Boolean = true,
    duration: Long = 2000L,
    showIndicator: Boolean = true,
    indicatorPadding: Dp = 8.0.dp,
    activeColor: Color = AUColor(ColorToken.COLOR_BRAND1),
    inactiveColor: Color = AUColor(ColorToken.COLOR_WATHET),
    @AUInternalParamApi pageContent: @Composable (Int) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Written only by the timer and used as its scroll target. The indicators read
    // pagerState.currentPage instead, so they also follow pages the user swipes to.
    var currentPage by remember { mutableStateOf(0) }
    // 自动轮播：每隔 duration 切换到下一页
    if (autoPlay) {
        // Keyed on pagerState and duration, so changing either restarts the loop with the new
        // delay. When autoPlay becomes false, the effect leaves composition and its coroutine is
        // cancelled.
        LaunchedEffect(pagerState, duration) {
            while (true) {
                delay(duration)
                val pageCount = pagerState.pageCount
                if (pageCount > 1) {
                    // Computed from pagerState.currentPage, so a manual swipe is picked up, and it
                    // wraps from the last page to the first. For example, with 4 pages and page 3
                    // shown, (3 + 1) % 4 = 0. With zero or one page nothing happens.
                    currentPage = (pagerState.currentPage + 1) % pageCount
                    // Launched as a separate coroutine, so the loop's next delay starts at once
                    // rather than after the animation finishes.
                    scope.launch { pagerState.animateScrollToPage(currentPage) }
                }
            }
        }
    }
    Box(
        modifier = modifier
    ) {
        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            pageSize = pageSize,
            beyondViewportPageCount = beyondViewportPageCount,
            pageSpacing = pageSpacing,
            verticalAlignment = verticalAlignment,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled,
            reverseLayout = reverseLayout,
            pageNestedScrollConnection = pageNestedScrollConnection,
            snapPosition = snapPosition,
            overscrollEffect = overscrollEffect
        ) { page ->
            pageContent(page)
        }
        // The indicators overlay the pager at the bottom center, padded on every side by
        // indicatorPadding.
        if (showIndicator) {
            PageIndicators(
                pagerState,
                pagerState.pageCount,
                inactiveColor,
                activeColor,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(indicatorPadding)
            )
        }
    }

}

/**
 * The explicit JvmName gives this overload its own fixed JVM name. Here cornerRadius is applied
 * only as padding around the indicator row. Scrolling happens only from code: the timer, drag
 * handling and indicator taps.
 */
@AUInternalComposeApi
@Composable
@JvmName("AUBanner_n0MH7yg")
fun AUBanner(
    items: List<AUBannerItem>,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 8.0.dp,
    duration: Long = 2000L,
    autoPlay: Boolean = true,
    @AUInternalParamApi itemView: @Composable (AUBannerItem) -> Unit
) {
    // Single source for both the scroll target and the highlighted indicator. Because the row
    // cannot be scrolled by the user, it matches the shown item once each animation ends.
    var currentIndex by remember { mutableStateOf(0) }
    val listState = rememberLazyListState()
    var dragOffset by remember { mutableStateOf(0f) }
    val scope = rememberCoroutineScope()
    // Held in state so the drag and tap handlers can cancel the running timer and replace it.
    var autoScrollJob by remember { mutableStateOf<Job?>(null) }
    // These let the long-running loop read the latest items and duration without being restarted.
    val currentItems by rememberUpdatedState(items)
    val currentDuration by rememberUpdatedState(duration)

    // Cancels any previous job first, so at most one timer loop runs. Inside the loop
    // animateScrollToItem is awaited, so the next delay only starts after the scroll finishes.
    fun startAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = scope.launch {
            while (true) {
                delay(currentDuration)
                if (currentItems.size > 1) {
                    // Wraps around: with 3 items at index 2, the next index is 0.
                    currentIndex = (currentIndex + 1) % currentItems.size
                    listState.animateScrollToItem(currentIndex)
                }
            }
        }
    }

    if (autoPlay) {
        // Keyed on Unit, so the timer starts once on entering composition. It is cancelled when
        // autoPlay turns false or the banner leaves composition. Duration changes still apply
        // through currentDuration.
        DisposableEffect(Unit) {
            startAutoScroll()
            onDispose { autoScrollJob?.cancel() }
        }
    }
    Box(
        modifier = modifier
    ) {
        // userScrollEnabled is false, so the row moves only by code. The pointerInput block
        // restarts when items or autoPlay change.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(items, autoPlay) {
                    // 手势滑动切换页面，拖动期间暂停自动轮播
                    detectHorizontalDragGestures(
                        onDragStart = {
                            autoScrollJob?.cancel()
                            dragOffset = 0f
                        },
                        onDragEnd = {
                            val target = when {
                                // A negative offset means the finger moved left, so the banner
                                // advances. Any nonzero offset counts, and there is no wraparound
                                // at either end. For example, dragging -40px at index 0 of 3 goes
                                // to 1, while dragging +30px at index 0 stays at 0.
                                dragOffset < 0 && currentIndex < items.size - 1 -> currentIndex + 1
                                dragOffset > 0 && currentIndex > 0 -> currentIndex - 1
                                else -> currentIndex
                            }
                            currentIndex = target
                            dragOffset = 0f
                            scope.launch { listState.animateScrollToItem(target) }
                            if (autoPlay) {
                                // The timer was cancelled in onDragStart, so it is restarted here
                                // and a full duration passes before the next automatic advance.
                                startAutoScroll()
                            }
                        },
                        onHorizontalDrag = { _, dragAmount ->
                            dragOffset += dragAmount
                        }
                    )
                },
            state = listState,
            userScrollEnabled = false
        ) {
            items(items) { item ->
                itemView(item)
            }
        }
        // With zero or one item, no indicators are drawn.
        if (items.size > 1) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(cornerRadius),
                horizontalArrangement = Arrangement.Center
            ) {
                // 指示器：当前页显示为长条
                items.forEachIndexed { index, _ ->
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 1.5.dp, vertical = 0.dp)
                            .width(if (index == currentIndex) 13.dp else 3.dp)
                            .height(3.dp)
                            .clip(CircleShape)
                            .background(if (index == currentIndex) textColor else backgroundColor)
                            .clickable {
                                // Tapping an indicator jumps straight to that index. When autoPlay
                                // is on, the timer is also reset.
                                currentIndex = index
                                scope.launch { listState.animateScrollToItem(index) }
                                if (autoPlay) {
                                    startAutoScroll()
                                }
                            }
                    )
                }
            }
        }
    }

}

/**
 * Draws one pill per page, 13dp wide when selected and 3dp otherwise. It reads
 * pagerState.currentPage on each recomposition, so it follows both swipes and the timer. A
 * pageCount of 0 draws nothing.
 */
@Composable
internal fun PageIndicators(
    pagerState: PagerState,
    pageCount: Int,
    inactiveColor: Color,
    activeColor: Color,
    modifier: Modifier,
) {

    Row(
        modifier = modifier
    ) {
        for (index in 0 until pageCount) {
            val selected = index == pagerState.currentPage
            Box(
                modifier = Modifier
                    .padding(horizontal = 1.5.dp, vertical = 0.dp)
                    .width(if (selected) 13.dp else 3.dp)
                    .height(3.dp)
                    .clip(CircleShape)
                    .background(if (selected) activeColor else inactiveColor)
            )
        }
    }

}

/**
 * Forwards to the list-based AUBanner. It converts the Double cornerRadius to Dp and leaves
 * autoPlay at its default of true.
 */
@OptIn(AUInternalComposeApi::class)
@Composable
@Deprecated("please use AUBanner")
fun AUBannerView(
    items: List<AUBannerItem>,
    itemView: @Composable (AUBannerItem) -> Unit,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    cornerRadius: Double = 8.0,
    duration: Long = 2000L
) {
    //使用代码中的@AUInternalComposeApi，不建议外部引入
    AUBanner(
        items = items,
        backgroundColor =  backgroundColor,
        textColor =  textColor,
        modifier = modifier,
        cornerRadius = cornerRadius.dp,
        duration = duration,
        itemView = itemView
    )

}
