package com.alipay.mobile.xui;

import java.util.Map;

/** A multimodal query: one chunk of media data with its item id and extra parameters. */
public class XUIMultiModalQueryInfo {
    public String itemId;
    public byte[] data;
    public Map<String, String> extMap;
}
