/*
 * Implements the setup lambda of DisposableEffect as a class. Invoking it does nothing at setup
 * and only returns a result object. That object's dispose calls onDispose on the given owner when
 * the effect leaves composition or restarts.
 */
package com.alipay.multiplatform.kmp.widgets.antui.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

// DisposableEffect 的回调：离开组合时释放 ViewModelStoreOwner
class ViewModelStoreDisposer(
    val viewModelStoreOwner: ComposeViewModelStoreOwner
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    class OnDisposeViewModelStore(val viewModelStoreOwner: ComposeViewModelStoreOwner) :
        DisposableEffectResult {
        override fun dispose() {
            viewModelStoreOwner.onDispose()
        }

    }

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return OnDisposeViewModelStore(viewModelStoreOwner)
    }

}
