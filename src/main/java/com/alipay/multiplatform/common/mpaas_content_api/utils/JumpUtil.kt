/*
 * Routes a navigation request by the form of its URL. URLs starting with "http" (which includes
 * "https") start a fixed target app through MicroApplicationContext, passing the URL under the
 * "url" key, on the caller's thread. Any other non-null URL goes to Navigate.process, and a null
 * URL starts sourceAppId through Navigate.startApp, both inside a coroutine from
 * CoroutineUtils.launchInDefault.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla_interface.callee.Navigate
import com.alipay.multiplatform.common.tecla_interface.callee.NavigateEvents
import com.alipay.multiplatform.common.tecla_interface.callee.NavigateProcessParams
import com.alipay.multiplatform.common.tecla_interface.callee.NavigateStartAppParams
import com.alipay.multiplatform.kmp.framework.MicroApplicationContext

/**
 * 页面跳转
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
class JumpUtil {

    companion object {

        private const val TAG = "JumpUtil"

        fun processUrl(navigateAbility: Navigate, url: String?, sourceAppId: String) {
            // The safe call makes a null URL compare false, so null falls to the else branch
            // instead of throwing.
            if (url?.startsWith("http") == true) {
                LogUtil.debug(TAG, "jump to h5 url:$url")
                val params = HashMap<String, String>().apply {
                    put("url", url)
                }
                MicroApplicationContext.startApp(sourceAppId, "20000067", params)
            } else {
                // These two paths run asynchronously, so processUrl returns before navigation is
                // attempted.
                CoroutineUtils.launchInDefault {
                    if (url != null) {
                        val processParams = NavigateProcessParams()
                        processParams.uri = url
                        navigateAbility.process(processParams)
                    } else {
                        val startAppParams = NavigateStartAppParams()
                        startAppParams.targetAppId = sourceAppId
                        // Only failures are reported: onError logs the message and onSuccess
                        // ignores its result.
                        navigateAbility.startApp(startAppParams, object : NavigateEvents {
                            override fun onError(error: TeclaErrorResult) {
                                LogUtil.error(TAG, "jump failed: ${error.errorMessage}")
                            }

                            override fun onSuccess(result: Boolean) {
                            }
                        })
                    }
                }
            }
        }
    }
}
