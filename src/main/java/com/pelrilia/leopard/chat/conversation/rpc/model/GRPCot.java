package com.pelrilia.leopard.chat.conversation.rpc.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The chain of thought of an answer (the cot JSON of a chat item). A Java bean: the mocks call its setters.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class GRPCot {
    private String title;
    private String data;
    private boolean hasNext;
    private int resultCode;
    private boolean userAbort;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public boolean getHasNext() { return hasNext; }
    public void setHasNext(boolean hasNext) { this.hasNext = hasNext; }
    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public boolean isUserAbort() { return userAbort; }
    public void setUserAbort(boolean userAbort) { this.userAbort = userAbort; }
}
