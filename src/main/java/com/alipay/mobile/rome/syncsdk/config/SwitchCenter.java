/*
 * Holds the sync SDK's switch configuration in memory. applyConfig parses a JSON string and walks
 * every SwitchKey, handing each entry by its declared type to a setter. The setters store
 * booleans, gray results, longs and strings in configs, and string sets in listConfigs. The
 * getters read those maps and return fixed fallbacks when a key is absent or holds another type. A
 * DELAY rule makes later updates unable to switch a flag on, only able to narrow a list, and
 * unable to change a stored number or string. The singleton is created by getInstance, which first
 * loads EnvConfigHelper's config, or by updateConfig, which does not.
 */
package com.alipay.mobile.rome.syncsdk.config;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.utils.SwitchGrayscaleUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.util.EnvConfigHelper;
import com.alipay.mobile.rome.syncsdk.util.LockGuard;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 总开关与灰度配置中心<br/>
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class SwitchCenter {
    /** 日志TAG */
    private static final String TAG = "SwitchCenter";

    /** 单例 */
    public volatile static SwitchCenter INSTANCE;

    /** 是否已初始化 */
    public AtomicBoolean initialized;

    /** 布尔、灰度、长整型、字符串配置 */
    public ConcurrentHashMap<String, Object> configs;

    /** 列表配置 */
    public HashMap<String, Set<String>> listConfigs;

    /** 列表配置锁 */
    public ReadWriteLock lock;

    /**
     * 构造配置中心
     *
     * @param isCacheDefaultConfig 是否需要缓存默认配置
     */
    public SwitchCenter(boolean isCacheDefaultConfig) {
        // Set to true only at the end of an applyConfig whose JSON parsed; a parse failure leaves
        // it as it was.
        this.initialized = new AtomicBoolean(false);
        this.configs = new ConcurrentHashMap<>();
        this.listConfigs = new HashMap<>();
        // Guards listConfigs, a plain HashMap; configs needs no extra lock because it is
        // concurrent.
        this.lock = new ReentrantReadWriteLock();

        if (isCacheDefaultConfig) {
            // Runs before the new object is assigned to INSTANCE, so these are the first stored
            // values; under DELAY they then limit what later updates can change.
            applyConfig(EnvConfigHelper.fetchSyncCfg());
        }
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static SwitchCenter getInstance() {
        // INSTANCE being volatile is what lets this double-checked locking publish a fully
        // constructed instance to other threads.
        if (INSTANCE == null) {
            synchronized (SwitchCenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SwitchCenter(true);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 更新内存中的开关缓存配置
     *
     * @param config 配置信息，JSON字符串格式
     */
    public static void updateConfig(String config) {
        // If no instance exists yet, it is built without the env config, so this string supplies
        // the first stored values; otherwise the string is applied over existing values, subject
        // to DELAY rules.
        if (INSTANCE == null) {
            synchronized (SwitchCenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SwitchCenter(false);
                }
            }
        }

        INSTANCE.applyConfig(config);
    }

    /**
     * 根据key-value，解析布尔值（由于有的时候定义的是boolean类型变量，有的时候定义的是number类型变量）
     *
     * @param switchInfo 开关信息
     * @param jsonConfig json格式的配置
     *
     * @return switchInfo对应的布尔值
     */
    public final boolean readBoolValue(SwitchInfo switchInfo, JSONObject jsonConfig) {
        // Used when the key is missing or its value has an unhandled type; a default that is not a
        // Boolean counts as false.
        boolean defaultValue = false;
        Object localDefault = switchInfo.getDefaultValue();
        if (localDefault instanceof Boolean) {
            defaultValue = (boolean) localDefault;
        }

        Object config;
        try {
            // JSONObject.get throws when the key is absent, which is how a missing key reaches the
            // default.
            config = jsonConfig.get(switchInfo.getKey());
        } catch (Exception e) {
            return defaultValue;
        }

        // 类型判断
        if (config instanceof Boolean) {
            return (boolean) config;
        } else if (config instanceof Integer) {
            // Any non-zero number is true, e.g. 2 gives true and 0 gives false; a Double such as
            // 1.0 falls through to the default.
            return !((int) config == 0);
        } else if (config instanceof Long) {
            return !((long) config == 0);
        } else if (config instanceof String) {
            String strValue = (String) config;
            // Only the exact strings "true" and "1" are true; "TRUE" or "yes" give false, not the
            // default.
            return strValue.equals("true") || strValue.equals("1");
        } else {
            return defaultValue;
        }
    }

    /**
     * 转换列表配置为集合
     *
     * @param list JSON数组列表
     *
     * @return 集合
     */
    public final Set<String> parseStringSet(JSONArray list) {
        // Returns an empty set rather than null, so a missing key still stores an empty list.
        if (list == null || list.length() == 0) {
            return new HashSet<>();
        }

        HashSet<String> ret = new HashSet<>();
        for (int index = 0; index < list.length(); ++index) {
            try {
                // An element that throws is logged and skipped, so one bad entry does not drop the
                // others.
                String element = list.getString(index);
                ret.add(element);
            } catch (Throwable tr) {
                LogUtils.e(TAG, "[Sync] trait list config occur exception [exception=" + tr + "]");
            }
        }

        return ret;
    }

    /**
     * 更新内存中的缓存
     *
     * @param config 配置信息，JSON格式
     */
    public final void applyConfig(String config) {
        JSONObject json;
        try {
            // Null or empty input is treated as {}; every key still goes through its setter with
            // no value, which can reset flags to their defaults.
            if (TextUtils.isEmpty(config)) {
                json = new JSONObject();
                LogUtils.w(TAG, "[Sync] update config with empty string");
            } else {
                json = new JSONObject(config);
                LogUtils.i(TAG, "[Sync] update config with config string [config=" + config + "]");
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "[Sync] parse config occur exception: ", e);
            // Invalid JSON leaves all stored values and the initialized flag untouched.
            return;
        }

        // The class lock keeps two applies from interleaving; getters do not take it and may see a
        // partly applied update.
        synchronized (SwitchCenter.class) {
            for (SwitchKey key : SwitchKey.values()) {
                SwitchInfo info = key.getInfo();
                switch (info.getType()) {
                    case GRAY:
                        // optString returns "" for a missing key, which setGrayConfig treats as
                        // not configured.
                        setGrayConfig(info, json.optString(info.getKey()));
                        break;
                    case BOOL:
                        setBoolConfig(info, readBoolValue(info, json));
                        break;
                    case STRING:
                        setStringConfig(info, json.optString(info.getKey()));
                        break;
                    case NUMBER:
                        // A missing or non-numeric value becomes 0 and is stored, so the getter's
                        // defaultValue is not used for that key.
                        setLongConfig(info, json.optLong(info.getKey()));
                        break;
                    case LIST:
                        // optJSONArray gives null for a missing or non-array value, which
                        // parseStringSet turns into an empty set.
                        setListConfig(info, parseStringSet(json.optJSONArray(info.getKey())));
                        break;
                }
            }

            this.initialized.set(true);
        }
    }

    /**
     * 获取布尔类型的配置
     *
     * @param key 配置key
     * @return 配置值，默认值false
     */
    public boolean getBoolConfig(String key) {
        // A value of another type, e.g. a Long stored under this key, also yields false.
        Object value = this.configs.get(key);
        if (value instanceof Boolean) {
            return (boolean) value;
        }

        return false;
    }

    /**
     * 获取长整型配置
     *
     * @param key 配置key
     * @param defaultValue 默认配置
     *
     * @return 配置值
     */
    public long getNumberConfig(String key, long defaultValue) {
        Object value = this.configs.get(key);
        if (value instanceof Long) {
            return (long) value;
        }

        return defaultValue;
    }

    /**
     * 获取字符串类型的配置
     *
     * @param key 配置key
     *
     * @return 配置值，如果没有设置，返回空字符串
     */
    public String getStringConfig(String key) {
        Object value = this.configs.get(key);
        if (value instanceof String) {
            return (String) value;
        }

        return "";
    }

    /**
     * 判断某个值是否属于某个集合配置
     *
     * @param key 配置key
     * @param value 判断的元素
     *
     * @return true表示在集合配置中；false表示不在
     */
    public boolean isValueInListConfig(String key, String value) {
        // The read lock covers the lookup and the contains check, pairing with the write lock in
        // setListConfig.
        try (LockGuard ignored = new LockGuard(this.lock.readLock())) {
            Set<String> set = this.listConfigs.get(key);
            if (set != null) {
                return set.contains(value);
            }
        }

        return false;
    }

    /**
     * 设置布尔类型配置
     *
     * @param info 开关信息
     * @param isEnable 是否打开，true表示打开，false表示关闭
     */
    public void setBoolConfig(SwitchInfo info, boolean isEnable) {
        String key = info.getKey();
        // 延迟生效规则下，已有配置时不立即打开，关闭则立即生效
        if (isEnable && SwitchEffectRule.DELAY == info.getEnableRule() && this.configs.containsKey(key)) {
            LogUtils.i(TAG, "[Sync] skip update bool config [rule=" + info.getEnableRule() + "][key=" + key +
                    "][value=" + true + "][curValue=" + this.configs.get(key) + "]");
            return;
        }

        this.configs.put(key, isEnable);
        LogUtils.i(TAG, "[Sync] update bool config [rule=" + info.getEnableRule() + "][key=" + key +
                "][value=" + isEnable + "]");
    }

    /**
     * 灰度配置设置
     *
     * @param info 开关信息
     * @param utdid 灰度字段
     */
    public void setGrayConfig(SwitchInfo info, String utdid) {
        String key = info.getKey();
        boolean result = false;

        // 未配置utdid，采用默认值
        if (TextUtils.isEmpty(utdid)) {
            Object defaultValue = info.getDefaultValue();
            if (defaultValue instanceof Boolean) {
                result = (boolean) defaultValue;
            }
        } else {
            String deviceId = LongLinkAppInfo.getInstance().getDeviceId();
            // The flag becomes whatever SwitchGrayscaleUtil returns for this device id and the
            // configured gray value.
            result = SwitchGrayscaleUtil.grayscaleUtdidForNegative(deviceId, utdid);
        }


        // 延迟生效规则下，已有配置时不立即打开，关闭则立即生效
        if (result && SwitchEffectRule.DELAY == info.getEnableRule() && this.configs.containsKey(key)) {
            LogUtils.i(TAG, "[Sync] skip update gray config [rule=" + info.getEnableRule() + "][key=" + key + "][value=" +
                    result + "(" + utdid + ")][curValue=" + this.configs.get(key) + "]");
            return;
        }

        this.configs.put(key, result);
        LogUtils.i(TAG, "[Sync] update gray config [rule=" + info.getEnableRule() + "][key=" + key +
                "][value=" + result + "(" + utdid + ")]");
    }

    /**
     * 设置列表类型配置
     *
     * @param info 开关信息
     * @param setValue 配置
     */
    public void setListConfig(SwitchInfo info, Set<String> setValue) {
        // Null leaves the stored list as it is; applyConfig always passes a set.
        if (setValue == null) {
            return;
        }

        String key = info.getKey();
        if (this.listConfigs.containsKey(key)) {
            // Works on a copy so the stored set is never modified outside the write lock.
            Set<String> curValue = new HashSet<>(this.listConfigs.get(key));
            // Under DELAY a non-empty update can only narrow the list: stored {a,b,c} with update
            // {b,d} becomes {b}. If nothing would be removed, e.g. update {a,b,c,d}, retainAll
            // returns false and the update is skipped. An empty update replaces the list under any
            // rule.
            if (!setValue.isEmpty() && SwitchEffectRule.DELAY == info.getEnableRule()) {
                if (!curValue.retainAll(setValue)) {
                    LogUtils.i(TAG, "[Sync] skip update list config [rule=" + info.getEnableRule() + "][key=" + key +
                            "][value=" + setValue + "][curValue=" + curValue + "]");
                    return;
                }

                setValue = curValue;
            }
        }

        try (LockGuard ignored = new LockGuard(this.lock.writeLock())) {
            // Replaces the whole set for the key; readers see either the old or the new set.
            this.listConfigs.put(key, setValue);
        }

        LogUtils.i(TAG, "[Sync] update list config [rule=" + info.getEnableRule() + "][key=" + key +
                "][value=" + setValue + "]");
    }

    /**
     * 设置长整型配置
     *
     * @param info 开关信息
     * @param value 配置长整型值
     */
    public void setLongConfig(SwitchInfo info, long value) {
        String key = info.getKey();
        // 延迟生效规则下，一旦设置完毕，不允许修改
        if (SwitchEffectRule.DELAY == info.getEnableRule() && this.configs.containsKey(key)) {
            LogUtils.i(TAG, "[Sync] skip update string config [rule=" + info.getEnableRule() + "][key=" + key +
                    "][value=" + value + "][curValue=" + this.configs.get(key) + "]");
            return;
        }

        this.configs.put(info.getKey(), value);
        LogUtils.i(TAG, "[Sync] update long config [rule=" + info.getEnableRule() + "][key=" + key +
                "][value=" + value + "]");
    }

    /**
     * 设置字符串类型配置
     *
     * @param info 开关信息
     * @param realValue 配置字符串值
     */
    public void setStringConfig(SwitchInfo info, String realValue) {
        String key = info.getKey();
        // 延迟生效规则下，一旦设置完毕，不允许修改
        if (SwitchEffectRule.DELAY == info.getEnableRule() && this.configs.containsKey(key)) {
            LogUtils.i(TAG, "[Sync] skip update string config [rule=" + info.getEnableRule() + "][key=" + key +
                    "][value=" + realValue + "][curValue=" + this.configs.get(key) + "]");
            return;
        }

        // Null is stored as "" because ConcurrentHashMap rejects null values.
        if (TextUtils.isEmpty(realValue)) {
            this.configs.put(key, "");
        } else {
            this.configs.put(key, realValue);
        }

        LogUtils.i(TAG, "[Sync] update string config [rule=" + info.getEnableRule() + "][key=" + key +
                "][value=" + realValue + "]");
    }

    /**
     * 获取布尔类型的配置
     *
     * @param key 配置key
     *
     * @return 配置值
     */
    public boolean getBoolConfig(SwitchKey key) {
        // Each SwitchKey overload looks up the key string from its SwitchInfo and calls the String
        // version.
        return getBoolConfig(key.getInfo().getKey());
    }

    /**
     * 获取长整型配置
     *
     * @param key 配置key
     * @param defaultValue 默认配置
     *
     * @return 配置值
     */
    public long getNumberConfig(SwitchKey key, long defaultValue) {
        return getNumberConfig(key.getInfo().getKey(), defaultValue);
    }

    /**
     * 获取字符串类型的配置
     *
     * @param key 配置key
     *
     * @return 配置值
     */
    public String getStringConfig(SwitchKey key) {
        return getStringConfig(key.getInfo().getKey());
    }

    /**
     * 判断某个值是否属于某个集合配置
     *
     * @param key 配置key
     * @param value 判断的元素
     *
     * @return true表示在集合配置中；false表示不在
     */
    public boolean isValueInListConfig(SwitchKey key, String value) {
        return isValueInListConfig(key.getInfo().getKey(), value);
    }
}
