package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async FileOperateDownloadTask call. */
interface FileOperateDownloadTaskEvents : ITeclaEvent {
    fun onCallback(result: FileOperateDownloadTaskResult)
}
