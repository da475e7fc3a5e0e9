/*
 * Fills a lazy list with one item per login-history entry. It snapshots the list held in
 * loginHistories and builds a content-type function and an item lambda over that snapshot. Both
 * are then registered with LazyListScope.items. The item lambda also receives the mutable state
 * itself, along with the callbacks and the divider, selection and menu states.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory

class HistoryItemClickHandler(
    private val loginHistories: MutableState<List<LoginHistory>>,
    private val showDivider: Boolean,
    private val itemAction: (Int, LoginHistory, Boolean) -> Unit,
    private val selectedState: State<Boolean>,
    private val onRemove: (LoginHistory) -> Unit,
    private val menuExpandedState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
  override fun invoke(lazyListScope: LazyListScope) {
    // The count, the content type and the item content all use this one snapshot, so indices stay
    // within its size.
    val histories = loginHistories.value
    val contentType = LoginHistoryContentType(histories)
    val itemContent = LoginHistoryItemsLambda(
        histories, showDivider, itemAction, selectedState, onRemove, menuExpandedState, loginHistories,
    )
    lazyListScope.items(
        count = histories.size,
        key = null,
        contentType = contentType,
        itemContent = { index ->
          itemContent(this, index, currentComposer, 0)
        })
  }
}
