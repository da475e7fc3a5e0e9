/*
 * ORMLite entity for chat_session_table, one row per chat session, with creation and activity
 * times, a local-origin flag, a status and a scene code.
 */
package com.pelrilia.leopard.chat.history.db.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

@com.j256.ormlite.table.DatabaseTable(tableName = "chat_session_table")
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class DBChatSession {
    /**
     * Assigned by the database on insert.
     */
    @com.j256.ormlite.field.DatabaseField(generatedId = true)
    public int id;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String sessionId;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String summary;

    @com.j256.ormlite.field.DatabaseField
    public long createTime;

    @com.j256.ormlite.field.DatabaseField
    public long activeTime;

    @com.j256.ormlite.field.DatabaseField
    public int fromLocal;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String status;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String sceneCode;

    public DBChatSession() {
        // New sessions start as "VALID", the same default the version 2 upgrade gives older rows.
        status = "VALID";
    }
}
