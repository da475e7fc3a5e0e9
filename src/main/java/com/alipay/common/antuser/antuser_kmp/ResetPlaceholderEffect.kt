/*
 * Logs a message, then sets both visiable and showed to false; a repeat call changes nothing
 * further.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState as r1

fun ResetPlaceholderEffect(visiable: r1<Boolean>, showed: r1<Boolean>) {
  AppLogger.d("NFCPayDeliverViewV2", "\u6570\u636e\u66f4\u6539\uff0c\u91cd\u7f6e\u5360\u4f4d")
  visiable.value = false
  showed.value = false
}
