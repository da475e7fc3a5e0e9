/*
 * Turns a prefetched RPC response into a PreRpcPO and stores it in MemoryCache, keyed by a request
 * id. savePrefetchRpc2Cache wraps the raw result and response headers into a {header, resData}
 * object, then hands it to createPO. createPO builds a PO only when the config's fetchType is
 * "rpc" (ignoring case) and the request params carry an operationType. In every other case it
 * returns null and nothing is cached.
 */
package com.alipay.mobile.util;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.wallet.aompnetwork.api.PreRpcPO;
import com.alipay.android.phone.wallet.aompnetwork.prefetch.PreRpcManager;
import com.alipay.android.phone.wallet.aompnetwork.prefetch.cache.MemoryCache;
import com.alipay.android.phone.wallet.aompnetwork.request.util.AOMPNetworkUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
public class PrefetchRpcUtil {

    /**
     * Compared case-insensitively with the config's fetchType; any other protocol value yields no
     * PO.
     */
    public static final String RPC = "rpc";

    private static final String TAG = "PrefetchRpcUtil";

    public PrefetchRpcUtil() {
    }

    /**
     * 组装PO实体
     */
    public static PreRpcPO createPO(JSONObject prefetchRpcConfig, JSONObject requestParams, JSONObject checkParams, JSONObject resultData) {
        LoggerFactory.getTraceLogger().info(TAG,
                new StringBuilder("createPO, config is").append(prefetchRpcConfig).append(", params is ").append(requestParams).append(", checkParams is ").append(checkParams).append(", result is").append(resultData).toString());
        //创建时间
        long createTime = PreRpcManager.getInstance().getServerTime();
        // Stays null unless fetchType and operationType are both present and fetchType is "rpc";
        // callers must handle a null return.
        PreRpcPO preRpcPO = null;
        //通信协议
        String fetchType = JSONUtils.getString(prefetchRpcConfig, "fetchType", null);
        LoggerFactory.getTraceLogger().info(TAG, "createPO, fetchType is " + fetchType);
        if (fetchType != null) {
            //接口名
            String operationType = JSONUtils.getString(requestParams, "operationType");
            LoggerFactory.getTraceLogger().info(TAG, "createPO, operationType is " + operationType);
            if (operationType != null) {
                // The id is operationType followed by the stamp of a one-element array. For
                // example, operationType "a.b" with checkParams set gives "a.b" plus the stamp of
                // [checkParams]. A reader must rebuild exactly this id to find the cached entry.
                StringBuilder requestIdBuilder = new StringBuilder();
                //协议为RPC时组装PO
                if (RPC.equalsIgnoreCase(fetchType)) {
                    requestIdBuilder.append(operationType);;
                    LoggerFactory.getTraceLogger().info(TAG, "TaskImpl constructor requestIdBuilder1 is " + operationType);
                    // checkParams take precedence over requestParams; if both are null the id is
                    // just the operation type.
                    if (checkParams != null) {
                        JSONArray requestDataArray = new JSONArray();
                        requestDataArray.add(checkParams);
                        requestIdBuilder.append(AOMPNetworkUtils.getArrayStamp(requestDataArray));
                    } else if (requestParams != null) {
                        JSONArray requestDataArray = new JSONArray();
                        requestDataArray.add(requestParams);
                        requestIdBuilder.append(AOMPNetworkUtils.getArrayStamp(requestDataArray));
                    }
                    LoggerFactory.getTraceLogger().info(TAG, "TaskImpl constructor requestIdBuilder2 is " + requestIdBuilder);
                    String id = requestIdBuilder.toString();
                    // Falls back to the literal "unknow" when the config has no bizType.
                    String prefetchType = JSONUtils.getString(prefetchRpcConfig, "bizType", "unknow");
                    //缓存策略，默认为0，需要从配置获取
                    int strategy = JSONUtils.getInt(prefetchRpcConfig, "cachePolicy", 0);
                    //缓存时间，默认为30
                    int cacheTime = JSONUtils.getInt(prefetchRpcConfig, "cacheTime", 30);
                    preRpcPO = PreRpcPO.create().setResponse(resultData).setCreateTime(createTime).setOperationType(operationType).setRequestId(id)
                            .setCachePolicy(strategy).setBizType(prefetchType).setCacheTime(cacheTime);
                    //requestData为数组对象时记录原始参数
                    if (requestParams.containsKey("requestData")) {
                        if (requestParams.getJSONArray("requestData") != null) {
                            preRpcPO.setOriginParam(requestParams.getJSONArray("requestData").toJSONString());
                        }
                    }
                }
            }
        }
        return preRpcPO;
    }


    /**
     * 解析以RPC形式返回的预拉数据，存储到缓存中
     */
    public static void savePrefetchRpc2Cache(JSONObject prefetchRpcConfig, JSONObject requestParams, JSONObject checkParams, String result, Map<String, String> headers) {
        // When parsing yields null, the raw text is stored as resData after
        // handleSpecialCharacters. Otherwise the parsed object is stored, so the cached response
        // always has both header and resData keys.
        JSONObject res = JSONUtils.parseObject(result);
        JSONObject resJSONObject = new JSONObject();
        if (res == null) {
            resJSONObject.put("resData", AOMPNetworkUtils.handleSpecialCharacters(result));
            resJSONObject.put("header", AOMPNetworkUtils.getHeaderJSONObject(headers));
        } else {
            resJSONObject = new JSONObject();
            resJSONObject.put("header", AOMPNetworkUtils.getHeaderJSONObject(headers));
            resJSONObject.put("resData", res);
        }
        // createPO may return null here (non-RPC fetchType or missing operationType); in that case
        // the response is only logged, not cached.
        PreRpcPO preRpcPO = createPO(prefetchRpcConfig, requestParams, checkParams, resJSONObject);
        if (preRpcPO != null) {
            LoggerFactory.getTraceLogger().info(TAG, "parsePrefetchRpc requestId is:" + preRpcPO.getRequestId());
            LoggerFactory.getTraceLogger().info(TAG, "parsePrefetchRpc preRpcP0 is :" + (preRpcPO.getResponse() != null ? preRpcPO.getResponse().toJSONString() : null));
            // The cache key is the operationType-plus-stamp id built in createPO.
            MemoryCache.getInstance().put(preRpcPO.getRequestId(), preRpcPO);
        } else {
            LoggerFactory.getTraceLogger().info(TAG, "parsePrefetchRpc preRpcPO is null");
        }
    }
}
