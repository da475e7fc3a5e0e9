/*
 * Callback pair for an asynchronous community media request. onSucc receives the edit success
 * result and onFail the failure result.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework", Product = "tecla")
interface CommunityMediasRespAsyncAPIEvents : ITeclaEvent {

    fun onSucc(result: CommunityMediasEditSuccessRet)

    fun onFail(result: CommunityMediasEditFailureRet)
}
