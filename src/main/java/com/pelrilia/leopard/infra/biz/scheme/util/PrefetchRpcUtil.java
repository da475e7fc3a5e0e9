/*
 * Builds a prefetch RPC cache entry from a prefetch config, the request parameters, optional
 * cache-check parameters and a response, then stores it in the in-memory prefetch cache.
 * savePrefetchRpc2Cache wraps the raw response body together with the response headers, hands the
 * result to createPO, and caches only a non-null entry. createPO keys the entry by a request id
 * formed from the operation type followed by an array stamp of the parameters. It returns null
 * when the config has no fetch type, the parameters have no operation type, or the fetch type is
 * not "rpc".
 */
package com.pelrilia.leopard.infra.biz.scheme.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.wallet.aompnetwork.api.PreRpcPO;
import com.alipay.android.phone.wallet.aompnetwork.prefetch.PreRpcManager;
import com.alipay.android.phone.wallet.aompnetwork.prefetch.cache.MemoryCache;
import com.alipay.android.phone.wallet.aompnetwork.request.util.AOMPNetworkUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.infra.base.api.util.JSONUtil;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class PrefetchRpcUtil {
    private static final String TAG = PrefetchRpcUtil.class.getSimpleName();

    /**
     * Matched against the config's "fetchType" ignoring case, so "RPC" and "rpc" both qualify.
     */
    public static final String RPC = "rpc";

    public static PreRpcPO createPO(JSONObject prefetchJson, JSONObject finalDataJson, JSONObject checkCacheJson, JSONObject resDataJson) {
        LoggerFactory.getTraceLogger().info(TAG, "createPO, config is" + prefetchJson + ", params is " + finalDataJson + ", checkParams is " + checkCacheJson + ", result is" + resDataJson);

        // The creation time comes from the prefetch manager's server time, not the local clock.
        long serverTime = PreRpcManager.getInstance().getServerTime();
        String fetchType = JSONUtil.getString(prefetchJson, "fetchType", null);
        LoggerFactory.getTraceLogger().info(TAG, "createPO, fetchType is " + fetchType);
        if (fetchType != null) {
            String operationType = JSONUtil.getString(finalDataJson, "operationType");
            LoggerFactory.getTraceLogger().info(TAG, "createPO, operationType is " + operationType);
            if (operationType != null) {
                StringBuilder sb = new StringBuilder();
                if (RPC.equalsIgnoreCase(fetchType)) {
                    sb.append(operationType);
                    LoggerFactory.getTraceLogger().info(TAG, "TaskImpl constructor requestIdBuilder1 is " + sb);
                    // Cache-check parameters take precedence over the request parameters; with
                    // operationType "a.b" the id is "a.b" plus the stamp of whichever object is
                    // used, or just "a.b" when both are null.
                    if (checkCacheJson != null) {
                        JSONArray jSONArray = new JSONArray();
                        jSONArray.add(checkCacheJson);
                        // The stamp is computed over a one-element array wrapping the chosen
                        // object.
                        sb.append(AOMPNetworkUtils.getArrayStamp(jSONArray));
                    } else if (finalDataJson != null) {
                        JSONArray jSONArray = new JSONArray();
                        jSONArray.add(finalDataJson);
                        sb.append(AOMPNetworkUtils.getArrayStamp(jSONArray));
                    }
                    LoggerFactory.getTraceLogger().info(TAG, "TaskImpl constructor requestIdBuilder2 is " + sb);

                    String requestId = sb.toString();
                    // Defaults apply when the config omits a field: bizType "unknow", cachePolicy
                    // 0 and cacheTime 30.
                    String bizType = JSONUtil.getString(prefetchJson, "bizType", "unknow");
                    int cachePolicy = JSONUtil.getInt(prefetchJson, "cachePolicy", 0);
                    int cacheTime = JSONUtil.getInt(prefetchJson, "cacheTime", 30);
                    PreRpcPO po = PreRpcPO.create().setResponse(resDataJson).setCreateTime(
                            serverTime).setOperationType(operationType).setRequestId(requestId).setCachePolicy(cachePolicy).setBizType(bizType).setCacheTime(
                            cacheTime);
                    // The original parameters are recorded only when "requestData" is present as a
                    // JSON array.
                    if (finalDataJson.containsKey("requestData") && finalDataJson.getJSONArray("requestData") != null) {
                        po.setOriginParam(finalDataJson.getJSONArray("requestData").toJSONString());
                    }
                    return po;
                }
            }
        }
        return null;
    }

    public static void savePrefetchRpc2Cache(JSONObject prefetchJson, JSONObject finalDataJson, JSONObject checkCacheJson, String originData, Map<String, String> responseInfo) {
        JSONObject originDataObj = JSONUtil.parseObject(originData);
        JSONObject resDataJson = new JSONObject();
        // A body that does not parse as a JSON object is kept as a string after special-character
        // handling; a parsed body is stored as an object, and both forms carry the response
        // headers.
        if (originDataObj == null) {
            resDataJson.put("resData", AOMPNetworkUtils.handleSpecialCharacters(originData));
            resDataJson.put("header", AOMPNetworkUtils.getHeaderJSONObject(responseInfo));
        } else {
            resDataJson = new JSONObject();
            resDataJson.put("header", AOMPNetworkUtils.getHeaderJSONObject(responseInfo));
            resDataJson.put("resData", originDataObj);
        }

        PreRpcPO po = createPO(prefetchJson, finalDataJson, checkCacheJson, resDataJson);
        if (po != null) {
            LoggerFactory.getTraceLogger().info(TAG, "parsePrefetchRpc requestId is:" + po.getRequestId());
            LoggerFactory.getTraceLogger().info(TAG, "parsePrefetchRpc preRpcP0 is :" + (po.getResponse() != null ? po.getResponse().toJSONString() : null));
            // Stored under the same request id that createPO derived.
            MemoryCache.getInstance().put(po.getRequestId(), po);
        } else {
            LoggerFactory.getTraceLogger().info(TAG, "parsePrefetchRpc preRpcPO is null");
        }
    }

}
