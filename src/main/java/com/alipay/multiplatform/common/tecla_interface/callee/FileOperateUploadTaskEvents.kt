package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async FileOperateUploadTask call. */
interface FileOperateUploadTaskEvents : ITeclaEvent {
    fun onCallback(result: FileOperateUploadTaskResult)
}
