package com.alipay.common.antuser.antuser_kmp

import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory

// Runs when the effect enters composition and hands back its dispose callback.
internal class EmailAccountAction(private val controller: LaunchEmailViewModel) : Function1<x.b1.m0, Any> {
  override fun invoke(p1: x.b1.m0): Any {
    controller.onActive()
    // The returned LaunchEmailAction, built with code 6, is the dispose callback.
    return LaunchEmailAction(controller, 6)
  }
}

// Deletes the selected login history entry through the view bridge, if one is attached.
internal class DeleteAccountAction(private val controller: LaunchEmailViewModel) : Function1<LoginHistory, Unit> {
  override fun invoke(history: LoginHistory) {
    // With no bridge attached the delete is silently dropped.
    controller.bridge?.deleteAccount(history)
  }
}
