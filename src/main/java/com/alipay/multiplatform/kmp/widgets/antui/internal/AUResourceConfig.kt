package com.alipay.multiplatform.kmp.widgets.antui.internal

import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

/** Numeric switches of the widgets, read through the config executor (AB value; empty or not a number gives 0). */
internal object auResource {
    fun config(key: String, desc: String): Int =
        AUExecutorManager.config.getStringForAB(key, desc, "0").trim().toIntOrNull() ?: 0
}
