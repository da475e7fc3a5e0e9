/*
 * Holds the monitor SDK's sampling and reporting configuration and answers per-code questions:
 * which config bean applies, whether an event is sampled, and whether it is reported singly or
 * merged. initConfig restores settings from the LibChangeProtectionSP SharedPreferences. Later
 * updates go through methods that post the MonitorConfigManager$1–$7 tasks to the SDK handler.
 * Per-code beans live in the static bizMonitorConfigBeans map, with commonMonitorConfigBean (the
 * all entry, or checkCommonConfig defaults) as fallback. getConfig loads each code's own setting
 * lazily. getReportRate combines that rate with the degrade coefficient and a random draw.
 */
package com.alipay.android.phone.mobilesdk.monitorsdk.config;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.android.phone.mobilesdk.monitorsdk.MonitorSDKLogUtils;
import com.alipay.android.phone.mobilesdk.monitorsdk.config.bean.MemoryCacheRule;
import com.alipay.android.phone.mobilesdk.monitorsdk.config.bean.MonitorCommonBean;
import com.alipay.android.phone.mobilesdk.monitorsdk.config.bean.MonitorConfigBean;
import com.alipay.android.phone.mobilesdk.monitorsdk.config.bean.MonitorDegradeBean;
import com.alipay.android.phone.mobilesdk.monitorsdk.impl.MonitorSdkManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

/**
 * 配置管理器
 *
 */
@MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
public class MonitorConfigManager {
    /**
     * A single code's setting is stored under CONFIG_SINGLE_RULE_PREF plus the code, e.g. code abc
     * uses MIDDLEWARE_MONITOR_SDK_RULE_abc. CONFIG_SINGLE_ALL is that key for the code all.
     */
    public static final String CONFIG_IGNORE_RATE = "MIDDLEWARE_MONITOR_SDK_RULE_IGNORE_RATE";
    public static final String CONFIG_RULE_KEY = "MIDDLEWARE_MONITOR_SDK_RULE";
    public static final String CONFIG_RATE_KEY = "MIDDLEWARE_MONITOR_SDK_RULE_RATE";
    public static final String CONFIG_SINGLE_RULE_PREF = "MIDDLEWARE_MONITOR_SDK_RULE_";
    public static final String CONFIG_SINGLE_ALL = "MIDDLEWARE_MONITOR_SDK_RULE_all";
    public static final String CONFIG_LOG_DEBUG = "MIDDLEWARE_MONITOR_SDK_RULE_LOG_DEBUG";
    /**
     * 单个key对应的配置信息
     */
    static final Map<String, MonitorConfigBean> bizMonitorConfigBeans = new ConcurrentHashMap<>();
    /**
     * Code whose bean becomes commonMonitorConfigBean; onSingleCodeConfigChange matches it
     * case-insensitively.
     */
    private static final String CONFIG_ALL = "all";
    /**
     * Rates are counted out of MAX_RATE, so 1000 means 10% and 10000 means every event.
     */
    public static final int MAX_RATE = 10000;
    public static final int DEFAULT_RATE = 1000;
    /**
     * These negative values are outcome codes, not rates. They are returned as the second element
     * of getReportRate's pair: IGNORE_RATE when sampling is bypassed, PASS_RATE or FAIL_RATE from
     * the draw, and NONE_RATE when no bean exists.
     */
    public static final int IGNORE_RATE = -1;
    public static final int PASS_RATE = -2;
    public static final int FAIL_RATE = -3;
    public static final int NONE_RATE = -4;
    public static final String CONFIG_DEGRADE = "MIDDLEWARE_MONITOR_SDK_RULE_DEGRADE";
    /**
     * Seeded from SingletonHolder during class initialization; getInstance only builds one if this
     * is still null.
     */
    private static volatile MonitorConfigManager sMonitorConfigManager = SingletonHolder.INSTANCE;
    /**
     * Fallback bean for codes without their own entry. $4 and onSingleCodeConfigChange replace it;
     * getConfig, getReportRate and shouldMergeReport read it.
     */
    volatile MonitorConfigBean commonMonitorConfigBean;
    /**
     * Full keys (prefix plus code) that getConfig had to read from SharedPreferences because no
     * callback was set. $1 re-reads them through the callback and then clears the set.
     */
    Set<String> tmpKeys;
    /**
     * Per-type timestamps of the last time-triggered merge flush, used only by shouldMergeReport.
     */
    private MergeConfig mergeConfig = new MergeConfig();
    private OnSingleRateConfigRequest onSingleRateConfigRequest;
    /**
     * Last rule string taken in, set from SharedPreferences in initConfig and by $4 after a
     * successful parse; $3 compares incoming strings against it.
     */
    String cacheRuleConfig;
    private SharedPreferences sp;
    /**
     * Codes whose own setting was already looked up. getConfig marks a code even when nothing was
     * found, so it reads the callback or SharedPreferences for that code only once.
     */
    private Map<String,Boolean> hasLoadConfig = new ConcurrentHashMap<>();
    MonitorDegradeBean monitorDegradeBean = new MonitorDegradeBean(null);
    /**
     * Static switch written by $2, either IGNORE_RATE or FAIL_RATE; ignoreRate only checks it
     * against IGNORE_RATE.
     */
    static int defaultFailRate = FAIL_RATE;
    /**
     * 不受采样率影响配置位
     */
    Set<String> ignoreRateProductIds = new HashSet<>();
    /**
     * Becomes true only when initConfig's try block completes; while false, getConfig calls
     * initConfig again.
     */
    private volatile boolean isInitConfig = false;

