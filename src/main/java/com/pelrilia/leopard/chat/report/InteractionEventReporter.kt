/*
 * Sends one user-interaction point event over RPC. report reads the account user id, wraps the spm
 * in a JSON properties string, and turns seven device identifiers into tagged entries through
 * createEntry. These go with fixed type, topic and action constants into the userDataReport
 * request. Outcomes are only logged, and exceptions raised while building or sending are caught
 * rather than passed to the caller.
 */
package com.pelrilia.leopard.chat.report

import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.track.result.UserDataReportResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.evdetra.account.util.LoginUtil

/**
 * 互动事件上报工具类
 * 通过 RPC 上报用户互动事件数据
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object InteractionEventReporter {

    private const val TAG = "InteractionEventReporter"
    /**
     * These constants fill the type, topic and action of every report, so each event goes out as
     * POINT on DEVICE_ID with action CLICK.
     */
    private const val ACTION_CLICK = "CLICK"
    private const val TOPIC_DEVICE_ID = "DEVICE_ID"
    private const val TYPE_POINT = "POINT"

    /**
     * Resolved once, when the object is first initialized, and tagged so that every log line
     * carries TAG.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /**
     * 上报互动事件
     *
     * @param spm SPM 编码标识
     * @param extParams 扩展参数，当前未使用
     */
    @JvmStatic
    fun report(spm: String, extParams: Map<String, String>? = null) {
        try {
            val userId = AccountManagerService.getAlipayUserId()
            // Without a user id, the early return skips the RPC entirely, and the failure appears
            // only in the log.
            if (userId.isEmpty()) {
                logger.error("report failed: userId is empty")
                return
            }
            // Taken in milliseconds before the payload is built, and passed as the event time.
            val time = System.currentTimeMillis()
            // 构建 properties JsonString，包含 spm
            val propertiesJson = JSONObject().apply {
                put("spm", spm)
            }
            val deviceInfoList = ArrayList<EntryStringString>()
            // getSecurityExtInfo is called again for each key, and an absent key becomes an empty
            // string, so all seven entries are always sent. The sent key "AppId" differs in case
            // from the looked-up key "appId".
            deviceInfoList.add(createEntry("utdid", LoginUtil.getSecurityExtInfo()["utdid"]?: ""))
            deviceInfoList.add(createEntry("oaid", LoginUtil.getSecurityExtInfo()["oaid"]?: ""))
            deviceInfoList.add(createEntry("tid", LoginUtil.getSecurityExtInfo()["tid"]?: ""))
            deviceInfoList.add(createEntry("apdid", LoginUtil.getSecurityExtInfo()["apdid"]?: ""))
            deviceInfoList.add(createEntry("AppId", LoginUtil.getSecurityExtInfo()["appId"]?: ""))
            deviceInfoList.add(createEntry("productId", LoginUtil.getSecurityExtInfo()["productId"]?: ""))
            deviceInfoList.add(createEntry("productVersion", LoginUtil.getSecurityExtInfo()["productVersion"]?: ""))
            val deviceInfo = MapStringString().apply {
                // The whole entry list is placed under tag 1 of the map.
                fillTagValue(1, deviceInfoList)
            }
            // Argument order: user id, type, topic, action, properties string, time, device map.
            Rpc.userDataReport()
                .assembleReq(userId, TYPE_POINT, TOPIC_DEVICE_ID, ACTION_CLICK, propertiesJson.toJSONString(), time, deviceInfo)
                .request2(object : RpcCallback<UserDataReportResultPB>() {
                    override fun onSuccess(t: UserDataReportResultPB) {
                        logger.info("report success spm=$spm, result=$t")
                    }

                    override fun onFail(error: RpcError) {
                        super.onFail(error)
                    }
                })
            // Logged once request2 returns, whether or not onSuccess has run.
            logger.info("report send spm=$spm, userId=$userId")
        } catch (e: Exception) {
            logger.error("report exception spm=$spm", e)
        }
    }


    /**
     * Puts the key under tag 1 and the value under tag 2.
     */
    fun createEntry(key: String, value: String): EntryStringString {
        return EntryStringString().apply {
            fillTagValue(1, key)
            fillTagValue(2, value)
        }
    }

    /**
     * 获取应用 ID
     */
    fun getAppId(): String {
        return try {
            // Returns the application's package name, or an empty string if it is null or the
            // lookup throws.
            app().packageName ?: ""
        } catch (e: Exception) {
            logger.error("getAppId failed", e)
            ""
        }
    }

    /**
     * 获取设备 ID
     */
    fun getUtdid(): String {
        return ""
    }
}
