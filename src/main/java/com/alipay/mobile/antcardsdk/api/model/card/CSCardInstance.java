package com.alipay.mobile.antcardsdk.api.model.card;

import android.graphics.Rect;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A card made ready for display from a {@link CSCard}: its parsed data, its child instances and
 * the engine's hooks (notifications and events go to the card's script through the listener the
 * engine sets).
 */
public class CSCardInstance {
    public interface EventCallback {
        void callback(com.alibaba.fastjson.JSONObject result);
    }

    /** What the engine does with notifications and events sent to this card. */
    public interface Receiver {
        void postNotification(CSCardInstance instance, String name, Map<String, ?> data);

        void sendEvent(CSCardInstance instance, String name, Map<String, ?> data, EventCallback callback);
    }

    public CSCard csCard;
    public JSONObject templateData;
    public CSCardInstance parent;
    public List<CSCardInstance> children = new ArrayList<>();
    public Map<String, Object> ext = new HashMap<>();
    public List<Map<String, String>> assets = new ArrayList<>();
    public boolean hidden;
    public Receiver receiver;
    /** Set by the engine once the card is laid out. */
    public CSStyle style;
    public Rect contentSize;

    public CSCardInstance(CSCard card) {
        this.csCard = card;
        try {
            this.templateData = card == null || card.templateData == null ? new JSONObject() : new JSONObject(card.templateData);
        } catch (Exception e) {
            this.templateData = new JSONObject();
        }
    }

    public CSCard getCSCard() { return csCard; }

    public String getCardId() { return csCard == null ? null : csCard.cardId; }

    public String getTemplateId() { return csCard == null ? null : csCard.templateId; }

    public String getIdentifier() { return getCardId(); }

    public String getBizCode() { return csCard == null ? null : csCard.ext.get("bizCode"); }

    public String getTplType() { return csCard == null || csCard.templateInfo == null ? null : csCard.templateInfo.tplType; }

    public CSCard.CSCardRenderType getRenderType() { return csCard == null ? null : csCard.renderType; }

    public JSONObject getTemplateData() { return templateData; }

    public void modifyTemplateData(JSONObject data) { this.templateData = data; }

    public CSCardInstance getParent() { return parent; }

    public List<CSCardInstance> getChildren() { return children; }

    public boolean isHidden() { return hidden; }

    public void setHidden(boolean hidden) { this.hidden = hidden; }

    public Map<String, Object> getExt() { return ext; }

    public Object getExt(String key) { return ext.get(key); }

    public boolean getExtBoolean(String key) { return Boolean.parseBoolean(String.valueOf(ext.get(key))); }

    public void addExt(String key, Object value) { ext.put(key, value); }

    public CSStyle getStyle() { return style; }

    /** The laid-out size of the card; null before layout. */
    public Rect contentSize() { return contentSize; }

    /** Adds assets (images, fonts ... by url) the card uses. */
    public void appendAssets(List<Map<String, String>> more) {
        if (more != null) {
            assets.addAll(more);
        }
    }

    public void postNotification(String name, Map<String, ?> data) {
        if (receiver != null) {
            receiver.postNotification(this, name, data);
        }
    }

    public void sendEvent(String name, Map<String, ?> data, EventCallback callback) {
        if (receiver != null) {
            receiver.sendEvent(this, name, data, callback);
        }
    }

    /** Drops what the engine made for this card (its children's too). */
    public void recycleCardResource() {
        receiver = null;
        for (CSCardInstance child : children) {
            child.recycleCardResource();
        }
    }
}