    /**
     * 构造方法
     */
    public MonitorConfigManager() {
        tmpKeys = new HashSet<>();
        // The instance built by SingletonHolder is therefore already loaded from SharedPreferences
        // unless loading threw.
        initConfig("构造方法");
    }

    /**
     * MonitorConfigManager 单例
     *
     * @return MonitorConfigManager 实例
     */
    public static MonitorConfigManager getInstance() {
        // Normally the field already holds SingletonHolder.INSTANCE, so this branch is a fallback.
        if (sMonitorConfigManager == null) {
            sMonitorConfigManager = new MonitorConfigManager();
        }
        return sMonitorConfigManager;
    }


    /**
     * 检查公共配置，缺失项填充默认值
     *
     */
    public void checkCommonConfig(String from) {
        // The rate defaults are 1000 (10%) for count, avg, success and cost, and 10000 for
        // failure, with report type 101. For merged reporting (type 200), the memory cache holds
        // 20 count/avg/success items and 1 failure/cost item, split every 60 s.
        Integer cost = 10000, reportType = 101, minCount = 1,small =20, count = 1000;

        //初始化时为空
        if (commonMonitorConfigBean == null) {
          // A fresh bean gets type 101, not 200, so the merge-rule block below does not apply and
          // the method returns early.
          MonitorSDKLogUtils.info("checkCommonConfig from:"+from+" 兜底初始化");
            commonMonitorConfigBean = new MonitorConfigBean();
            commonMonitorConfigBean.setReportType(reportType);
            MonitorCommonBean monitorCommonBeanRate = new MonitorCommonBean();
            commonMonitorConfigBean.setRate(monitorCommonBeanRate);

            monitorCommonBeanRate.setCount(count);
            monitorCommonBeanRate.setAvg(count);
            monitorCommonBeanRate.setSuccess(count);
            monitorCommonBeanRate.setFailure(cost);
            monitorCommonBeanRate.setCost(count);
            return;
        }

        // An existing bean is filled field by field: values from the config stay, and only null
        // fields receive defaults.
        MonitorCommonBean monitorCommonBeanRate = commonMonitorConfigBean.getRate();
        if (monitorCommonBeanRate == null) {
            monitorCommonBeanRate = new MonitorCommonBean();
            commonMonitorConfigBean.setRate(monitorCommonBeanRate);
        }
        if (monitorCommonBeanRate.getCount() == null) {
            monitorCommonBeanRate.setCount(count);
        }

        if (monitorCommonBeanRate.getAvg() == null) {
            monitorCommonBeanRate.setAvg(count);
        }
        if (monitorCommonBeanRate.getSuccess() == null) {
            monitorCommonBeanRate.setSuccess(count);
        }
        if (monitorCommonBeanRate.getFailure() == null) {
            monitorCommonBeanRate.setFailure(cost);
        }
        if (monitorCommonBeanRate.getCost() == null) {
            monitorCommonBeanRate.setCost(count);
        }
        if (commonMonitorConfigBean.getReportType() == null) {
            commonMonitorConfigBean.setReportType(reportType);
        }

        //合并上报类型
        if (commonMonitorConfigBean.getReportType().intValue() == 200) {
            MemoryCacheRule memoryCacheRule = commonMonitorConfigBean.getMemoryCacheRule();
            if (memoryCacheRule == null) {
                memoryCacheRule = new MemoryCacheRule();
                commonMonitorConfigBean.setMemoryCacheRule(memoryCacheRule);
            }
            if (memoryCacheRule.getMergeSplitTime() == null) {
                // Seconds: shouldMergeReport divides the elapsed milliseconds by 1000 before
                // comparing.
                memoryCacheRule.setMergeSplitTime(60L);
            }
            MonitorCommonBean monitorCommonBean = memoryCacheRule.getMaxMemoryCacheCount();
            if (monitorCommonBean == null) {
                monitorCommonBean = new MonitorCommonBean();
                memoryCacheRule.setMaxMemoryCacheCount(monitorCommonBean);
            }
            if (monitorCommonBean.getCount() == null) {
                monitorCommonBean.setCount(small);
            }
            if (monitorCommonBean.getAvg() == null) {
                monitorCommonBean.setAvg(small);
            }
            if (monitorCommonBean.getSuccess() == null) {
                monitorCommonBean.setSuccess(small);
            }
            if (monitorCommonBean.getFailure() == null) {
                monitorCommonBean.setFailure(minCount);
            }
            if (monitorCommonBean.getCost() == null) {
                monitorCommonBean.setCost(minCount);
            }
        }
        MonitorSDKLogUtils.info("checkCommonConfig from:"+from+" 检测完成 "+commonMonitorConfigBean);
    }

