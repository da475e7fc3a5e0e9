/*
 * Fetches the payment-settings menu over RPC and hands the resulting items to a callback.
 * queryMenu runs on the RPC task: it builds a request from device details and identity environment
 * data, sends it through the injected gateway, and validates and maps the reply in parseResponse.
 * Any failure is answered with PaySettingFallback.items instead: an unsuccessful reply, an empty
 * list, an RpcException or any other exception. Results reach the callback only through deliver,
 * which switches to the UI task, so callers see only onSuccess.
 */
package com.pelrilia.leopard.payment.setting

import android.content.Context
import android.os.Build
import com.alipay.mobile.common.rpc.RpcException
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.verifyidentity.engine.VerifyIdentityEngine
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class PaySettingServiceImpl(
    private val context: Context,
    private val logger: PaySettingLogger = NoOpPaySettingLogger,
    private val rpcGateway: PaySettingRpcGateway = PlatformPaySettingRpcGateway()
) : PaySettingService {

    companion object {
        const val OPERATION_TYPE_PAYSETTING_LIST = "alipay.mobilechannel.paysetting.list"
        const val ERROR_PAYSETTING_UNKNOWN = 220400
        const val ERROR_PAYSETTING_TIMEOUT = 220402
        const val ERROR_PAYSETTING_NETWORK = 220405
    }

    /**
     * Returns at once. The callback runs later, exactly once per call, on the UI task, with either
     * the server items or the fallback items.
     */
    override fun queryMenu(callback: PaySettingCallback) {
        logger.info("[PaySettingSvc] queryMenu start")

        ServiceLoader.findGlobalService(TaskExecutor::class)
            .with(TaskType.RPC)
            .execute {
                // The cost in the success log covers building the request, the query and the parse
                // together.
                val startTime = System.currentTimeMillis()
                try {
                    val req = buildRequest()
                    val resp = rpcGateway.query(req)
                    val items = parseResponse(resp)
                    // A null here means parseResponse rejected the reply. An empty list never
                    // arrives here, because parseResponse turns it into null.
                    if (items != null) {
                        logger.info(
                            "[PaySettingSvc] queryMenu success, itemCount=${items.size}, cost=${
                                System.currentTimeMillis() - startTime
                            }ms"
                        )
                        deliver(callback, items)
                    } else {
                        logger.error("[PaySettingSvc] parse failed, using fallback")
                        deliver(callback, PaySettingFallback.items)
                    }
                } catch (e: RpcException) {
                    logger.error("[PaySettingSvc] rpc exception, code=${e.code}, using fallback", e)
                    deliver(callback, PaySettingFallback.items)
                } catch (e: Exception) {
                    logger.error("[PaySettingSvc] queryMenu exception, using fallback", e)
                    deliver(callback, PaySettingFallback.items)
                }
            }
    }

    /**
     * getEnvData and getPackageVersion swallow their own failures and return "", so a request is
     * still built with blank fields.
     */
    private fun buildRequest(): PaySettingReqPB {
        val envData = getEnvData()
        // Only the first 100 characters of the environment data are logged.
        logger.info("[PaySettingSvc] VIData=${envData.take(100)}...")
        val req = PaySettingReqPB()
        req.VIData = envData
        req.deviceName = Build.MODEL
        req.deviceType = "Android"
        req.enableVoiceover = false
        req.external = false
        req.manufacturer = Build.MANUFACTURER
        req.osVersion = Build.VERSION.RELEASE
        req.packageName = context.packageName
        req.packageVersion = getPackageVersion()
        return req
    }

    /**
     * Checks run in order: the outer success flag, then data being present and successful, then a
     * non-empty list. Any failure returns null, which sends the caller to the fallback. Null
     * string fields become "", so mapped items never carry null text; showRedDot is copied
     * unchanged.
     */
    private fun parseResponse(resp: PaySettingResultPB): List<PaySettingItem>? {
        if (!resp.success) {
            logger.error("[PaySettingSvc] response not success")
            return null
        }
        val data = resp.data
        if (data == null || !data.success) {
            logger.error("[PaySettingSvc] response data empty")
            return null
        }
        val list = data.paySettingItems
        if (list.isNullOrEmpty()) {
            logger.error("[PaySettingSvc] response data empty")
            return null
        }
        return list.map { item ->
            PaySettingItem(
                code = item.code.orEmpty(),
                title = item.title.orEmpty(),
                desc = item.desc.orEmpty(),
                url = item.url.orEmpty(),
                groupCode = item.groupCode.orEmpty(),
                showRedDot = item.showRedDot
            )
        }
    }

    private fun getEnvData(): String {
        return try {
            // A null result is treated the same as a failure and yields "".
            VerifyIdentityEngine.getInstance(context.applicationContext).getEnvData(null) ?: ""
        } catch (e: Exception) {
            logger.error("[PaySettingSvc] getEnvData fail", e)
            ""
        }
    }

    private fun getPackageVersion(): String {
        return try {
            // A missing versionName becomes "".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Posts to the UI task, so the callback always runs there, whatever thread produced the items.
     */
    private fun deliver(callback: PaySettingCallback, items: List<PaySettingItem>) {
        ServiceLoader.findGlobalService(TaskExecutor::class)
            .with(TaskType.UI)
            .execute {
                callback.onSuccess(items)
            }
    }
}
