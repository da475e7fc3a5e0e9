package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async FileUploadFileToAliCloud call. */
interface FileUploadFileToAliCloudEvents : ITeclaEvent {
    fun onCallback(result: FileUploadFileToAliCloudResult)
}
