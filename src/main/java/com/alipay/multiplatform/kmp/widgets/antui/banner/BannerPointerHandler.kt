/*
 * Handles drag input on the banner by passing h an InputBoxFocusCallback built from dragOffset and
 * currentPage, plus two lambdas. The trailing lambda adds each drag amount to dragOffset and
 * launches a BannerOffsetReset to move the pager by that amount. The second argument launches
 * BannerDragSettle, which reads the accumulated dragOffset to choose the final page and may
 * restart auto scroll.
 */
package com.alipay.multiplatform.kmp.widgets.antui.banner

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.alipay.multiplatform.common.kmp_framework_ui.InputBoxFocusCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState as r1
import androidx.compose.ui.input.pointer.PointerInputScope as j0
import x.i0.h
import x.o0.b0

internal class BannerPointerHandler(
    private val interval: Long,
    private val pagerState: b0,
    private val dragOffset: r1<Float>,
    private val currentPage: r1<Int>,
    private val playState: r1<Int>,
    private val items: List<Any?>,
    private val scope: CoroutineScope,
    private val autoPlay: Boolean
) : PointerInputEventHandler {
    /**
     * 横向拖动 Banner：拖动中滚动 Pager，松手后按拖动距离决定停在哪一页。
     */
    override suspend fun j0.invoke() {
        h(
            InputBoxFocusCallback(0, dragOffset, currentPage),
            {
                // Launched in scope rather than run inline, so the callback returns at once while
                // settling runs in its own coroutine.
                scope.launch {
                    BannerDragSettle(
                        items,
                        pagerState,
                        autoPlay,
                        dragOffset,
                        currentPage,
                        scope,
                        playState,
                        interval
                    ).run()
                }
            }
        ) { _, dragAmount ->
            dragOffset.value += dragAmount
            // Each drag amount gets its own coroutine, and this lambda does not wait for it to
            // finish.
            scope.launch {
                BannerOffsetReset(pagerState, dragAmount).run()
            }
        }
    }
}
