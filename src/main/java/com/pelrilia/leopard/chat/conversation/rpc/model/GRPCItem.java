/*
 * A bean for one mocked answer item. Its string fields start empty, so getters return null only if
 * a setter is passed null; finished starts false and updateTime 0.
 */
package com.pelrilia.leopard.chat.conversation.rpc.model;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One item of a mocked stream answer (the mock repository turns it into a ChatItem); cot and ref are JSON text.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class GRPCItem {
    /**
     * The id is kept as text here, not as a number.
     */
    private String itemId = "";
    private String type = "";
    private String text = "";
    private String ttsText = "";
    /**
     * cot and ref start as empty strings, not empty JSON, so code that reads them must accept
     * empty text.
     */
    private String cot = "";
    private String ref = "";
    /**
     * Stays false until the mock sets it.
     */
    private boolean finished;
    private long updateTime;

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTtsText() { return ttsText; }
    public void setTtsText(String ttsText) { this.ttsText = ttsText; }
    public String getCot() { return cot; }
    public void setCot(String cot) { this.cot = cot; }
    public String getRef() { return ref; }
    public void setRef(String ref) { this.ref = ref; }
    public boolean getFinished() { return finished; }
    public void setFinished(boolean finished) { this.finished = finished; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
