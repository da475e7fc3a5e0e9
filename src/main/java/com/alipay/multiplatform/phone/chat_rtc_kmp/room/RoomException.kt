/*
 * Error with an optional code and message, both placed in the exception message, e.g. "ErrorCode:
 * 0, Msg: null" by default.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp.room

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-chat_rtc_kmp", Product = ":multiplatform-phone-chat_rtc_kmp", Level = "product")
data class RoomException(val errorCode: Int? = 0, val errorMsg: String? = null) : Exception("ErrorCode: $errorCode, Msg: $errorMsg")
