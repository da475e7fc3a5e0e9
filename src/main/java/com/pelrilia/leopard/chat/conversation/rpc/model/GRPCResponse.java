/*
 * A bean for one mocked stream answer that can go wherever an RpcResponse is expected. chatList is
 * final and has no setter: items are added through getChatList(), which returns the live list. Ids
 * start empty, flags false, and feedbackData null until it is set.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.chat.conversation.rpc.RpcResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * A mocked stream answer (MockDataRepositoryImpl turns it into a ChatResult): its items, ids and flags.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class GRPCResponse implements RpcResponse {
    /**
     * Final and never replaced, so every caller of getChatList() works on this same list.
     */
    private final List<GRPCItem> chatList = new ArrayList<>();
    private String queryId = "";
    private String sessionId = "";
    private String sectionId = "";
    private boolean finished;
    private boolean delta;
    /**
     * Null until setFeedbackData is called; readers must allow for a missing footer.
     */
    private GRPCFeedbackData feedbackData;

    public List<GRPCItem> getChatList() { return chatList; }
    public String getQueryId() { return queryId; }
    public void setQueryId(String queryId) { this.queryId = queryId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getSectionId() { return sectionId; }
    public void setSectionId(String sectionId) { this.sectionId = sectionId; }
    public boolean getFinished() { return finished; }
    public void setFinished(boolean finished) { this.finished = finished; }
    public boolean getDelta() { return delta; }
    public void setDelta(boolean delta) { this.delta = delta; }
    public GRPCFeedbackData getFeedbackData() { return feedbackData; }
    public void setFeedbackData(GRPCFeedbackData feedbackData) { this.feedbackData = feedbackData; }
}
