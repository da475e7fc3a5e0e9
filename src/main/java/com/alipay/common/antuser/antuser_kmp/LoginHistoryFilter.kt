/*
 * Filters login histories by a keyword prefix and writes the matches into a Compose state that the
 * caller observes.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory

class LoginHistoryFilter(val newKeyword: String, val suggestHistories: List<LoginHistory>, val resultSuggestLoginHistories: MutableState<List<LoginHistory>>) {
    /**
     * Matching is a case-insensitive prefix test on displayName, so "ab" matches "ABc". Entries
     * with a null displayName never match, and an empty keyword clears the result instead of
     * listing every entry.
     */
    suspend fun filterHistories() {
        if (newKeyword.isNotEmpty()) {
            // 获取匹配登录历史
            val matchedHistories =
                suggestHistories.filter { it.displayName?.startsWith(newKeyword, ignoreCase = true) == true }
            matchedHistories.let {
                this.resultSuggestLoginHistories.value = it
            }
        } else {
            resultSuggestLoginHistories.value = emptyList()
        }
    }
}
