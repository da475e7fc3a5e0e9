package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async FileChooseFileFromDisk call. */
interface FileChooseFileFromDiskEvents : ITeclaEvent {
    fun onCallback(result: FileChooseFileFromDiskResult)
}
