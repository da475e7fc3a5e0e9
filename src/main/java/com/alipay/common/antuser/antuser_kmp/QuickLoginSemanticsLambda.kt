/*
 * Picks its behavior by kind. Kinds 0 and 1 do nothing. Kind 2, and any kind outside 0 to 4, sets
 * a localized content description on a semantics receiver. Kind 3 builds a list key, and kind 4
 * returns its argument as a string.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem

internal class QuickLoginSemanticsLambda(private val kind: Int) : (Any?) -> Any {
    /**
     * Kinds 2, 4 and the fallback cast the value, so a value of another type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> {
            (value as SemanticsPropertyReceiver).contentDescription = LocaleStrings.getString(
                StringKeys.secondaryDescription.first,
                StringKeys.secondaryDescription.second,
            )
            Unit
        }
        3 -> {
            // 列表 key：优先使用 quickLoginType，否则回退到 hashCode
            if (value is QuickLoginDataItem) {
                val t = value as QuickLoginDataItem
                // An item whose type is null gets the key "unknown"; a null value gets "0".
                t.quickLoginType ?: "unknown"
            } else {
                (value?.hashCode() ?: 0).toString()
            }
        }
        4 -> value as String
        else -> {
            (value as SemanticsPropertyReceiver).contentDescription = LocaleStrings.getString(
                StringKeys.primaryDescription.first,
                StringKeys.primaryDescription.second,
            )
            Unit
        }
    }
}
