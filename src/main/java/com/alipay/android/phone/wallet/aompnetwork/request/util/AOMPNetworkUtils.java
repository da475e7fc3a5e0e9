package com.alipay.android.phone.wallet.aompnetwork.request.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

/** Helpers of the prefetch RPC layer. */
public class AOMPNetworkUtils {
    /** Stamp of request params for a cache key: md5 (hex) of their JSON, the same for the same params. */
    public static String getArrayStamp(JSONArray params) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(params.toJSONString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(params.toJSONString().hashCode());
        }
    }

    /** A raw (non-JSON) response body with its control characters removed, "" for null. */
    public static String handleSpecialCharacters(String data) {
        return data == null ? "" : data.replaceAll("\\p{Cntrl}", "");
    }

    public static JSONObject getHeaderJSONObject(Map<String, String> headers) {
        JSONObject header = new JSONObject();
        if (headers != null) {
            header.putAll(headers);
        }
        return header;
    }
}
