/*
 * Suspend lambda that copies the area code from the phone data model into the editable area-code
 * state. It reads both states once per call and ignores the scope it is given.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alipay.common.antuser.antuser_kmp.page.login.launchpage.inputphone.LaunchPhoneDataModel
import kotlinx.coroutines.CoroutineScope

/**
 * 联动更新国际电话区号输入框内容
 */
class AreaCodeSyncLambda2(
    private val phoneDataState: State<LaunchPhoneDataModel>,
    private val areaCodeState: MutableState<String>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    areaCodeState.value = phoneDataState.value.areaCode
  }
}
