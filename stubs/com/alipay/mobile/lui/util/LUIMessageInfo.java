package com.alipay.mobile.lui.util;

import java.util.Map;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
/* One message of a LUI stream (request or response): routing fields plus one payload kept as bytes. */
public class LUIMessageInfo {
    public String protocolVersion;
    public String chatId;
    public int chunkId;
    public int turn;
    public String actionType;
    public String contentType;
    public String contentEncoding;
    public Map<String, String> extParams;
    private byte[] content;

    /** Bytes, a string or a PB message; encoded once here. */
    public void setContent(Object content) throws LUIException {
        this.content = LUIMessageUtil.encode(content);
    }

    @SuppressWarnings("unchecked")
    public <T> T getContent(Class<T> clazz) {
        return (T) LUIMessageUtil.decode(content, clazz);
    }
}
