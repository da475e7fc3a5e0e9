package com.alipay.xui.model;

import java.util.Map;

/** A business content item of an XUI chat (content map plus an error code/message when the business failed). */
public class XUIBizInfo extends XUIBaseInfo {
    public String itemId;
    public Boolean hasNext;
    public Map<String, String> content;
    public String extParams;
    public String errorCode;
    public String errorMsg;

    @Override
    public String getContentType() {
        return "XUIBizInfo";
    }
}
