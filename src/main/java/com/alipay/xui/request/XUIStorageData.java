/*
 * Stores the identifiers and template data of one item behind LUIStorageDataInterface, keeping
 * seven private strings with one getter and one setter each. A getter hands back exactly what the
 * last matching setter stored, and no setter checks its argument, so null is accepted and a later
 * call overwrites the earlier value. Every field is null until its setter runs.
 */
package com.alipay.xui.request;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.luistorage.LUIStorageDataInterface;

/**
 * XUI框架的Storage对象
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIStorageData implements LUIStorageDataInterface {

    private String agentId;
    private String chatId;
    private String itemId;
    private String sceneCode;
    private String sessionId;
    private String templateData;
    private String userId;

    @Override
    public String getAgentId() {
        return agentId;
    }

    @Override
    public String getChatId() {
        return chatId;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getSceneCode() {
        return sceneCode;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getTemplateData() {
        return templateData;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * No setter reads or changes another field, so the values can be filled in any order or only
     * in part; unset ones read back as null.
     */
    @Override
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    @Override
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void setTemplateData(String templateData) {
        this.templateData = templateData;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
