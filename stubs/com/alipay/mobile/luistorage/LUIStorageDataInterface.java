package com.alipay.mobile.luistorage;

/* Stand-in for the LUI card storage SDK (local card record store, not in this build): keeps records in memory. */
public interface LUIStorageDataInterface {
    String getSessionId();

    void setSessionId(String sessionId);

    String getChatId();

    void setChatId(String chatId);

    String getItemId();

    void setItemId(String itemId);

    String getUserId();

    void setUserId(String userId);

    String getAgentId();

    void setAgentId(String agentId);

    String getSceneCode();

    void setSceneCode(String sceneCode);

    String getTemplateData();

    void setTemplateData(String templateData);
}
