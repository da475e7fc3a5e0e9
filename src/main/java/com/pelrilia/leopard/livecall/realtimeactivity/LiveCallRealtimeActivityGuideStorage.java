package com.pelrilia.leopard.livecall.realtimeactivity;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 实时活动引导状态存储抽象。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public interface LiveCallRealtimeActivityGuideStorage {
    /**
     * 读取布尔值。
     *
     * @param key 存储键。
     * @param defaultValue 默认值。
     * @return 存储结果。
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * 保存布尔值。
     *
     * @param key 存储键。
     * @param value 当前值。
     */
    void putBoolean(String key, boolean value);

    /**
     * 读取整数值。
     *
     * @param key 存储键。
     * @param defaultValue 默认值。
     * @return 存储结果。
     */
    int getInt(String key, int defaultValue);

    /**
     * 保存整数值。
     *
     * @param key 存储键。
     * @param value 当前值。
     */
    void putInt(String key, int value);
}