    /**
     * 获取单个code的配置
     *
     */
    public final MonitorConfigBean getConfig(String code) {
        //只有初始化之后才返回
        if (MonitorSdkManager.getInstance().isInitConfig&&isInitConfig) {


            // Both the SDK manager's flag and this instance's isInitConfig must be true here. A
            // code not yet loaded is read once, under the full key: code abc is looked up as
            // MIDDLEWARE_MONITOR_SDK_RULE_abc.
            MonitorConfigBean monitorConfigBean=null;
            if(hasLoadSingleCodeConfig(code)){
                //已经加载了对应的配置 ,  从最新内存中获取配置
                monitorConfigBean =  bizMonitorConfigBeans.get(code);
            }else{
                //从配置中获取最新的的
                String tmpKey = CONFIG_SINGLE_RULE_PREF + code;

                String config;
                String from;
                // The callback is preferred. SharedPreferences is read only while no callback is
                // set, and the key is remembered so $1 can fetch it from the callback later.
                if(onSingleRateConfigRequest!=null){
                    //1、从配置回调中读取
                    config = onSingleRateConfigRequest.getConfig(tmpKey);
                    from = "getConfig-config ";
                }else{
                    //2、加入临时key，设置配置回调后再补偿读取
                    tmpKeys.add(tmpKey);
                    //从sp初始化
                    config = getSingleConfigFromSP(tmpKey);
                    from = "getConfig-sp ";
                }

                // Empty covers both a missing SharedPreferences entry and an empty callback
                // answer. The code then falls back to whatever the map holds, for example a bean
                // parsed from the full rule config by $4.
                if (!TextUtils.isEmpty(config)) {
                    // A parse failure returns null here, so the common bean is used below.
                    monitorConfigBean = onSingleCodeConfigChange(from,tmpKey, config);
                } else {
                    //从内存中获取
                    monitorConfigBean = bizMonitorConfigBeans.get(code);
                }

                //标记已加载
                setLoadSingleConfig(code);
            }

            // Common can be null before $4 has run, or when the rule config had no all entry;
            // checkCommonConfig then builds defaults.
            if(commonMonitorConfigBean==null){
                checkCommonConfig("getConfig.兜底执行");
            }

            if(monitorConfigBean==null){
                monitorConfigBean = commonMonitorConfigBean;
            }
            return monitorConfigBean;
        }
        //未初始化时补偿初始化，并返回公共配置
        MonitorSDKLogUtils.info("config未初始化完成，就触发获取配置 code:"+code+", isInitConfig:"+isInitConfig+", MonitorSdkManager.getInstance().isInitConfig:"+ MonitorSdkManager.getInstance().isInitConfig);
        // Also reached when only the SDK manager's flag is false; initConfig then returns at once
        // because isInitConfig is already true. The common bean is returned even if the code has
        // its own entry.
        initConfig("补偿执行");
        checkCommonConfig("getConfig.补偿执行");
        return commonMonitorConfigBean;
    }

