/*
 * Describes a card as data: its ids, template info, data as raw JSON text (which CSCardInstance
 * parses), layout and render type, host info, an ext map, and links to a parent and sub cards.
 * Fields are public and a Builder fills one instance in place. renderType starts as
 * CSCardType_RenderNode and ext starts empty, while subCards and parentCard start null.
 */
package com.alipay.mobile.antcardsdk.api.model.card;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A card: its id, template, data (a JSON text) and layout, with its sub cards. */
public class CSCard {
    public enum CSCardRenderType {
        CSCardType_RenderNode, CSCardType_Parent_H, CSCardType_Parent_V
    }

    public String cardId;
    public String templateId;
    public CSTemplateInfo templateInfo;
    public String templateData;
    public String layoutType;
    /**
     * The Builder has no setter for renderType, so a built card keeps this default unless the
     * public field is set directly.
     */
    public CSCardRenderType renderType = CSCardRenderType.CSCardType_RenderNode;
    public Map<String, Object> hostInfo;
    public Map<String, String> ext = new HashMap<>();
    public CSCard parentCard;
    public List<CSCard> subCards;

    public String getCardId() { return cardId; }

    public String getTemplateId() { return templateId; }

    public CSTemplateInfo getTemplateInfo() { return templateInfo; }

    public String getTemplateData() { return templateData; }

    public String getLayoutType() { return layoutType; }

    public CSCardRenderType getRenderType() { return renderType; }

    public Map<String, Object> getHostInfo() { return hostInfo; }

    public Map<String, String> getExt() { return ext; }

    public static class Builder {
        private final CSCard card = new CSCard();

        public Builder setCardId(String id) { card.cardId = id; return this; }

        public Builder setTemplateId(String id) { card.templateId = id; return this; }

        public Builder setTemplateInfo(CSTemplateInfo info) { card.templateInfo = info; return this; }

        public Builder setTemplateData(String data) { card.templateData = data; return this; }

        public Builder setLayoutType(String type) { card.layoutType = type; return this; }

        public Builder setHostInfo(Map<String, Object> hostInfo) { card.hostInfo = hostInfo; return this; }

        /**
         * The biz code goes into ext under "bizCode", the key CSCardInstance.getBizCode reads
         * back; it is not stored in templateInfo.bizCode.
         */
        public Builder setBizCode(String bizCode) { card.ext.put("bizCode", bizCode); return this; }

        public CSCard build() { return card; }
    }
}
