/*
 * Runs a login-page action chosen by mode: 0 to 7, with any other value submitting a certificate
 * number. The first and second arguments are untyped, and each mode casts them to what it needs,
 * so a mismatched argument class fails at that cast. Mode 0 returns a filtered list and mode 3
 * returns a Boolean, while the others run side effects and yield Unit.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneDataModel
import com.alipay.common.antuser.antuser_kmp.provider.loginhistory.LoginHistory
import com.alipay.common.antuser.antuser_kmp.provider.quicklogin.QuickLoginDataItem
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState

/** 按 mode 执行不同的登录页面动作 */
class PasswordRowAction(
    private val first: Any?, private val second: Any?, private val mode: Int
) : () -> Any? {
  override fun invoke(): Any? {
    return when (mode) {
      0 -> {
        // 过滤掉与指定快捷登录类型相同的快捷登录项
        val items = first as ArrayList<*>
        // Order is kept, and elements that are not QuickLoginDataItem always pass. For example,
        // items of type "x" and "y" with second "x" leave only the "y" item.
        val result = ArrayList<Any?>()
        for (index in 0 until items.size) {
          val item = items[index]
          if (item is QuickLoginDataItem) {
            // second is cast only when a QuickLoginDataItem is met, and a blank type excludes
            // nothing.
            val excludedType = second as String
            if (excludedType.isNotBlank() && excludedType == item.quickLoginType) {
              continue
            }
          }
          result.add(item)
        }
        result
      }
      1 -> {
        (first as Resettable).reset()
        (second as () -> Unit).invoke()
      }
      2 -> {
        (first as AUInputBoxFocusState).clearFocus()
        (second as MutableState<Boolean>).let { it.value = !it.value }
      }
      3 -> {
        val textInput = (second as MutableState<TextFieldValue>).value.text
        // 判断按钮是否有效
        textInput.isNotBlank() && (first as State<LaunchPhoneDataModel>).value.let { phoneDataModel ->
          (phoneDataModel.minContentLength <= 0
                || phoneDataModel.maxContentLength <= 0)
              || (phoneDataModel.minContentLength..phoneDataModel.maxContentLength).contains(
              textInput.length)
        }
      }
      4 -> {
        val id = (second as LoginHelpItem).id
        val bridge = (first as LoginHelpDialogModel).loginHelpBridge
        // An unknown id or a null bridge does nothing.
        when (id) {
          "phone_problem" -> bridge?.phoneOrSmsCodeProblem()
          "forget_pwd" -> bridge?.forgetPassword()
          "forget_account" -> bridge?.forgetAccount()
        }
        Unit
      }
      5 -> {
        (first as (LoginHistory) -> Unit).invoke(second as LoginHistory)
      }
      6 -> {
        (second as MutableState<Boolean>).apply { value = !value }.value.let {
          (first as PasswordInputModel).viewBridge?.onKmpEvent(if (it) "OnPasswordVisible" else "OnPasswordInvisible", null)
        }
        Unit
      }
      7 -> (first as (QuickLoginDataItem) -> Unit).invoke(second as QuickLoginDataItem)
      else -> {
        // The current text goes to certNoBridge, and nothing happens when the bridge is null.
        val text = (second as MutableState<TextFieldValue>).value.text
        (first as CertNoInputModel).certNoBridge?.onMainBtnClick(text)
        Unit
      }
    }
  }
}