    /**
     * 获取降级系数
     */
    public final double getDegrade(String code) {
        return monitorDegradeBean.getDegrade(code);
    }

    /**
     * Returns a pair of (effective rate out of MAX_RATE, outcome code). The outcome code is one of
     * IGNORE_RATE, NONE_RATE, PASS_RATE or FAIL_RATE.
     */
    public Pair<Integer,Integer> getReportRate(int type, String code){
        //先判断忽略采样配置
        if (ignoreRate()) {
            //默认采样率
            return new Pair<>(10000,IGNORE_RATE);
        }

        // getConfig falls back to the common bean, so this is per-code only when the code has its
        // own entry.
        MonitorConfigBean monitorConfigBean = getConfig(code);
        if(monitorConfigBean ==null) return new Pair<>(10000,NONE_RATE);
        //再看code的采用率
        int rate = monitorConfigBean.getRate(type, commonMonitorConfigBean.getRate());
        // Rate 0 switches sampling off for this code and type: always FAIL_RATE, with no random
        // draw.
        if (rate == 0) return new Pair<>(0,FAIL_RATE);
        //计算出当前系统下的采样率（考虑降级系统），失败类型不参与降级
        if(type != 4){
            rate = Math.min(MAX_RATE, Math.max(1, (int) (rate*getDegrade(code))));
        }

        // A full rate skips the random draw.
        if (rate == MAX_RATE) return new Pair<>(10000,PASS_RATE);

        // nextInt(MAX_RATE) is uniform over 0..9999, so rate 500 passes with probability 500/10000
        // = 5%.
        return new Pair<>(rate,new Random().nextInt(MAX_RATE) < rate ? PASS_RATE : FAIL_RATE);

    }

    public int getReportType(String code) {
        // Reads the map directly, without getConfig's lazy load. A code whose own setting has not
        // been fetched yet uses the common bean's type, and 101 applies when neither bean exists.
        MonitorConfigBean monitorConfigBean = bizMonitorConfigBeans.get(code);
        if (monitorConfigBean == null) {
            monitorConfigBean = commonMonitorConfigBean;
        }
        if (monitorConfigBean == null) return 101;
        return monitorConfigBean.getReportType();
    }


    /**
     * 获取SharedPreferences
     *
     */
    public final SharedPreferences getSP() {
        if (sp == null) {
            // Created lazily on first use; mode 0 is Context.MODE_PRIVATE.
            sp = LoggerFactory.getLogContext().getApplicationContext().getSharedPreferences("LibChangeProtectionSP", 0);
        }
        return sp;
    }
    /**
     * 从sp读取单个key的配置
     */
    public final String getSingleConfigFromSP(String ruleKey) {
        // Returns "" for a missing key, which callers treat as "no config" through
        // TextUtils.isEmpty.
        return getSP().getString(ruleKey,"");
    }

