/*
 * Rewrites scheme URLs so they always target one fixed default scheme URL while carrying the
 * incoming query along. parseQuery keeps keys listed in pubExtList as decoded top-level values and
 * folds every other key into a single URL-encoded wrapper_params value; getUrlQueryByMap turns
 * such a map back into a query string with wrapper_params last. getValidSchemeUri merges caller
 * params with the parsed query, can fill defaults, report public params to MonitorUtil and add
 * guest mode, and then appends the result to the default URL. The query-reading helpers log errors
 * and fall back to empty results rather than throwing.
 */
package com.pelrilia.leopard.infra.biz.scheme.util;

import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.util.MonitorUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class LPSchemeUtil {
    private static final String TAG = "LP_LPSchemeUtil";

    /**
     * Every URI built by getValidSchemeUri starts with this string, and since it already has a
     * query, extra params are joined with '&', not '?'.
     */
    private static final String INNER_LP_DEFAULT_SCHEME_URL = "alipays://platformapi/startApp?appId=20002117";

    /**
     * Its value is a query string that is already URL-encoded, which is why getUrlQueryByMap
     * writes it without encoding and goLpSchemeInner decodes it once.
     */
    public static final String KEY_WRAPPER_PARAM = "wrapper_params"; // 扩展参数  的字符串。

    public static final String URL_CODE_FORMAT = "UTF-8"; // 编码方案

    /**
     * Keys listed here stay top-level in parseQuery and all others are folded into wrapper_params;
     * the list is public and mutable, so changing it at runtime changes that split.
     */
    public static ArrayList<String> pubExtList=new ArrayList<String>(Arrays.asList("chInfo",
            "subAction",
            "innerChInfo", "miniVersion", "target", "ap_framework_sceneId", "skipAuth", "guestmode",
            "launchFlag","tagid", "templateCode", "tMsgId", "pushChannel", "source", "idType", "tagfrom"));

    /**
     * 获取修复后的scheme url的schemeUri
     */
    public static Uri getValidSchemeUri(Uri schemeUri) {
        LogCatLog.d(TAG, "v1 schemeUri=" + schemeUri);

        // With no caller params and no defaults, the result is only the default URL plus this
        // URI's own query as rewritten by parseQuery.
        return getValidSchemeUri(schemeUri, false, null);
    }

    /**
     * 添加默认requestInfo的值
     */
    public static void addDefaultParam(Map<String, String> requestInfo) {
        // A null map is left alone. chInfo is filled before innerChInfo is copied from it, so with
        // neither key present both become "default", and with only chInfo="a" innerChInfo becomes
        // "a". Existing keys are never overwritten, even when their values are empty.
        if (requestInfo != null) {
            if (!requestInfo.containsKey("launchFlag")){
                requestInfo.put("launchFlag", "default");
            }
            if (!requestInfo.containsKey("chInfo")){
                requestInfo.put("chInfo", "default");
            }
            if (!requestInfo.containsKey("innerChInfo")){
                requestInfo.put("innerChInfo", requestInfo.get("chInfo"));
            }
        }
    }

    /**
     * 未指定guestmode时添加guest登录参数
     */
    public static void addGuestLaunchParamsIfNeeded(Map<String, String> requestInfo) {
            // Only an absent key gets the default; guestmode present with any value, even an empty
            // one, is kept.
            if (requestInfo!=null && !requestInfo.containsKey("guestmode")){
                requestInfo.put("guestmode", "guest");
            }
    }

    /**
     * 从传值中抽取公共参数，并更新到公共监控参数中
     */
    public static void addLaunchPubParams(Map<String, String> requestInfo){
        Map<String,String> infos=new HashMap<>();

        // A key must pass MonitorUtil.isValidCommonKey and have a non-empty value, so {chInfo="a",
        // tagid=""} reports at most chInfo; updatePubCommonParams is called even when nothing
        // qualifies, but not when requestInfo is null.
        if(requestInfo!=null) {
            for (String key : requestInfo.keySet()) {
                if(MonitorUtil.isValidCommonKey(key)) {
                    String value = requestInfo.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        infos.put(key, value);
                        LogCatLog.d(TAG, "getSpmParams key:" + key + " value:" + value);
                    }
                }
            }
            MonitorUtil.updatePubCommonParams(infos);
        }else{
            LogCatLog.d(TAG, "getSpmParams bundle is null");
        }

    }

    /**
     * 获取修复后的scheme url的schemeUri
     *
     * @param isPreCommonParam 是否添加公共参数
     * @param requestInfo 需要填充的参数
     */
    public static Uri getValidSchemeUri(Uri schemeUri, boolean isPreCommonParam, Map<String,String> requestInfo) {
        LogCatLog.d(TAG, "schemeUri=" + schemeUri+" isFromLaunch="+isPreCommonParam);
        Map<String,String> mParseques=new HashMap<>(); // 最终需要合并的参数
        // The work happens on this copy, so requestInfo itself is not changed; caller params go in
        // first as the fallback values.
        if (requestInfo != null) {
            // 参数列表
            mParseques.putAll(requestInfo); // 添加传过来的参数信息（兜底的参数）
        }

        // 解析 schemeUri中需要解析的参数
        Map<String,String> parseQueries=parseQuery(schemeUri);
        if (parseQueries!=null) {
            // Parsed entries overwrite caller entries with the same key, so a caller's
            // wrapper_params is replaced whenever the URI has any non-public key.
            mParseques.putAll(parseQueries);
        }

        // Order matters: defaults are set before the monitor update so it sees launchFlag, chInfo
        // and innerChInfo, while guestmode is added afterwards and is not part of that update.
        if(isPreCommonParam) {
            // 添加默认公共参数
            addDefaultParam(mParseques);
            // 添加启动参数
            addLaunchPubParams(mParseques);
            // 需要时添加guest 登录参数
            addGuestLaunchParamsIfNeeded(mParseques);
        }
        StringBuilder sb = new StringBuilder(INNER_LP_DEFAULT_SCHEME_URL);

        if (!mParseques.isEmpty()) {
            try {
                sb.append("&");
                sb.append(getUrlQueryByMap(mParseques));

            } catch (Exception e) {
                LogCatLog.e(TAG, "getValidSchemeUri encode params:" + mParseques.size(), e);
            }
        }
        String newSchemeUrl = sb.toString();
        LogCatLog.d(TAG, "getValidSchemeUri newSchemeUrl=" + newSchemeUrl);

        return Uri.parse(newSchemeUrl);
    }

    /**
     * 获取默认的scheme url
     */
    public static String getValidSchemeUrl(String schemeUrl) {
        // schemeUrl is not read; the result is the same constant that getDefaultSchemeUrl returns.
        return INNER_LP_DEFAULT_SCHEME_URL;
    }

    /**
     * 拚接字符串
     */
    public static String getUrlQueryByMap(Map<String, String> paramMap) {
        // Values are URL-encoded as UTF-8, with a space becoming "%20" (getQueryMapByQueryString
        // decodes with Uri.decode, which leaves '+' as it is); keys are not encoded.
        // wrapper_params, matched ignoring case, is already encoded, so it is written raw and
        // last. Example: {a="x y", wrapper_params="b%3D1"} gives "a=x%20y&wrapper_params=b%3D1".
        // Other entries follow HashMap order, so their order is not stable. A failing entry is
        // logged and the loop continues.
        StringBuilder preStr = new StringBuilder();

        // Null or empty input returns an empty string.
        if (paramMap != null && !paramMap.isEmpty()) {
            try {
                Entry<String, String> wrapKey = null; // 需要最后进行处理的特殊参数
                Set<Entry<String, String>> kvs = paramMap.entrySet();

                for (Entry<String, String> kv : kvs) {
                    try {
                        // wrapper_params 已经编码过，不再编码，放到最后拼接
                        if (kv.getKey().equalsIgnoreCase(KEY_WRAPPER_PARAM)) {
                            wrapKey = kv;
                            continue;
                        }
                        // The separator goes before every entry but the first, so the result never
                        // starts with '&'.
                        if (preStr.length() > 0) {
                            preStr.append("&");
                        }
                        preStr.append(kv.getKey());
                        preStr.append("=");
                        // 参数拚接时，对传递的参数进行编码（使用UTF-8编码方式处理）
                        preStr.append(URLEncoder.encode(kv.getValue(), URL_CODE_FORMAT).replace("+", "%20"));
                    } catch (Throwable e) {
                        LogCatLog.e(TAG, "getUrlQueryByMap error for entry:" + kv, e);
                    }
                }

                // 最后拼接wrapper_params
                if (wrapKey != null) {
                    if (preStr.length() > 0) {
                        preStr.append("&");
                    }
                    preStr.append(wrapKey.getKey());
                    preStr.append("=");
                    preStr.append(wrapKey.getValue());
                }

                LogCatLog.d(TAG, "preStr:" + preStr);
            } catch (Throwable e) {
                LogCatLog.e(TAG, "getUrlQueryByMap error for map:" + paramMap, e);
            }
        }

        // 返回内容
        return preStr.toString();
    }

    /**
     * 将scheme url的查询串转换成Map对象，提供业务获取需要使用的数据
     */
    public static Map<String, String> parseQuery(String schemeUrl) {
        // Null or empty input and parse failures both give a new empty map, so callers never get
        // null.
        if (TextUtils.isEmpty(schemeUrl)) {
            LogCatLog.d(TAG, "parseQuery url is null");
            return new HashMap<String, String>();
        }
        try {
            Uri uri = Uri.parse(schemeUrl);

            return parseQuery(uri);
        } catch (Exception e) {
            LogCatLog.e(TAG, "parseQuery error for url:" + schemeUrl, e);
        }
        return new HashMap<String, String>();
    }

    /**
     * 获取url的查询字符串
     */
    public static String getQueryString(String schemeUrl) {
        LogCatLog.d(TAG, "getQueryString url=" + schemeUrl);
        try {
            return getQueryString(Uri.parse(schemeUrl));
        } catch (Exception e) {
            LogCatLog.e(TAG, "getQueryString error for url:" + schemeUrl, e);
        }
        return "";
    }

    /**
     * 获取QeryUrl字符串
     */
    public static String getQueryString(Uri schemeUril) {
        LogCatLog.d(TAG, "getQueryString uri=" + schemeUril);
        try {
            if (schemeUril == null) {
                LogCatLog.w(TAG, "getQueryString uri is null");
                return "";
            }
            // Android's getQuery returns the decoded query, or null when the URI has none, so a
            // missing query yields null while a null URI yields an empty string.
            String querystr = schemeUril.getQuery();
            LogCatLog.d(TAG, "getQueryString query=" + querystr);
            return querystr;
        } catch (Exception e) {
            LogCatLog.e(TAG, "getQueryString error for uri:" + schemeUril, e);
        }
        return "";
    }

    /**
     * 解析Uri中的参数，公共参数直接保留，其它参数拼接编码后放入wrapper_params
     */
    public static Map<String, String> parseQuery(Uri schemeUri) {
        // Public keys are returned as they are. All other keys are re-encoded into one query
        // string, which is then URL-encoded again as wrapper_params. Example: the query
        // "chInfo=a&x=1&y=b%20c" gives chInfo="a" and wrapper_params="x%3D1%26y%3Db%2520c" (the
        // inner order may vary). An incoming wrapper_params key is not public, so it ends up
        // nested raw inside the new one.
        Map<String, String> ret = new HashMap<String, String>();
        Map<String, String> subRes = new HashMap<String, String>();

        try {
            if (schemeUri == null) {
                LogCatLog.w(TAG, "parseQuery uri is null");
                return ret;
            }
            // Reads the raw text after the first '?', still percent-encoded, instead of getQuery,
            // so values are decoded only once, by getQueryMapByQueryString.
            String allParams = getAllQueryString(schemeUri.toString());
            // A URI without '?' gives "", which maps to a single empty key with an empty value;
            // that key is neither public nor non-empty, so the result is an empty map.
            if (allParams != null) {
                Map<String, String> qMap = getQueryMapByQueryString(allParams);
                Set<Entry<String, String>> infos = qMap.entrySet();

                for (Entry<String, String> pair : infos) {
                    String key = pair.getKey();
                    String value = pair.getValue();

                    try {
                        if (isValidPubExt(key)) {
                            ret.put(key, value);
                        } else if (!TextUtils.isEmpty(key)) {
                            subRes.put(key, value);
                        }
                    } catch (Throwable e) {
                        LogCatLog.e(TAG, "parseQuery error for pair:" + value, e);
                    }
                }

                // 如果存在其它需要透传（且不在列表中的字段），需要将其它字段URL编码后扩展到 wrapper_params 中
                if (!subRes.isEmpty()) {
                    // 拼接新的字符串信息
                    String subWrapStr = getUrlQueryByMap(subRes);
                    // 对最终需要编码的key进行（URL）编码
                    String NewSubWrapStr = URLEncoder.encode(subWrapStr, URL_CODE_FORMAT);
                    LogCatLog.d(TAG, "subQueryStr:" + subWrapStr + " encodeStr=" + NewSubWrapStr);
                    // The second encoding leaves no bare '&' or '=' in the packed string, so it
                    // stays one value when getUrlQueryByMap later writes wrapper_params raw into
                    // the outer query.
                    ret.put(KEY_WRAPPER_PARAM, NewSubWrapStr);
                }
            }
        } catch (Exception e) {
            LogCatLog.e(TAG, "parseQuery error for pair:" + schemeUri, e);
        }
        return ret;
    }

    /**
     * 校验action是否合法，目前全部视为合法
     */
    public static boolean isValidAction(String key) {
        // Returns true for every input, null included.
        return true;
    }

    /**
     * 是否为公共透传参数
     */
    public static boolean isValidPubExt(String key) {
        // Null and empty keys are never public; any other key must equal a pubExtList entry
        // exactly, including case.
        if(TextUtils.isEmpty(key)){
            return false;
        }
        return pubExtList.contains(key);
    }

    /**
     * 转换Queque成Map
     */
    public static Map<String, String> getQueryMapByQueryString(String allParams) {
        Map<String, String> ret = new HashMap<String, String>();

        if (allParams != null) {
            // String.split drops trailing empty strings, so "a=1&" yields one pair, while an empty
            // pair in the middle stays and maps "" to "".
            String[] pairs = allParams.split("&");

            for (String pair : pairs) {
                try {
                    int idx = pair.indexOf("=");
                    // Only idx > 0 decodes: a pair without '=' such as "k%20x" becomes a raw,
                    // undecoded key, and "=v" becomes the key "=v"; both get the value "".
                    String key = idx > 0 ? Uri.decode(pair.substring(0, idx)) : pair;
                    // ++idx steps past '=' and runs only when idx > 0 because of short-circuiting;
                    // "k=" gives "" and "k=a%20b" gives "a b". A repeated key keeps its last
                    // value.
                    String value = (idx > 0 && (pair.length() > ++idx)) ? Uri.decode(pair.substring(idx)) : "";

                    ret.put(key, value);
                } catch (Throwable e) {
                    LogCatLog.e(TAG, "parseQuery error for pair:" + pair, e);
                }
            }
        }

        return ret;
    }

    public static String getDefaultSchemeUrl() {
        return INNER_LP_DEFAULT_SCHEME_URL;
    }

    /**
     * 获取url中'?'之后的全部参数
     */
    public static String getAllQueryString(String url) {
        LogCatLog.d(TAG, "getAllQueryString url=" + url);
        try {
            // No '?' or a trailing '?' gives ""; a null url throws inside the try, is logged and
            // also gives "".
            int idx = url.indexOf('?');

            if (idx != -1) {
                String allParams = url.substring(idx + 1);

                return allParams;
            }
        } catch (Exception e) {
            LogCatLog.e(TAG, "getAllQueryString error for url:" + url, e);
        }

        return "";
    }
}
