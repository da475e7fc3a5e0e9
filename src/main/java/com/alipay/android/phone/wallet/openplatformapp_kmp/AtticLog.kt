package com.alipay.android.phone.wallet.openplatformapp_kmp

import com.alipay.multiplatform.kmp.utils.Logger

/** Log lines of the attic page, tagged with the simple name of the class that writes them. */
fun Any.logDebug(msg: String) = Logger.INSTANCE.d(javaClass.simpleName, msg)

fun Any.logWarn(msg: String) = Logger.INSTANCE.w(javaClass.simpleName, msg)
