/*
 * Copies the area code from the current registration input model into a separate mutable Compose
 * state whenever this suspending block runs. The coroutine scope argument is not used, and each
 * run reads the model's latest value.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alipay.common.antuser.antuser_kmp.page.regist.main.phoneregister.RegisterInputDataModel
import kotlinx.coroutines.CoroutineScope

class AreaCodeSyncLambda(
    private val dataState: State<RegisterInputDataModel>,
    private val areaCodeState: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dialogModel = dataState.value
        areaCodeState.value = dialogModel.areaCode
    }
}
