/*
 * Keeps a visibility flag for an actions area in Compose state: show() and hide() write it and log
 * a debug line, while callers observe it through the read-only showState view.
 */
package com.alipay.multiplatform.kmp.widgets.antui.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as r1
import androidx.compose.runtime.State as z3

/**
 * 操作区域显示/隐藏状态管理
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
class ActionsStateImpl {
    /**
     * Starts hidden, and only show() and hide() write it, because showState exposes it as
     * read-only State.
     */
    private val visibleState: r1<Boolean> = mutableStateOf(false)

    /**
     * 获取显示状态（用于内部传递）
     */
    val showState: z3<Boolean> = visibleState

    /**
     * 显示操作区域
     */
    fun show() {
        visibleState.value = true
        AUExecutorManager.logger.d("AUSwipeActionsBox", "ActionsStateImpl show")
    }

    /**
     * 隐藏操作区域
     */
    fun hide() {
        visibleState.value = false
        AUExecutorManager.logger.d("AUSwipeActionsBox", "ActionsStateImpl show")
    }
}
