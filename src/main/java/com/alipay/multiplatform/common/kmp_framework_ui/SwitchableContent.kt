/*
 * A callback whose type field chooses one of three jobs and reuses the slots target, state and
 * content for each one. Type 0 fills a LazyListScope with one row per element of target. Type 1
 * adds a back-stack entry to a shared dialog list and returns an object built from the navigator,
 * that entry and the list. Any other type turns a bitmap and its fractional insets into pixel
 * edges and registers a nine-slice drawer on a CacheDrawScope. Each branch casts the slots, so the
 * caller must supply values of the matching kinds.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.navigation.NavBackStackEntry
import com.alipay.multiplatform.kmp.widgets.antui.flipper.`AUViewFlipperKt$AUViewFlipper$lambda$16$lambda$15$$inlined$itemsIndexed$default$2`
import com.alipay.multiplatform.kmp.widgets.antui.flipper.`AUViewFlipperKt$AUViewFlipper$lambda$16$lambda$15$$inlined$itemsIndexed$default$3`
import com.alipay.multiplatform.kmp.widgets.antui.image.NineSliceInsetsFraction
import com.alipay.multiplatform.kmp.widgets.antui.navigation.`DialogHostKt$DialogHost$1$2$invoke$lambda$2$lambda$1$$inlined$onDispose$1`
import com.alipay.multiplatform.kmp.widgets.antui.navigation.DialogNavigator

/**
 * 按 type 区分：0 轮播列表内容，1 对话框的 DisposableEffect，其余为九宫格图片绘制缓存。
 */
@Suppress("UNCHECKED_CAST")
class SwitchableContent(
        private val target: Any?,
        private val state: Any?,
        private val content: Any?,
        private val type: Int
) : (Any?) -> Any {
    /**
     * The argument is a LazyListScope for type 0, is not read for type 1, and is a CacheDrawScope
     * for every other type.
     */
    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val scope = value as LazyListScope
                val items = target as List<*>
                // Rows have no key, and their content type comes from the list. Each row's content
                // receives the list, the MutableState and the Function3.
                scope.items(
                        items.size,
                        null,
                        `AUViewFlipperKt$AUViewFlipper$lambda$16$lambda$15$$inlined$itemsIndexed$default$2`(items),
                        composableLambdaInstance(
                                -1091073711,
                                true,
                                `AUViewFlipperKt$AUViewFlipper$lambda$16$lambda$15$$inlined$itemsIndexed$default$3`(
                                        items,
                                        state as MutableState<*>,
                                        content as Function3<*, *, *, *>
                                )
                        ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                return Unit
            }
            1 -> {
                val dialogs = target as SnapshotStateList<NavBackStackEntry>
                val entry = state as NavBackStackEntry
                // The entry is added every time this runs. The returned object receives the same
                // snapshot list that the entry was just added to.
                dialogs.add(entry)
                return `DialogHostKt$DialogHost$1$2$invoke$lambda$2$lambda$1$$inlined$onDispose$1`(
                        content as DialogNavigator,
                        entry,
                        dialogs
                )
            }
            else -> {
                val cacheScope = value as CacheDrawScope
                val bitmap = target as ImageBitmap
                val width = bitmap.width.toFloat()
                val height = bitmap.height.toFloat()
                val insets = state as NineSliceInsetsFraction
                // Insets are fractions of the bitmap size, and each one is turned into a pixel
                // edge clamped to the bitmap. For example, width 100 with left 0.2 and right 0.3
                // gives left 20 and right 70. A fraction of 1.5 clamps to 100.
                val left = (insets.left * width).coerceIn(0f, width)
                val right = (width - insets.right * width).coerceIn(0f, width)
                val top = (insets.top * height).coerceIn(0f, height)
                val bottom = (height - insets.bottom * height).coerceIn(0f, height)
                // 上下或左右内边距都为一半时，对应方向不做拉伸
                val centerVertical = insets.top == 0.5f && insets.bottom == 0.5f
                // This uses exact float equality, so only 0.5 on both sides counts; 0.49 still
                // stretches.
                val centerHorizontal = insets.left == 0.5f && insets.right == 0.5f
                // The drawer captures the edges computed above, so they are not recomputed on each
                // draw until the cache is rebuilt.
                return cacheScope.onDrawBehind(
                        NineSliceDrawer(
                                centerVertical,
                                centerHorizontal,
                                left,
                                width,
                                right,
                                height,
                                top,
                                bottom,
                                bitmap,
                                content as x.v1.k0
                        )
                )
            }
        }
    }
}
