package com.pelrilia.leopard.chat.history.db.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

@com.alibaba.j256.ormlite.table.DatabaseTable(tableName = "chat_message_table")
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class DbChatMessage {

    @com.alibaba.j256.ormlite.field.DatabaseField(generatedId = true)
    public int id;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String sessionId;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String itemId;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String role;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String content;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public long createTime;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public long updateTime;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String type;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public boolean finished;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String queryType;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String ref;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String sectionId;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String serverItemId;
    @com.alibaba.j256.ormlite.field.DatabaseField
    public int orderIndex;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String fileId;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String inputMethod;
    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String queryId;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public int errorStatus;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String errorText;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public int fromLocal;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String entrance;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String footerToolbar;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String ext;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String sceneCode;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String subTitle;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String subList;

    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String ttsText;

    /**
     * A new field here only becomes a column on fresh installs via onCreate. Existing databases
     * need an ALTER TABLE step in HistoryDBHelper.onUpgrade and a higher DATA_BASE_VERSION.
     */
    @com.alibaba.j256.ormlite.field.DatabaseField
    public java.lang.String tool;

    /**
     * ORMLite needs a no-argument constructor to create rows when it reads them.
     */
    public DbChatMessage() {
    }
}
