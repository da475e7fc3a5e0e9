package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory

/**
 * Disposable effect of the input panel: starts the presenter and returns its dispose handler.
 */
fun InputPanelEffectHandler(presenter: InputPanelPresenter): x.b1.m0.() -> PresenterDisposable = {
    presenter.attach()
    PresenterDisposable(presenter, 3)
}

/**
 * Focus change handler of the input field: logs the new state and forwards it to the presenter.
 */
fun InputFieldFocusChanged(presenter: InputPanelPresenter): (x.t1.b0) -> Unit = { state ->
    KmpLogger.d("InputField", "onFocusChanged: " + state.a())
    val focused = state.a()
    presenter.onFocusChanged(focused)
}

/**
 * Deletes the selected login history through the panel's view bridge, if one is attached.
 */
fun DeleteAccountAction(presenter: InputPanelPresenter): (LoginHistory) -> Unit = { history ->
    presenter.viewBridge?.deleteAccount(history)
}
