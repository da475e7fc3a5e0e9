/*
 * Declares the contract a platform implementation fills in for file transfer: uploads and
 * downloads each start from a params object and report through a callback event, and both are
 * stopped by a cancel call. TeclabilityLifecycle supplies the lifecycle.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclabilityLifecycle

@MpaasClassInfo(BundleName = "multiplatform-multimediakmp-mpaas_multimediakmp_api",  ExportJarName = "api",  Level = "base-component",  Product = "MFS跨端套件")
abstract class MultimediaFileServiceAbility: TeclabilityLifecycle() {

    abstract fun uploadFile(context: TeclaContext, params: MultimediaFileServiceUploadFileParams, callback: MultimediaFileServiceUploadFileEvent)

    /**
     * Upload and download cancels share one params type, so a cancel carries only a task ID.
     */
    abstract fun cancelUploadFile(context: TeclaContext, params: MultimediaFileServiceCancelTaskParams)

    abstract fun downloadFile(context: TeclaContext, params: MultimediaFileServiceDownLoadFileParams, callback: MultimediaFileServiceDownLoadFileEvent)

    abstract fun cancelDownloadFile(context: TeclaContext, params: MultimediaFileServiceCancelTaskParams)

}
