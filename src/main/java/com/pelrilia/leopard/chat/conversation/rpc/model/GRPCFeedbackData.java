package com.pelrilia.leopard.chat.conversation.rpc.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The feedback footer of a mocked answer: whether copy is offered and the footer buttons (JSON list of GRPCFooterData).
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class GRPCFeedbackData {
    private String hasCopy = "";
    private String items = "";

    public String getHasCopy() { return hasCopy; }
    public void setHasCopy(String hasCopy) { this.hasCopy = hasCopy; }
    public String getItems() { return items; }
    public void setItems(String items) { this.items = items; }
}
