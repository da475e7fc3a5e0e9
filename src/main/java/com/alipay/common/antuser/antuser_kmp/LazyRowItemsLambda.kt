/*
 * One function object serves two callbacks, and kind picks which one runs. A nonzero kind handles
 * a b0 event: it stores its a() result in state, clears payload and calls extra.m(0) when that
 * result is true, then reports the focus change to the InputPanelViewModel. Kind 0 adds the
 * receiver's list to a LazyListScope as row items. The four constructor slots hold different types
 * for each kind, so a mismatch throws ClassCastException at the casts.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import x.t1.b0

// 两个 lambda 共用此类，由 kind 决定执行哪一段
class LazyRowItemsLambda(
    private val receiver: Any?,
    private val state: State<*>,
    private val payload: Any?,
    private val extra: Any?,
    private val kind: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        if (kind != 0) {
            val it = p1 as b0
            val isSelected = it.a()
            val c = state as MutableState<Boolean>
            c.value = isSelected
            // 为真时重置其余状态
            if (c.value) {
                (payload as MutableState<Boolean>).value = false
                (extra as x.b1.p1).m(0)
            }
            (receiver as InputPanelViewModel).onFocusChanged(isSelected)
            return
        }
        // Here receiver is a State of a list, and it is read once, so the item count matches the
        // list at the moment of this call.
        val scope = p1 as LazyListScope
        val list = (receiver as State<List<Any?>>).value
        // The key and content-type lambdas index into the same list snapshot, so they stay in step
        // with the count; in this branch payload is a RowItemHandler and extra is a String.
        scope.items(
            list.size,
            IndexedItemLambda(ItemKeyLambda(4), list, 2) as (Int) -> Any,
            IndexedItemLambda(DefaultContentTypeLambda.INSTANCE, list, 3) as (Int) -> Any?,
            composableLambdaInstance(
                -632812321,
                true,
                LazyRowItemContent(list, state, payload as RowItemHandler, extra as String)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
