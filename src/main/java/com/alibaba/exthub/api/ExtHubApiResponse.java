package com.alibaba.exthub.api;

import com.alibaba.fastjson.JSONObject;

/** Answer of an ExtHub API call: the result object on success, the error object on failure. */
public interface ExtHubApiResponse {
    void success(JSONObject response);

    void fail(JSONObject response);
}
