/*
 * Shows the items one page at a time in a list the user cannot scroll, and when auto scroll is on
 * it moves to the next page after each pause with an animated scroll of one page height. A copy of
 * the first item is added at the end, so once the list scrolls onto it the loop jumps back to
 * index 0 without animation and the wrap looks seamless. The measured height of the list sets both
 * the scroll distance and the height of each row. The older overload passes its arguments on with
 * a start index of 0.
 */
package com.alipay.multiplatform.kmp.widgets.antui.flipper

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.alipay.multiplatform.kmp.widgets.antui.basic.dp2px
import com.alipay.multiplatform.kmp.widgets.antui.basic.px2dp
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 轮播组件
 */
@Composable
fun AUViewFlipper(
    items: List<AUViewFlipperItem>,
    modifier: Modifier = Modifier.fillMaxWidth().height(20.dp),
    pauseDuration: Long = 3000L,
    scrollDuration: Long = 500L,
    autoScroll: Boolean = true,
    initialIndex: Int = 0,
    itemContent: @Composable (AUViewFlipperItem) -> Unit,
    onPageChanged: ((Int, AUViewFlipperItem) -> Unit)? = null
) {
    // With no items there is nothing to show and no first item to copy, so nothing is composed.
    if (items.isEmpty()) return
    
    // 在末尾追加第一个项目，便于无缝循环
    val extendedItems = listOf(*items.toTypedArray(), items.first())
    // For three items this is 4, and index 3 holds the copy of item 0.
    val extendedItemCount = extendedItems.size
    
    // 确保初始索引有效
    val correctedInitialIndex = initialIndex % items.size
    val currentIndex = remember { mutableStateOf(correctedInitialIndex) }

    val pagerState = rememberLazyListState(correctedInitialIndex)
    val coroutineScope = rememberCoroutineScope()

    // 当前的自动滚动任务
    val scrollJob = remember { mutableStateOf<Job?>(null) }


    // 每个项目的高度像素值
    val defaultPageOffset = 20.dp.dp2px()
    // Starts at 20 dp in pixels and is replaced by the measured height once the list is laid out.
    val pageOffset = remember { mutableStateOf(defaultPageOffset) }

    fun startAutoScroll() {
        // Cancels any earlier loop, so only one loop moves the list at a time.
        scrollJob.value?.cancel()
        scrollJob.value = coroutineScope.launch {
            while (true) {
                // Called before each pause, so the listener hears about the page now shown,
                // including the start page.
                onPageChanged?.invoke(currentIndex.value, extendedItems[currentIndex.value])
                delay(pauseDuration)
                currentIndex.value = (currentIndex.value + 1)
                pagerState.animateScrollBy(
                    value = pageOffset.value,
                    animationSpec = tween(durationMillis = scrollDuration.toInt())
                )
                // With three items, after moving from 2 to 3 this is 3 + 1 >= 4, so the view jumps
                // from the copy of item 0 to the real item 0.
                if (currentIndex.value + 1 >= extendedItemCount) {
                    // 使用 scrollToItem 进行重置，不使用动画
                    currentIndex.value = 0
                    pagerState.scrollToItem(currentIndex.value)
                }
                AUExecutorManager.logger.d("AUViewFlipper", "startAutoScroll extendedItemCount: $extendedItemCount , extendedStartIndex: $correctedInitialIndex , currentIndex: ${currentIndex.value}")
            }
        }
    }

    // 自动滚动逻辑
    if (autoScroll) {
        // Keyed on items, so the loop restarts with a new list and stops when auto scroll is turned off.
        LaunchedEffect(items) {
            // A new, shorter list can leave the index past its end, so the view goes back to the
            // first item.
            if (currentIndex.value >= items.size) {
                currentIndex.value = 0
                pagerState.scrollToItem(0)
            }
            startAutoScroll()
            // Kept in a local, so the finally block cancels the loop this effect started when the
            // items change or the view leaves composition.
            val job = scrollJob.value
            try {
                awaitCancellation()
            } finally {
                job?.cancel()
            }
        }
    }

    // 轮播组件
    LazyColumn(
        modifier = modifier.onGloballyPositioned { coordinates ->
            // 每个项目的高度与组件高度一致
            pageOffset.value = coordinates.size.height.toFloat()
        },
        state = pagerState,
        userScrollEnabled = false
    ) {
        // Each row, the copy included, has the measured page height, so a scroll of one page
        // height lands exactly on the next row.
        itemsIndexed(extendedItems) { _, item ->
            Box(
                modifier = Modifier.fillParentMaxWidth().height(pageOffset.value.px2dp()),
                contentAlignment = Alignment.Center
            ) {
                itemContent(item)
            }
        }
    }

}

/**
 * 轮播组件
 */
@Deprecated("use other AUViewFlipper instead", level = DeprecationLevel.WARNING)
@Composable
fun AUViewFlipper(
    items: List<AUViewFlipperItem>,
    modifier: Modifier = Modifier.fillMaxWidth().height(20.dp),
    pauseDuration: Long = 3000L,
    scrollDuration: Long = 500L,
    autoScroll: Boolean = true,
    itemView: @Composable (AUViewFlipperItem) -> Unit
) {
    AUViewFlipper(items, modifier, pauseDuration, scrollDuration, autoScroll, 0, itemView)
}
