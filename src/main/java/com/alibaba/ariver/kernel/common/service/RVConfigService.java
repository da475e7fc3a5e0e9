package com.alibaba.ariver.kernel.common.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The mini-app container's config switches, looked up through RVProxy by key. */
public interface RVConfigService {
    JSONArray getConfigJSONArray(String key);

    JSONObject getConfigJSONObject(String key);
}