    /**
     * 是否已经加载了对应的sp配置
     */
    public final boolean hasLoadSingleCodeConfig(String code) {
        // The identity comparison holds because setLoadSingleConfig stores the Boolean.TRUE
        // constant; an unknown code yields null and therefore false.
        return hasLoadConfig.get(code) == Boolean.TRUE;
    }


    /**
     * 是否所有的采样都不放过
     */
    public boolean ignoreRate() {
        // True when $2 turned the rate rule on, or when the current product id is in the list from
        // $7. getReportRate then returns full rate with outcome IGNORE_RATE.
        return defaultFailRate == IGNORE_RATE || ignoreRateProductIds.contains(LoggerFactory.getLogContext().getProductId());
    }


    /**
     * 初始化配置
     */
    public final void initConfig(String from) {
      MonitorSDKLogUtils.info("MonitorConfigManager initConfig from: "+from);
        // Succeeds at most once: after isInitConfig is set this returns immediately, and a failure
        // leaves it false so getConfig retries.
        if (isInitConfig) return ;
        try {
            String tmpFrom = "MonitorConfigManager.init " + from;
            // Steps 3, 4.2, 4.3 and 6 go through methods that post tasks to the SDK handler. The
            // SDK switch, the debug flag, cacheRuleConfig and step 5 are applied on the calling
            // thread.
            SharedPreferences pref = getSP();

            //1. 初始化开关
            MonitorSdkManager.useMonitorSDK = pref.getBoolean("middleware_monitor_sdk_switch", true);
            //2.debug 日志
            MonitorSDKLogUtils.setDebug(pref.getBoolean(CONFIG_LOG_DEBUG, false));

            //3. 忽略采样率
            onProductListChange(tmpFrom,pref.getString(CONFIG_IGNORE_RATE, ""));

            //4。1解析配置节点配置
            String cacheRuleConfig = pref.getString(CONFIG_RULE_KEY, "");
            // Caching the stored string before it is parsed means a later onRuleChanged with the
            // same string is skipped by $3.
            this.cacheRuleConfig=cacheRuleConfig;
            MonitorSDKLogUtils.info("MonitorConfigManager 3.cacheRuleConfig : " + cacheRuleConfig);
            //4。2采样 开关配置节点 初始化
            onRateRuleChanged(tmpFrom,pref.getBoolean(CONFIG_RATE_KEY, false) );
            //4.3
            onRuleConfigChange(tmpFrom, cacheRuleConfig);

            //5. all 的单独配置
            String singleConfig = pref.getString(CONFIG_SINGLE_ALL, "");
            if (!TextUtils.isEmpty(singleConfig)) {
                // The standalone all key is parsed here on the calling thread, unlike the rule
                // config posted in step 4.3.
                onSingleCodeConfigChange(tmpFrom, CONFIG_SINGLE_ALL, singleConfig);
            }

            //6.降级 配置
            String degradeConfig = pref.getString(CONFIG_DEGRADE, "");
            if (!TextUtils.isEmpty(degradeConfig)) {
                onDegradeConfigChange(tmpFrom, degradeConfig);
            }

            // May be set before the posted tasks have run, so getConfig can proceed while the rule
            // and degrade configs are still pending.
            isInitConfig=true;

            MonitorSDKLogUtils.info("MonitorConfigManager 开关 初始化完成");
        } catch (Throwable e) {
            MonitorSDKLogUtils.error("MonitorConfigManager 配置初始化失败",e);
            MonitorSdkManager.innerFail("MonitorConfigManager", e.getMessage(), "1", null, null, e);
        }
    }
    public final void onConfigInit(String from,boolean rateRule,String ruleConfig) {

        // $5 calls onRateRuleChanged and then onRuleChanged, which post two more tasks in that
        // order.
        MonitorSdkManager.getInstance().getHandler().post(new MonitorConfigManager$5(this, from, rateRule, ruleConfig));
    }

    public final void onDegradeConfigChange(final String from, final String config) {

        MonitorSdkManager.getInstance().getHandler().post(new MonitorConfigManager$6(this, from, config));
    }

