/*
 * Draws one row of a lazy login-history list. It looks up the entry for the given index, wraps it
 * in behavior tracking, and passes it to LoginHistoryItemLambda along with the callbacks and the
 * shared selection, menu and dialog states. Every row built by one instance receives the same
 * menuExpandedState and dialogState objects.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory

class LoginHistoryItemsLambda(
    private val loginHistories: List<LoginHistory>,
    private val showDivider: Boolean,
    private val itemAction: (index: Int, loginHistory: LoginHistory, isChecked: Boolean) -> Unit,
    private val selectedState: State<Any?>,
    private val onRemove: (LoginHistory) -> Unit,
    private val menuExpandedState: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>
) {

    @Composable
    fun renderItem(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within loginHistories; any other value throws
        // IndexOutOfBoundsException.
        val loginHistory = loginHistories[index]
        // The tracking container reports the same behavior id for every row, whatever the index.
        BehaviorTrackContainer(
            behaviorId = "a311.b134466.c438856.d630312"
        ) {
            // A fresh LoginHistoryItemLambda is built on each recomposition and called at once to
            // emit the row.
            LoginHistoryItemLambda(
                index = index,
                loginHistory = loginHistory,
                showDivider = showDivider,
                itemAction = itemAction,
                selectedState = selectedState,
                onRemove = onRemove,
                menuExpandedState = menuExpandedState,
                dialogState = dialogState
            ).invoke()

        }
    }

    /**
     * Lets an instance be called like an item lambda taking the scope and index, forwarding both
     * to renderItem.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) = renderItem(lazyItemScope, index)
}
