/*
 * ORMLite entity for chat_message_table, one row per chat message. Each row stores its session id,
 * role, content, timestamps, ordering index, error state and several text fields. Columns added by
 * upgrades get defaults on older rows: subList and tool get an empty string, and sceneCode gets
 * "LEOPARD".
 */
package com.pelrilia.leopard.chat.history.db.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

@com.j256.ormlite.table.DatabaseTable(tableName = "chat_message_table")
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class DbChatMessage {

    /**
     * Assigned by the database on insert.
     */
    @com.j256.ormlite.field.DatabaseField(generatedId = true)
    public int id;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String sessionId;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String itemId;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String role;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String content;

    @com.j256.ormlite.field.DatabaseField
    public long createTime;

    @com.j256.ormlite.field.DatabaseField
    public long updateTime;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String type;

    @com.j256.ormlite.field.DatabaseField
    public boolean finished;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String queryType;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String ref;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String sectionId;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String serverItemId;
    @com.j256.ormlite.field.DatabaseField
    public int orderIndex;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String fileId;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String inputMethod;
    @com.j256.ormlite.field.DatabaseField
    public java.lang.String queryId;

    @com.j256.ormlite.field.DatabaseField
    public int errorStatus;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String errorText;

    @com.j256.ormlite.field.DatabaseField
    public int fromLocal;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String entrance;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String footerToolbar;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String ext;

    /**
     * Rows created before the version 5 upgrade read "LEOPARD" here.
     */
    @com.j256.ormlite.field.DatabaseField
    public java.lang.String sceneCode;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String subTitle;

    /**
     * Added by the upgrade from version 3 or older, defaulting to an empty string.
     */
    @com.j256.ormlite.field.DatabaseField
    public java.lang.String subList;

    @com.j256.ormlite.field.DatabaseField
    public java.lang.String ttsText;

    /**
     * Added by the upgrade to version 6, defaulting to an empty string.
     */
    @com.j256.ormlite.field.DatabaseField
    public java.lang.String tool;

    /**
     * ORMLite needs a no-argument constructor to build row objects when it reads them.
     */
    public DbChatMessage() {
    }
}