    public final void onProductListChange(final String from, final String config) {

        MonitorSdkManager.getInstance().getHandler().post(new MonitorConfigManager$7(this, from, config));
    }

    public final void onRateRuleChanged(final String from, final boolean rateRule) {
        MonitorSdkManager.getInstance().getHandler().post(new MonitorConfigManager$2(this, from, rateRule));

    }


    public final void onRuleChanged(final String from, final String ruleConfig) {

        // Unlike onRuleConfigChange, which posts $4 and always re-parses, this path first drops
        // strings equal to cacheRuleConfig.
        MonitorSdkManager.getInstance().getHandler().post(new MonitorConfigManager$3(this, ruleConfig, from));
    }

    public final void onRuleConfigChange(final String from, final String ruleConfig) {

        MonitorSdkManager.getInstance().getHandler().post(new MonitorConfigManager$4(this, from, ruleConfig));
    }

    /**
     * 处理单个code的监听
     */
    public final MonitorConfigBean onSingleCodeConfigChange(String from, String key, String config) {

        // Returns the parsed bean, or null when the key lacks the prefix, the config is empty, or
        // parsing fails. code is declared outside the try so both catches can report it.
        String code = null;
        try {
            MonitorSDKLogUtils.info("onSingleCodeConfigChange from:"+from+", key: " + key + ",config:"+config);
            if (TextUtils.isEmpty(key) || !key.startsWith(CONFIG_SINGLE_RULE_PREF)) {
                return null;
            }
            // replaceFirst takes a regex, but the prefix has only letters and underscores, so it
            // matches literally at index 0. For example, MIDDLEWARE_MONITOR_SDK_RULE_abc gives
            // abc.
            code = key.replaceFirst(CONFIG_SINGLE_RULE_PREF, "");
            if (TextUtils.isEmpty(config)) {
                // An empty config removes a non-all code's entry. For all, the map entry and
                // commonMonitorConfigBean are both kept.
                if (CONFIG_ALL.equalsIgnoreCase(code)) {
                    MonitorSDKLogUtils.info("onSingleCodeConfigChange all的配置不支持设置为空!!!");
                } else {
                    bizMonitorConfigBeans.remove(code);
                }
                return null;
            }
            try {
                MonitorConfigBean monitorConfigBean = MonitorConfigParser.parseItem(config);

                // Marked only after a successful parse, so getConfig serves this code from the map
                // afterwards.
                setLoadSingleConfig(code);
                //获取一个兜底
                if (CONFIG_ALL.equalsIgnoreCase(code)) {
                    commonMonitorConfigBean = monitorConfigBean;
                    bizMonitorConfigBeans.put(CONFIG_ALL, monitorConfigBean);
                } else {
                    bizMonitorConfigBeans.put(code, monitorConfigBean);
                }

                return monitorConfigBean;

            } catch (JSONException e) {
                // JSON errors are reported here with the code; any other throwable reaches the
                // outer catch.
                MonitorSDKLogUtils.error("onSingleCodeConfigChange error from:"+from+" key:" + key + " config:" + config, e);
                MonitorSdkManager.innerFail("onSingleCodeConfigChange", e.getMessage(), "1", null, code, e);
            }
        } catch (Throwable e) {
           MonitorSDKLogUtils.error("onSingleCodeConfigChange error from:"+from+" key:" + key + " config:" + config, e);
            MonitorSdkManager.innerFail("onSingleCodeConfigChange", e.getMessage(), "1", null, code, e);
        }
        return null;
    }


    /**
     * 保存已加载的tag
     */
    public final void setLoadSingleConfig(String code) {
        hasLoadConfig.put(code, Boolean.TRUE);
    }

    /**
     * 添加单个code更新时的配置回调
     */
    public void setOnSingleRateConfigRequest(final OnSingleRateConfigRequest onSingleRateConfigRequest) {
        // Stored before posting, so getConfig calls from here on use the callback; $1 then
        // re-reads the keys that were recorded while it was absent.
        this.onSingleRateConfigRequest = onSingleRateConfigRequest;

        MonitorSdkManager.getInstance().getHandler().post(new MonitorConfigManager$1(this, onSingleRateConfigRequest));
    }

