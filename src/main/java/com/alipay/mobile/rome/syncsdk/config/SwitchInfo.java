package com.alipay.mobile.rome.syncsdk.config;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 开关配置信息类
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class SwitchInfo {
    /** 配置key */
    public String key;

    /** 配置类型 */
    public SwitchType type;

    /** 默认值 */
    public Object defaultValue;

    /** 生效条件，默认DELAY */
    public SwitchEffectRule enableRule;

    /**
     * 构造函数
     *
     * @param key 配置key
     * @param type 配置类型
     * @param defaultValue 配置默认值
     */
    public SwitchInfo(String key, SwitchType type, Object defaultValue) {
        this.key = key;
        this.type = type;
        // Only a Boolean default is honoured, by the bool and gray paths. Any other value is
        // treated as false.
        this.defaultValue = defaultValue;
        // Without an explicit rule, DELAY applies. Once a value is stored, later enabling or
        // changes are held back, while disabling still goes through.
        this.enableRule = SwitchEffectRule.DELAY;
    }

    /**
     * 构造函数
     *
     * @param key 配置key
     * @param type 配置类型
     * @param defaultValue 配置默认值
     * @param enableRule 生效条件
     */
    public SwitchInfo(String key, SwitchType type, Object defaultValue, SwitchEffectRule enableRule) {
        this.key = key;
        this.type = type;
        this.defaultValue = defaultValue;
        this.enableRule = enableRule;
    }

    /**
     * 获取默认配置值
     *
     * @return 默认配置值
     */
    public Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * 获取生效规则
     *
     * @return 生效规则
     */
    public SwitchEffectRule getEnableRule() {
        return enableRule;
    }

    /**
     * 获取配置key
     *
     * @return 配置key
     */
    public String getKey() {
        return key;
    }

    /**
     * 获取配置类型
     *
     * @return 配置类型
     */
    public SwitchType getType() {
        return type;
    }
}
