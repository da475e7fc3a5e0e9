/*
 * Describes the template a card is drawn with: its id, version and minimum version, file id and
 * md5, type, biz code, downgrade policy, flags and pixel size, plus two ext maps. A Builder fills
 * one instance in place and build returns that same object. The fields are also public, so they
 * can still be changed after building.
 */
package com.alipay.mobile.antcardsdk.api.model.card;

import java.util.HashMap;
import java.util.Map;

/** Which card template (id, version, file) a card is drawn with, and its size. */
public class CSTemplateInfo {
    public String templateId;
    public String version;
    /**
     * No setter or builder method assigns minVersion here; it is read back through getMiniVersion.
     */
    public String minVersion;
    public String fileId;
    public String md5;
    public String tplType;
    public String bizCode;
    public String downgradePolicy;
    /**
     * autoMode has a setter on the instance but none on the Builder.
     */
    public boolean autoMode;
    public boolean isSafe;
    /**
     * isEmptyVersion and isSafe have no getters; they are read through the public fields.
     */
    public boolean isEmptyVersion;
    public int cardWidth;
    public int cardHeight;
    /**
     * ext starts as an empty map. templateExt starts null and is set only by
     * Builder.setTemplateExt or by direct assignment; the two are separate maps.
     */
    public Map<String, Object> ext = new HashMap<>();
    public Map<String, Object> templateExt;

    public String getTemplateId() { return templateId; }

    public String getVersion() { return version; }

    public String getMiniVersion() { return minVersion; }

    public String getFileId() { return fileId; }

    public String getMD5() { return md5; }

    public String getTplType() { return tplType; }

    public String getBizCode() { return bizCode; }

    public String getDowngradePolicy() { return downgradePolicy; }

    public boolean getAutoMode() { return autoMode; }

    public void setAutoMode(boolean autoMode) { this.autoMode = autoMode; }

    public void setIsEmptyVersion(boolean empty) { this.isEmptyVersion = empty; }

    public int getCardWidth() { return cardWidth; }

    public int getCardHeight() { return cardHeight; }

    public Map<String, Object> getTemplateExt() { return templateExt; }

    public static class Builder {
        private final CSTemplateInfo info = new CSTemplateInfo();

        public Builder setTemplateId(String id) { info.templateId = id; return this; }

        public Builder setVersion(String version) { info.version = version; return this; }

        public Builder setFileId(String fileId) { info.fileId = fileId; return this; }

        public Builder setMD5(String md5) { info.md5 = md5; return this; }

        public Builder setTplType(String type) { info.tplType = type; return this; }

        public Builder setBizCode(String bizCode) { info.bizCode = bizCode; return this; }

        public Builder setDowngradePolicy(String policy) { info.downgradePolicy = policy; return this; }

        public Builder setIsSafe(boolean safe) { info.isSafe = safe; return this; }

        public Builder setCardWidth(int width) { info.cardWidth = width; return this; }

        public Builder setCardHeight(int height) { info.cardHeight = height; return this; }

        public Builder setTemplateExt(Map<String, Object> ext) { info.templateExt = ext; return this; }

        public CSTemplateInfo build() { return info; }
    }
}