    /**
     * 合并上报是否满足上报条件
     *
     */
    public boolean shouldMergeReport(int type, int count) {
        // Returns true when merged data should be flushed. Only the common bean's rule counts, and
        // true is returned when no MemoryCacheRule exists. With the defaults (60 s, avg limit 20),
        // type 1 last flushed 30 s ago gives false for count 5 and true for count 20.
        MemoryCacheRule memoryCacheRule = commonMonitorConfigBean.getMemoryCacheRule();
        if (memoryCacheRule != null) {
            Long mergeSplitTime = memoryCacheRule.getMergeSplitTime();
            if (mergeSplitTime == null) {
                mergeSplitTime = 60L;
            }

            long lastReportTime = mergeConfig.getLastReportTime(type);
            long current = System.currentTimeMillis();
            // The stored time starts at 0, so the first call for each type passes this check.
            if ((current - lastReportTime) / 1000 >= mergeSplitTime) {
                // Only time-triggered flushes move the timestamp; a count-triggered true leaves it
                // unchanged.
                mergeConfig.setLastReportTime(type, current);
                return true;
            }
            MonitorCommonBean monitorCommonBean = memoryCacheRule.getMaxMemoryCacheCount();
            Integer maxCacheCount = null;
            switch (type) {
                case 1:
                    maxCacheCount = monitorCommonBean.getAvg();
                    break;
                case 2:
                    maxCacheCount = monitorCommonBean.getCount();
                    break;
                case 3:
                    maxCacheCount = monitorCommonBean.getSuccess();
                    break;
                case 4:
                    maxCacheCount = monitorCommonBean.getFailure();
                    break;
                case 5:
                    maxCacheCount = monitorCommonBean.getCost();
                    break;
            }

            // Types outside 1–5 leave maxCacheCount null, so they always return true.
            if (maxCacheCount != null && count < maxCacheCount) return false;
        }
        return true;
    }



    /**
     * 当前的code是否是单独的event进行上报的
     *
     */
    public boolean shouldSingleReport(String code) {
        int reportType = getReportType(code);
        // Types 100, 101 and 102 are reported one event at a time; any other type, such as 200,
        // counts as merged.
        return reportType == 101 || reportType == 100 || reportType == 102;
    }

    /**
     * INSTANCE is built when the outer class initializes sMonitorConfigManager, which runs the
     * constructor and therefore initConfig.
     */
    @MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
    public static class SingletonHolder {
        private static final MonitorConfigManager INSTANCE = new MonitorConfigManager();
    }


    /**
     * Epoch-millisecond time of the last time-triggered flush per metric type: 1 avg, 2 count, 3
     * success, 4 failure, 5 cost. Any other type shares the count slot in both the getter and the
     * setter.
     */
    @MpaasClassInfo(BundleName = "android-phone-common-changeprotection", ExportJarName = "api", Level = "product", Product = "")
    public static class MergeConfig {
        public long avgReportTime;
        public long costReportTime;
        public long countReportTime;
        public long failureReportTime;
        public long successReportTime;

        public MergeConfig() {
            this.avgReportTime = 0;
            this.costReportTime = 0;
            this.countReportTime = 0;
            this.failureReportTime = 0;
            this.successReportTime = 0;
        }

        public long getLastReportTime(int type) {
            switch (type) {
                case 1:
                    return avgReportTime;
                case 2:
                    return countReportTime;
                case 3:
                    return successReportTime;
                case 4:
                    return failureReportTime;
                case 5:
                    return costReportTime;
            }

            return countReportTime;
        }

        public void setLastReportTime(int type, long value) {

            switch (type) {
                case 1:
                    avgReportTime = value;
                    break;
                case 2:
                    countReportTime = value;
                    break;
                case 3:
                    successReportTime = value;
                    break;
                case 4:
                    failureReportTime = value;
                    break;
                case 5:
                    costReportTime = value;
                    break;
                default:
                    countReportTime = value;
                    break;
            }
        }

    }

}
