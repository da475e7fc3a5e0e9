/*
 * Maps one row of message_center_table to a plain object through ORMLite. Each field marked
 * @DatabaseField becomes a column, and the database assigns the int id on insert. Times are stored
 * as long values, and template data is persisted as a single String.
 */
package com.pelrilia.leopard.message.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@DatabaseTable(tableName = "message_center_table")
public class DbMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 自增id
     */
    @DatabaseField(generatedId = true)
    public int id;

    /**
     * 唯一消息id
     */
    @DatabaseField()
    public String msgId;

    /**
     * 生效时间
     */
    @DatabaseField()
    public long createTime;

    /**
     * 失效时间
     */
    @DatabaseField()
    public long expireTime;

    /**
     * 是否已读
     */
    @DatabaseField()
    public boolean readStatus;

    /**
     * 入库时间
     */
    @DatabaseField()
    public long insertTime;

    /**
     * 消息中心主类型
     */
    @DatabaseField()
    public String msgCategory;

    /**
     * 消息中心二级类型
     */
    @DatabaseField()
    public String msgType;

    /**
     * 模版id
     */
    @DatabaseField()
    public String templateId;

    /**
     * 模版类型
     */
    @DatabaseField()
    public String templateType;

    /**
     * 模版结构化数据:key：字段名， data:字段具体值
     */
    @DatabaseField()
    public String templateData;

    @DatabaseField()
    public String bizMonitor;

    public Map<String, String> templateDataMap;

    @DatabaseField()
    public String serviceCode;

    @DatabaseField()
    public String commandType;

    @DatabaseField()
    public String operate;

    @DatabaseField()
    public String msgBoxInfo;

    @DatabaseField()
    public String extra;

    @DatabaseField()
    public long modifyTime;

    /**
     * ORMLite needs this no-argument constructor to build objects for rows it reads. It fills the
     * column fields after construction, so the constructor sets no field values.
     */
    public DbMessage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
