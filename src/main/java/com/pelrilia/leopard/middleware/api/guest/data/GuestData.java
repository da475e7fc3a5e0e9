/*
 * Holds one piece of guest-state data from the server as a serializable value: a type label, the
 * content string, a millisecond timestamp, a version number and a map of extra string entries.
 * Both constructors start from the same defaults. Equality and hashing use the four scalar fields
 * but not the extra map, and toString shows only the content length.
 */
package com.pelrilia.leopard.middleware.api.guest.data;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 客态数据实体类
 * 用于封装从服务端获取的客态数据及扩展信息
 * 
 */
@MpaasClassInfo(ExportJarName = "api", Product = "\u9ed8\u8ba4\u4e1a\u52a1", BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", Level = "product")
public class GuestData implements Serializable {

    /**
     * Explicit serialization version; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 数据类型标识，用于区分不同业务场景的客态数据
     */
    private String dataType;
    /**
     * 客态数据内容
     */
    private String content;
    /**
     * 数据更新时间戳（毫秒）
     */
    private long timestamp;
    /**
     * 数据版本号
     */
    private int version;
    /**
     * 扩展信息，用于存储额外的key-value形式的附加数据
     */
    private Map<String, String> extInfo;

    /**
     * 无参构造函数，初始化默认值
     */
    public GuestData() {
        // Defaults are the creation time in epoch milliseconds, version 1, and an empty mutable
        // map, so addExtInfo and getExtInfoValue work without a prior setter call.
        this.timestamp = System.currentTimeMillis();
        this.version = 1;
        this.extInfo = new HashMap<>();
    }

    public GuestData(String dataType, String content) {
        // Runs the no-arg constructor first so timestamp, version and extInfo get their defaults
        // before the two fields are assigned.
        this();
        this.dataType = dataType;
        this.content = content;
    }

    /**
     * 获取数据类型
     * 
     * @return 数据类型标识
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * 设置数据类型
     * 
     * @param dataType 数据类型标识
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * 获取客态数据内容
     * 
     * @return 客态数据内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置客态数据内容
     * 
     * @param content 客态数据内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取时间戳
     * 
     * @return 数据更新时间戳
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 设置时间戳
     * 
     * @param timestamp 数据更新时间戳
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 获取数据版本号
     * 
     * @return 数据版本号
     */
    public int getVersion() {
        return version;
    }

    /**
     * 设置数据版本号
     * 
     * @param version 数据版本号
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * 获取扩展信息
     * 
     * @return 扩展信息Map
     */
    public Map<String, String> getExtInfo() {
        // Returns the held map itself, so edits through it change this object; it is null after
        // setExtInfo(null).
        return extInfo;
    }

    /**
     * 设置扩展信息
     * 
     * @param extInfo 扩展信息Map
     */
    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * 添加单个扩展信息
     * 
     * @param key 扩展信息键
     * @param value 扩展信息值
     */
    public void addExtInfo(String key, String value) {
        // The map is recreated here because setExtInfo may have left it null; a repeated key
        // overwrites the earlier value.
        if (extInfo == null) {
            extInfo = new HashMap<>();
        }
        extInfo.put(key, value);
    }

    /**
     * 获取指定扩展信息的值
     * 
     * @param key 扩展信息键
     * @return 扩展信息值，不存在则返回null
     */
    public String getExtInfoValue(String key) {
        // Gives null both when the map is absent and when the key is not present.
        return extInfo != null ? extInfo.get(key) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GuestData guestData = (GuestData) o;

        // extInfo takes no part, so objects differing only in extra entries are equal; timestamps
        // must match to the millisecond.
        if (timestamp != guestData.timestamp) return false;
        if (version != guestData.version) return false;
        // Null-safe: two null values count as equal, null against non-null does not.
        if (dataType != null ? !dataType.equals(guestData.dataType) : guestData.dataType != null) return false;
        return content != null ? content.equals(guestData.content) : guestData.content == null;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the multiply-by-31 scheme, null strings
        // adding 0; e.g. null strings, timestamp 0 and version 1 give 1.
        int result = dataType != null ? dataType.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        // XORs the high and low halves of the 64-bit timestamp into one int, as Long.hashCode
        // does.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + version;
        return result;
    }

    @Override
    public String toString() {
        // Content appears only as its length, 0 when null, so the content itself never shows in
        // the string.
        return "GuestData{" +
                "dataType='" + dataType + '\'' +
                ", timestamp=" + timestamp +
                ", version=" + version +
                ", contentLength=" + (content != null ? content.length() : 0) +
                '}';
    }
}
