package com.alipay.mobile.xui;

import java.util.Map;

/** A multimodal answer: media data of the given content type with its item id and extra parameters. */
public class XUIMultiModalResponseInfo {
    public String itemId;
    public String contentType;
    public byte[] data;
    public Map<String, String> extMap;
}
