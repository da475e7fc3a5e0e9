package com.alipay.android.app.json;

/** Stand-in for the template engine's JSON object (its jar is not in the tree): a fastjson object (put, toJSONString). */
public class JSONObject extends com.alibaba.fastjson.JSONObject {
}
