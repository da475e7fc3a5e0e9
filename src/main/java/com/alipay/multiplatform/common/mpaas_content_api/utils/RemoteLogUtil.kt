/*
 * Builds remote-log events of the content KMP layer for the Tecla RemoteLog ability; the helper
 * only fills in the params and does not submit them.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.RemoteLog
import com.alipay.multiplatform.common.tecla_interface.callee.RemoteLogEventParams

/**
 * 内容KMP的远程日志：经 Tecla RemoteLog 提交事件。
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
object RemoteLogUtil {

    /**
     * Created on first access with a default TeclaContext, then reused.
     */
    val remoteLog: RemoteLog by lazy { RemoteLog.createAbility(TeclaContext()) }

    /**
     * 不可用事件：错误码和错误信息放在 extParam4。
     */
    fun createRemoteLogCanNotUseParams(
        bizType: String,
        eventName: String,
        errorCode: String,
        errorMessage: String
    ): RemoteLogEventParams {
        val params = RemoteLogEventParams()
        params.bizType = bizType
        params.eventId = eventName
        // Both values go into one map under fixed keys; no other ext params are set here.
        params.extParam4 = mapOf("errorCode" to errorCode, "errorMessage" to errorMessage)
        return params
    }
}
