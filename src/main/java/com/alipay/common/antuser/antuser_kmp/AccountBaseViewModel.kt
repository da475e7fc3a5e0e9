/*
 * Holds a Compose flag for whether the other-verification button is shown. Each data update after
 * the parent's handling creates the flag if needed and sets it from the hideOtherVerifyButton
 * entry. providesAntUser then exposes the same flag to the parent's content through
 * LocalOtherVerifyButtonVisible.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import com.alipay.common.antuser.antuser_kmp.bridge.BaseBridge

abstract class AccountBaseViewModel(bizInput: Map<String, Any?>, bridge: BaseBridge) :
    AccountBaseViewModel2(bizInput, bridge) {
    var otherVerifyButtonVisible: MutableState<Boolean>? = null
    override fun onDataUpdated(data: Map<String, Any?>?) {
        super.onDataUpdated(data)
        try {
            // The flag is created on the first update, so until onDataUpdated runs it is null, and
            // null is what providesAntUser publishes.
            if (otherVerifyButtonVisible == null) {
                otherVerifyButtonVisible = mutableStateOf(true)
            }
            if (data?.containsKey("hideOtherVerifyButton") == true) {
                // Only the String "true" hides the button. For example, "true" gives false, while
                // "false", a Boolean true or null gives true. If the key is absent, the current
                // value is kept.
                otherVerifyButtonVisible?.value = data?.get("hideOtherVerifyButton") != "true"
            }
        } catch (t: Throwable) {
            // Failures are logged and swallowed, so a bad update leaves the previous visibility in
            // place.
            AppLogger.error("AccountBaseViewModel", t)
        }

    }

    @Composable
    final override fun providesAntUser(composable: ComposableLambda) {
        CompositionLocalProvider(LocalOtherVerifyButtonVisible provides otherVerifyButtonVisible) {
            super.providesAntUser(composable)
        }
    }
}
