package com.alipay.mobile.framework.LoadingCache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A tapped area of a snapshot: the scheme type, its url and the view's JSON data. */
public class LoadingViewInfo {
    public int schemeType;
    public String url;
    public String jsonStr;

    /** The view's JSON data parsed (null when there is none or it does not parse). */
    public JSONObject getJSONObject() {
        try {
            return jsonStr == null ? null : JSON.parseObject(jsonStr);
        } catch (Exception e) {
            return null;
        }
    }
}
