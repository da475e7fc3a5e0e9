/*
 * Builds lazy list content through a delegate scope, giving each item, batch of items and sticky
 * header a position number and a HeightRecorder that receives its Box's layout coordinates through
 * onGloballyPositioned. Positions come from a running counter that advances as the content block
 * calls the builder methods, so numbering follows call order, not composition order. The hidden
 * deprecated overloads forward unchanged, with no wrapper and no counter step. Each new
 * WrappedLazyListScope starts again at zero, and WrappedLazyListBuilder creates one on every
 * invocation.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

/**
 * [LazyListScope] that forwards to [delegate] and wraps every item in a Box whose layout
 * is observed with onGloballyPositioned, keyed by the item's running position in the list.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class WrappedLazyListScope(
    private val delegate: LazyListScope,
    private val measurer: HeightMeasurer
) : LazyListScope {

    /**
     * Next unused position. Each builder method copies it into a local before calling the
     * delegate, so the composable lambdas capture a fixed value while this var keeps moving with
     * later builder calls. Example: item, items(3), then stickyHeader get positions 0, 1 to 3, and
     * 4.
     */
    private var itemIndex = 0

    @Deprecated(
        message = "Use the non deprecated overload", level = DeprecationLevel.HIDDEN
    )
    /**
     * Forwards unwrapped, so items added here get no recorder and leave the position counter
     * unchanged.
     */
    override fun item(key: Any?, content: @Composable() LazyItemScope.() -> Unit) {
        delegate.item(key, content)
    }

    @Deprecated(
        message = "Use the non deprecated overload", level = DeprecationLevel.HIDDEN
    )
    override fun items(
        count: Int,
        key: ((Int) -> Any)?,
        itemContent: @Composable() (LazyItemScope.(index: Int) -> Unit)
    ) {
        delegate.items(count, key, itemContent)
    }

    @Deprecated(
        message = "Please use the overload with indexing capabilities.",
        replaceWith = ReplaceWith(
            expression = "stickyHeader(key, contentType, { _ -> content() })"
        ),
        level = DeprecationLevel.HIDDEN
    )
    override fun stickyHeader(
        key: Any?,
        contentType: Any?,
        content: @Composable() LazyItemScope.() -> Unit
    ) {
        delegate.stickyHeader(key, contentType, content)
    }

    override fun item(
        key: Any?,
        contentType: Any?,
        content: @Composable() LazyItemScope.() -> Unit
    ) {
        val index = itemIndex
        delegate.item(key, contentType) {
            // Keyed on this scope and the position, so the recorder is reused across
            // recompositions and rebuilt only if either key changes.
            val heightRecorder = remember(this@WrappedLazyListScope, index) {
                HeightRecorder(this@WrappedLazyListScope, index, HeightRecorder.Type.NORMAL)
            }
            Box(modifier = Modifier.onGloballyPositioned(heightRecorder)) {
                content.invoke(this@item)
            }
        }
        itemIndex++
    }

    override fun items(
        count: Int,
        key: ((Int) -> Any)?,
        contentType: (Int) -> Any?,
        itemContent: @Composable() (LazyItemScope.(index: Int) -> Unit)
    ) {
        // Each lambda index is offset by startIndex; with startIndex 1, delegate index 2 is
        // recorded as position 3.
        val startIndex = itemIndex
        delegate.items(count, key, contentType) { index: Int ->
            val heightRecorder =
                remember(this@WrappedLazyListScope, index + startIndex) {
                    HeightRecorder(
                        this@WrappedLazyListScope,
                        index + startIndex,
                        HeightRecorder.Type.NORMAL
                    )
                }
            Box(modifier = Modifier.onGloballyPositioned(heightRecorder)) {
                itemContent(this@items, index)
            }
        }
        // Reserves count positions at once, whether or not the delegate has composed those items
        // yet; a count of zero leaves the counter unchanged.
        itemIndex += count
    }

    override fun stickyHeader(
        key: Any?,
        contentType: Any?,
        content: @Composable() LazyItemScope.(index: Int) -> Unit
    ) {
        val startIndex = itemIndex
        // The delegate's index argument, it, is passed to content, while the recorder uses the
        // header's own position and the STICKY_HEADER type.
        delegate.stickyHeader(key, contentType) {
            val heightRecorder =
                remember(this@WrappedLazyListScope, startIndex) {
                    HeightRecorder(
                        this@WrappedLazyListScope,
                        startIndex,
                        HeightRecorder.Type.STICKY_HEADER
                    )
                }
            Box(modifier = Modifier.onGloballyPositioned(heightRecorder)) {
                content(this@stickyHeader, it)
            }
        }
        itemIndex++
    }

}
