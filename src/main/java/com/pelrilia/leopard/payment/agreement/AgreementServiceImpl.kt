/*
 * Wraps two agreement RPCs behind callback methods, translating JSON responses into sign-status or
 * boolean results. querySignStatus calls the relation-query API, then runs the response through
 * parseAuthQueryResult and extractAgentPayStatus before handing a SignStatus to the caller. sign
 * and terminate share invokeUnifyAuth and differ only in the authStatus value they send. Every
 * outcome is also logged through the injected logger, which does nothing unless one is supplied.
 */
package com.pelrilia.leopard.payment.agreement

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.payment.rpc.PaymentRpcClient
import com.pelrilia.leopard.payment.rpc.RpcResultCallback
import org.json.JSONObject

/**
 * 代扣协议服务 RPC 实现。
 *
 * 两接口：queryAuthRelation（查签约状态）+ unifyAuth（签约/解约）。
 *
 * @param rpcClient RPC 客户端
 * @param logger 回调日志埋点（默认 noop）
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class AgreementServiceImpl(
    private val rpcClient: PaymentRpcClient,
    private val logger: AgreementLogger = NoOpAgreementLogger
) : AgreementService {

    /**
     * The scene codes and status values here make up the RPC request maps, and the Y/N values are
     * reused to read statuses from responses.
     */
    companion object {
        private const val KEY_SCENE_CODE = "sceneCode"
        private const val KEY_AUTH_STATUS = "authStatus"
        const val SCENE_UNIFY_AUTH = "unify_auth"
        const val SCENE_AGENT_PAY_AUTH = "agent_pay_auth"
        const val AUTH_STATUS_YES = "Y"
        const val AUTH_STATUS_NO = "N"
        const val API_UNIFY_AUTH = "alipay.cognicore.user.unifyAuth"
        const val API_QUERY_AUTH_RELATION = "alipay.cognicore.user.queryAuthRelation"
        const val ERROR_RPC_UNKNOWN = 200300
        private const val AGENT_PAY_AUTH_CODE = "100002"

        /** 从 queryAuthRelation 结果中提取代扣签约状态 */
        fun extractAgentPayStatus(result: AuthQueryResult): SignStatus {
            // find returns the first entry with a matching code, and duplicates after it are
            // ignored. A missing entry or an unexpected status maps to UNKNOWN:
            // [{code:"100002",status:"Y"}] gives SIGNED, while status "" gives UNKNOWN.
            val code = result.authRelationList.find { it.code == AGENT_PAY_AUTH_CODE }?.status
            return when (code) {
                AUTH_STATUS_YES -> SignStatus.SIGNED
                AUTH_STATUS_NO -> SignStatus.UNSIGNED
                else -> SignStatus.UNKNOWN
            }
        }

        /** 解析 queryAuthRelation 返回的 JSON */
        fun parseAuthQueryResult(data: JSONObject): AuthQueryResult {
            // With no authRelationList array the list stays empty, so extractAgentPayStatus later
            // reports UNKNOWN instead of failing.
            val relationArray = data.optJSONArray("authRelationList")
            val relations = mutableListOf<AuthRelation>()
            if (relationArray != null) {
                for (i in 0 until relationArray.length()) {
                    // Elements that are not JSON objects are skipped, so one malformed entry does
                    // not drop the rest.
                    val item = relationArray.optJSONObject(i) ?: continue
                    // Absent string fields default to "", but agreementNo is null only when its
                    // key is missing.
                    relations.add(AuthRelation(
                        code = item.optString("code", ""),
                        name = item.optString("name", ""),
                        desc = item.optString("desc", ""),
                        status = item.optString("status", ""),
                        agreementNo = if (item.has("agreementNo")) item.optString("agreementNo") else null
                    ))
                }
            }
            // Absent top-level fields also become "", so callers never see null strings in the
            // result.
            return AuthQueryResult(
                globalAuthStatus = data.optString("globalAuthStatus", ""),
                globalAuthDesc = data.optString("globalAuthDesc", ""),
                authRelationList = relations,
                recSwitchStatus = data.optString("recSwitchStatus", "")
            )
        }
    }

    // ---- Public API (3 methods) ----

    override fun querySignStatus(callback: AgreementCallback<SignStatus>) {
        logger.info("[AgreementSvc] querySignStatus start")
        // The status query uses the unify_auth scene, while sign and terminate use agent_pay_auth.
        rpcClient.invoke(API_QUERY_AUTH_RELATION, mapOf(KEY_SCENE_CODE to SCENE_UNIFY_AUTH),
            object : RpcResultCallback {
                override fun onSuccess(data: JSONObject) {
                    val result = parseAuthQueryResult(data)
                    val status = extractAgentPayStatus(result)
                    logger.info("[AgreementSvc] querySignStatus success, status=$status, globalAuth=${result.globalAuthStatus}")
                    callback.onSuccess(status)
                }

                // Failures pass the RPC error code and message through unchanged.
                override fun onFail(errorCode: Int, errorMsg: String) {
                    logger.info("[AgreementSvc] querySignStatus fail, errorCode=$errorCode, errorMsg=$errorMsg")
                    callback.onFail(errorCode, errorMsg)
                }
            })
    }

    /**
     * Signing sends authStatus "Y" and terminating sends "N" to the same unifyAuth API.
     */
    override fun sign(callback: AgreementCallback<Boolean>) {
        invokeUnifyAuth(AUTH_STATUS_YES, "sign", callback)
    }

    override fun terminate(callback: AgreementCallback<Boolean>) {
        invokeUnifyAuth(AUTH_STATUS_NO, "terminate", callback)
    }

    // ---- unifyAuth RPC ----

    fun invokeUnifyAuth(authStatus: String, action: String, callback: AgreementCallback<Boolean>) {
        logger.info("[AgreementSvc] $action start, authStatus=$authStatus")
        rpcClient.invoke(API_UNIFY_AUTH, mapOf(KEY_SCENE_CODE to SCENE_AGENT_PAY_AUTH, KEY_AUTH_STATUS to authStatus),
            object : RpcResultCallback {
                // The response body is not read, so every RPC success reports true. The callback
                // therefore only ever gets true or an onFail call, never false.
                override fun onSuccess(data: JSONObject) {
                    logger.info("[AgreementSvc] $action success")
                    callback.onSuccess(true)
                }

                override fun onFail(errorCode: Int, errorMsg: String) {
                    logger.info("[AgreementSvc] $action fail, errorCode=$errorCode, errorMsg=$errorMsg")
                    callback.onFail(errorCode, errorMsg)
                }
            })
    }
}
