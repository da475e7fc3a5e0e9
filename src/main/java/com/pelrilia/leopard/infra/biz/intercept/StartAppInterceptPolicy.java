/*
 * Decides synchronously whether an app start is allowed, blocked or redirected by walking an
 * ordered rule list parsed from a JSON config array. The constructor reads the config with a
 * built-in default and registers onConfigChanged, which reparses through loadRules. loadRules
 * swaps the whole list into a volatile, unmodifiable field, so each check works on one consistent
 * snapshot. check times the call, delegates to doCheck and turns any thrown error into ALLOW.
 * doCheck returns buildResult of the first enabled rule that matches, or ALLOW when none does.
 */
package com.pelrilia.leopard.infra.biz.intercept;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * startApp 跨 app 拦截策略（策略内核）
 * <p>
 * 从 LeopardConfigService 读取 lp_startapp_intercept_rules 配置数组，
 * 按顺序匹配 StartAppInterceptRule，返回确定的 StartAppInterceptResult。
 * <p>
 * 设计约束：
 * - 同步返回
 * - 性能预算 ≤ 3ms
 * - thread-safe：rules 使用 volatile immutable List 缓存
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class StartAppInterceptPolicy {

    private static final String TAG = "LP_StartAppInterceptPolicy";
    private static final String CONFIG_KEY = "lp_startapp_intercept_rules";

    /**
     * 默认规则：pageUrl 非空即命中，动作为 BLOCK。
     */
    private static final String DEFAULT_RULES_JSON =
            "[{\"ruleId\":\"default_match_all\",\"enabled\":true,"
            + "\"conditions\":{\"sourceAppId\":null,\"targetAppId\":null,"
            + "\"activeAppId\":null,\"pageUrl\":\".*\","
            + "\"pageName\":null,\"startParamsMatch\":null},"
            + "\"action\":\"BLOCK\","
            + "\"overrideParams\":null}]";

    /** 性能预警阈值（毫秒），超过则打 warn 日志 */
    private static final long WARN_COST_MS = 3L;

    /**
     * 当前缓存的规则列表（immutable）
     * 读：doCheck() 热点路径通过 volatile 保证可见性
     * 写：loadRules() 整体替换
     */
    private volatile List<StartAppInterceptRule> cachedRules;

    /**
     * The default JSON holds a single enabled BLOCK rule whose only non-null condition is pageUrl
     * ".*".
     */
    public StartAppInterceptPolicy() {
        // Gives the field a non-null empty list before any parsing.
        cachedRules = Collections.emptyList();

        // 读初始配置，并注册配置变更回调
        String initialConfig = LeopardConfigService.instance().getConfig(
                CONFIG_KEY, DEFAULT_RULES_JSON,
                this::onConfigChanged);
        // The initial value goes through the same parse path as later updates.
        loadRules(initialConfig);
    }

    /**
     * 核心匹配方法（热点路径，同步）
     *
     * @param ctx 上下文
     * @return 拦截决策结果
     */
    public StartAppInterceptResult check(StartAppContext ctx) {
        // The start time is taken here and passed down, so every logged cost covers the whole
        // check.
        long start = SystemClock.elapsedRealtime();
        try {
            return doCheck(ctx, start);
        } catch (Throwable t) {
            LogCatLog.e(TAG, "[LP_INTERCEPT] error:" + t.getMessage() + ", fallback to ALLOW", t);
            return StartAppInterceptResult.ALLOW;
        }
    }

    public final StartAppInterceptResult doCheck(StartAppContext ctx, long start) {
        // The volatile field is read once, so the loop sees a single list even if loadRules
        // replaces it meanwhile.
        List<StartAppInterceptRule> current = cachedRules;
        // The list is empty after an empty config, a parse failure, or when every entry was
        // dropped.
        if (current.isEmpty()) {
            LogCatLog.d(TAG, "[LP_INTERCEPT] no rules, ALLOW cost="
                    + cost(start) + "ms");
            return StartAppInterceptResult.ALLOW;
        }

        // Order decides the outcome: given [A disabled, B matching, C matching], B's result is
        // returned and C is never checked.
        for (StartAppInterceptRule rule : current) {
            if (!rule.enabled) continue;
            if (matches(rule, ctx)) {
                long cost = cost(start);
                LogCatLog.d(TAG, "[LP_INTERCEPT]"
                        + " ruleId=" + rule.ruleId
                        + " action=" + rule.action
                        + " cost=" + cost + "ms"
                        + " sourceAppId=" + ctx.sourceAppId
                        + " targetAppId=" + ctx.targetAppId
                        + " pageUrl=" + ctx.pageUrl
                        + " pageName=" + ctx.pageName
                        + " matched=true");
                // The check is strict, so a cost of exactly 3 ms logs no warning.
                if (cost > WARN_COST_MS) {
                    LogCatLog.w(TAG, "[LP_INTERCEPT] slow match cost=" + cost + "ms ruleId=" + rule.ruleId);
                }
                return buildResult(rule);
            }
        }

        long cost = cost(start);
        LogCatLog.d(TAG, "[LP_INTERCEPT] matched=false"
                + " cost=" + cost + "ms"
                + " sourceAppId=" + ctx.sourceAppId
                + " targetAppId=" + ctx.targetAppId);
        if (cost > WARN_COST_MS) {
            LogCatLog.w(TAG, "[LP_INTERCEPT] slow no-match cost=" + cost + "ms");
        }
        return StartAppInterceptResult.ALLOW;
    }

    // ==================== 匹配逻辑 ====================

    public final boolean matches(StartAppInterceptRule rule, StartAppContext ctx) {
        // sourceAppId（null = 不限定）
        if (rule.sourceAppId != null && !rule.sourceAppId.equalsIgnoreCase(ctx.sourceAppId)) {
            // Context ids are never null ("" when absent), and the comparison ignores case, so
            // "AppA" matches "appa".
            return false;
        }
        // targetAppId（null = 不限定）
        if (rule.targetAppId != null && !rule.targetAppId.equalsIgnoreCase(ctx.targetAppId)) {
            return false;
        }
        // pageName（null = 不限定）
        if (rule.pageName != null && !rule.pageName.equalsIgnoreCase(ctx.pageName)) {
            // ctx.pageName is null when startParams has no "pageName", and equalsIgnoreCase(null)
            // is false, so such a rule fails.
            return false;
        }
        // startParamsMatch（null = 不限定；有值则全部 entry 必须命中）
        // 比较结果与 expected（当前规则配置值）不一致 → 不匹配
        if (rule.startParamsMatch != null) {
            // Every entry must match. A key missing from startParams yields null, which never
            // equals the expected value.
            for (Map.Entry<String, String> entry : rule.startParamsMatch.entrySet()) {
                String actual = ctx.startParams.getString(entry.getKey());
                if (!entry.getValue().equalsIgnoreCase(actual)) {
                    return false;
                }
            }
        }
        // pageUrlPattern（null = 不限定）
        // activeAppId 存在时取该 app 顶层 Activity 的 url 进行匹配；
        // 不存在时使用 ctx.pageUrl（来自 startParams 中的 fromPageUrl）
        if (rule.pageUrlPattern != null) {
            // activeAppId switches the URL source from fromPageUrl to the "url" extra of that
            // app's top activity.
            String urlToMatch = (rule.activeAppId != null)
                    ? getTopPageUrlForApp(rule.activeAppId) : ctx.pageUrl;
            // matches() tests the whole string: "a.*" accepts "abc" but not "xabc". A null URL (no
            // app, no usable activity, no extra) rejects the rule.
            if (urlToMatch == null || !rule.pageUrlPattern.matcher(urlToMatch).matches()) {
                return false;
            }
        } else if (rule.activeAppId != null) {
            // activeAppId 无 pageUrlPattern：只要求该 app 处于运行中即可
            if (!isAppRunning(rule.activeAppId)) {
                return false;
            }
        }
        // A rule whose conditions are all null reaches this line for every start.
        return true;
    }

    public final StartAppInterceptResult buildResult(StartAppInterceptRule rule) {
        // Overrides are copied into a new Bundle only for REDIRECT: {"k":"v"} becomes a Bundle
        // holding string k="v". Every other action, or REDIRECT without overrides, carries null
        // params.
        if (rule.action == StartAppInterceptResult.Action.REDIRECT && rule.overrideParams != null) {
            Bundle internal = new Bundle();
            for (Map.Entry<String, String> e : rule.overrideParams.entrySet()) {
                internal.putString(e.getKey(), e.getValue());
            }
            return new StartAppInterceptResult(rule.action, rule.ruleId, internal);
        }
        return new StartAppInterceptResult(rule.action, rule.ruleId, null);
    }

    /**
     * elapsedRealtime counts milliseconds since boot, so wall-clock changes do not distort the
     * cost.
     */
    public final long cost(long start) {
        return SystemClock.elapsedRealtime() - start;
    }

    /**
     * 获取目标 app 顶层 Activity 的 Intent "url" extra。
     *
     * @param appId 目标 app ID
     * @return 目标 app 顶层 Activity 的 URL(intent extra "url")；null 表示 app 不存在、Activity 不可用或出错
     */
    public final String getTopPageUrlForApp(String appId) {
        try {
            MicroApplication targetApp = LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findAppById(appId);
            // An app that is not found gives null, which makes a URL-pattern rule fail.
            if (targetApp == null) {
                LogCatLog.d(TAG, "getTopPageUrlForApp appId=" + appId + " not found");
                return null;
            }
            // Destroyed or finishing activities are ignored, since their intent may no longer
            // reflect the visible page.
            Activity topActivity = targetApp.getMicroApplicationContext().getTopActivity().get();
            if (topActivity != null && !topActivity.isDestroyed() && !topActivity.isFinishing()) {
                String url = topActivity.getIntent().getStringExtra("url");
                LogCatLog.d(TAG, "getTopPageUrlForApp appId=" + appId + " url=" + url);
                return url;
            }
            LogCatLog.d(TAG, "getTopPageUrlForApp appId=" + appId + " topActivity unavailable");
        } catch (Throwable t) {
            // Any failure in the lookup chain is logged and ends in null rather than an exception.
            LogCatLog.e(TAG, "getTopPageUrlForApp appId=" + appId + " error:" + t.getMessage(), t);
        }
        return null;
    }

    /**
     * 判断指定 appId 的 app 是否处于运行中（findAppById 能找到即视为运行中）。
     *
     * @param appId 目标 app ID
     * @return true = 运行中，false = 未运行
     */
    public final boolean isAppRunning(String appId) {
        try {
            MicroApplication targetApp = LauncherApplicationAgent.getInstance()
                    .getMicroApplicationContext().findAppById(appId);
            // Any error counts as not running, so a rule with activeAppId and no URL pattern then
            // fails.
            return targetApp != null;
        } catch (Throwable t) {
            // 出错时视为未运行
            return false;
        }
    }

    // ==================== 配置加载 ====================

    /**
     * 配置变更回调
     */
    private void onConfigChanged(String newValue) {
        // Runs on each config update and replaces the whole rule set.
        LogCatLog.d(TAG, "config changed, reloading rules");
        loadRules(newValue);
    }

    /**
     * 解析 JSON 数组并构建 immutable cachedRules。
     * 任意异常 → cachedRules = Collections.emptyList()（安全降级，不抛出）。
     */
    public final void loadRules(String json) {
        // Null or "" clears all rules, so every later check returns ALLOW until new config
        // arrives.
        if (TextUtils.isEmpty(json)) {
            cachedRules = Collections.emptyList();
            LogCatLog.d(TAG, "loadRules: empty config, rules cleared");
            return;
        }
        try {
            // A value that is not a JSON array throws here and clears the rules in the catch
            // block.
            JSONArray arr = new JSONArray(json);
            List<StartAppInterceptRule> list = new ArrayList<>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                // Non-object entries and entries that fromJson rejects are skipped, keeping the
                // others in order: [{...}, 5, {...}] yields at most two rules.
                if (obj == null) continue;
                StartAppInterceptRule rule = StartAppInterceptRule.fromJson(obj);
                if (rule != null) {
                    list.add(rule);
                    LogCatLog.d(TAG, "loadRules: loaded ruleId=" + rule.ruleId
                            + " enabled=" + rule.enabled);
                }
            }
            // The list is published only once it is complete, so readers never see a half-built
            // list.
            cachedRules = Collections.unmodifiableList(list);
            LogCatLog.d(TAG, "loadRules: total=" + cachedRules.size());
        } catch (Exception e) {
            LogCatLog.e(TAG, "loadRules parse error:" + e.getMessage(), e);
            // A parse failure discards the previous rules rather than keeping them.
            cachedRules = Collections.emptyList();
        }
    }
}
