/*
 * A bean for an answer's sources: data holds the raw JSON text and list the parsed entries. No
 * code here parses data, so list holds only what a setter puts in.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The sources of an answer: title, the raw "data" JSON array and its parsed entries.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class GRPCRef {
    private String title;
    private String data;
    private boolean hasNext;
    /**
     * Starts as an empty list, not null; setList stores the given list itself.
     */
    private List<GRPCRefData> list = new ArrayList<>();

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public boolean getHasNext() { return hasNext; }
    public void setHasNext(boolean hasNext) { this.hasNext = hasNext; }
    public List<GRPCRefData> getList() { return list; }
    public void setList(List<GRPCRefData> list) { this.list = list; }
}
