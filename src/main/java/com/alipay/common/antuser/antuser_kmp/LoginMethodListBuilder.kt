/*
 * Fills a lazy list with one LoginMethodItem for each entry in the dialog model's verifyTypeList,
 * reading that list once per invocation. Mode 0 adds one LoginMethodSelectorItem after the method
 * rows. Any other mode shows only the method rows.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.alipay.common.antuser.antuser_kmp.page.dialog.loginmethod.LoginMethodDialogDataModel

class LoginMethodListBuilder(
    private val dataState: State<LoginMethodDialogDataModel>,
    private val enabled: Boolean,
    private val onSelect: LoginMethodDialogHandler,
    private val mode: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        if (mode == 0) {
            val templateList = dataState.value.verifyTypeList
            // No key is given, so Compose identifies rows by position. Reordering verifyTypeList
            // therefore recomposes rows by index.
            scope.items(templateList) { verifyType ->
                LoginMethodItem(verifyType, dataState, enabled, onSelect)
            }
            // The selector row comes after every method row and uses the same onSelect handler.
            scope.item(
                key = null,
                contentType = null,
            ) {
                LoginMethodSelectorItem(onSelect)
            }
        } else {
            val templateList = dataState.value.verifyTypeList
            scope.items(templateList) { verifyType ->
                LoginMethodItem(verifyType, dataState, enabled, onSelect)
            }
        }
    }
}
