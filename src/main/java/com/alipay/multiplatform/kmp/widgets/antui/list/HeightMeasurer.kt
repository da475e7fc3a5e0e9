package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.runtime.mutableStateOf
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.snapshots.SnapshotStateMap as y
import androidx.compose.foundation.layout.PaddingValues as o0
import androidx.compose.ui.unit.Density as d_2
import androidx.compose.ui.unit.Dp as h
import androidx.compose.ui.unit.LayoutDirection as t

/**
 * 记录已测量的 item 高度
 *
 * 自动计算并设置 contentPadding
 * 使容器高度（含 contentPadding）= LazyColumn 自然高度 + 屏幕剩余空间
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class HeightMeasurer(
    private val density: d_2,
) {
    // 使用 SnapshotStateMap 记录每个 item 的高度,key: index, value: height
    private val itemHeights: y<Int, Float> = mutableStateMapOf()

    // 总 item 数量，需要外部更新
    private val itemCountState: r1<Int> = mutableStateOf(0)

    // 标记是否所有高度已测量完成
    private val heightMeasuredState: r1<Boolean> = mutableStateOf(false)

    /**
     * 所有 item 高度的总和
     */
    val totalHeight: Float
        get() = itemHeights.values.sum()

    /**
     * 总 item 数量
     */
    val totalItemsCount: Int
        get() = itemCountState.value

    /**
     * 标记是否所有高度已测量完成
     */
    val isHeightMeasured: Boolean
        get() = heightMeasuredState.value

    /**
     * 记录 item 高度
     * @param index item 下标
     * @param height item 高度
     */
    fun recordHeight(index: Int, height: Float) {
        // Recording an index again overwrites its height instead of adding to it, so totalHeight
        // keeps one value per index.
        itemHeights[index] = height
        // 检查是否所有高度已测量完成
        checkAndUpdateMeasuredState()
    }

    /**
     * 更新总 item 数量（用于检测是否所有高度都已测量）
     * @param count 总 item 数量
     */
    fun updateTotalItemsCount(count: Int) {
        // Heights at indices equal to or beyond the new count are removed next. This keeps a
        // shrinking list from leaving stale heights in totalHeight.
        itemCountState.value = count

        // 删除多余的高度记录
        itemHeights.keys.removeAll { it >= count }
        // 每次 item 数量变化时重新检查测量状态
        checkAndUpdateMeasuredState()
    }

    /**
     * 计算填充到全屏时需要的最小高度
     * @param lazyColumnHeight LazyColumn 的实际高度
     * @return 填充到全屏时需要的最小高度（Dp）
     */
    @JvmName("calculateAddSpace-ccRj1GA")
    fun calculateAddSpace(
        lazyColumnHeight: Float,
        contentPadding: o0,
        isHeightMeasured: Boolean
    ): h {
        // Returns zero until all items are measured, or while the column has no positive height.
        // Example with the paddings already converted: 800 - (16 + 24) - 500 + 1 = 261. When the
        // content is taller than the space, the negative result is clamped to 0.
        return if (isHeightMeasured && !(lazyColumnHeight <= 0f)) {
            val contentPaddingTop = contentPadding.calculateTopPadding()
            val priPaddingTop = with(density) { contentPaddingTop.toPx() }
            val priPaddingBottom = with(density) { contentPadding.calculateBottomPadding().toPx() }
            val priHeight = lazyColumnHeight - (priPaddingTop + priPaddingBottom)

            // totalHeight 是内容的自然高度，减去 contentPadding 是实际内容占用的空间
            // 这是填充到全屏时需要的最小高度
            val space = (priHeight - totalHeight + 1).coerceAtLeast(0f)
            with(density) { space.toDp() }
        } else {
            // 测量前返回 0，避免错误的 contentPadding
            h(0f)
        }
    }

    /**
     * 根据最小填充高度创建最终的 ContentPadding
     * @param lazyColumnHeight LazyColumn 的实际高度
     * @param originalContentPadding 原始的 contentPadding
     * @return 最终的 ContentPadding（用户 contentPadding 的 bottom + 最小填充高度）
     */
    fun calculateFinalContentPadding(
        lazyColumnHeight: Float,
        originalContentPadding: o0,
        layoutDirection: t
    ): o0 {

        // 1.offset
        val calculatedMinPadding = calculateAddSpace(
            lazyColumnHeight,
            originalContentPadding,
            isHeightMeasured
        )
        AUExecutorManager.logger.i("AULazyColumnMsg", "calculateFinalContentPadding, addSpace = " + calculatedMinPadding.toString())

        // 2. 内容的顶部、左右、底部Padding
        val topPadding = originalContentPadding.calculateTopPadding()
        // Only the bottom edge grows, by the added space. Top, start and end paddings pass through
        // unchanged.
        val bottomPadding = originalContentPadding.calculateBottomPadding()
        val leftPadding = originalContentPadding.calculateLeftPadding(layoutDirection)
        val rightPadding = originalContentPadding.calculateRightPadding(layoutDirection)

        // 追加 offset
        return o0(
            leftPadding,
            topPadding,
            rightPadding,
            bottomPadding + calculatedMinPadding
        )
    }

    /**
     * 检查是否所有 item 的高度都已测量完成，并更新 heightMeasuredState
     */
    fun checkAndUpdateMeasuredState() {
        // 当所有 item 高度都已测量时，标记为测量完成
        // 使用 > 0 确保有 item（排除空列表情况）
        // This is the only place the flag is written. It follows the current count, so a later
        // count change clears it until the new items are measured.
        heightMeasuredState.value = itemHeights.size == totalItemsCount && totalItemsCount > 0
    }
}
