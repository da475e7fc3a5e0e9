package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.DisposableEffectScope

/**
 * mode != 0: reacts to focus changes of the certificate number input.
 * mode == 0: DisposableEffect body that creates the view model and returns its dispose result.
 */
class CertNoFocusHandler(val viewModel: CertNoRenderViewModel, val mode: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        if (mode != 0) {
            val focusState = arg as x.t1.b0
            AppLogger.d("CertNoView", "onFocusChanged: ${focusState.a()}")
            val focused = focusState.a()
            // Both calls get the same focus value. The second call also forwards focus changes to
            // the bridge.
            viewModel.updateFocusState(focused)
            viewModel.updateInputFocus(focusState.a())
            return Unit
        }
        // The cast fails fast if this mode-0 instance is called with a non-scope argument.
        arg as DisposableEffectScope
        viewModel.onCreate()
        return ViewModelDisposeResult(viewModel, 25)
    }
}
