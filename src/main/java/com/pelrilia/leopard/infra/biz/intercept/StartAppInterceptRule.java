/*
 * Turns one JSON rule object into a StartAppInterceptRule that holds optional match conditions, an
 * action and optional parameter overrides. fromJson reads the top-level fields, then the
 * "conditions" object, then "overrideParams". It passes strings through nullIfEmpty, so an unset
 * condition is null rather than an empty string. An unknown action or a bad regex falls back to a
 * default and is logged. Any other exception makes the whole result null.
 */
package com.pelrilia.leopard.infra.biz.intercept;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * App 启动拦截规则
 *
 * <p>定义从一个 App 跳转到另一个 App 时的拦截/改写规则，由 {@link #fromJson(JSONObject)} 从 JSON 解析得到。</p>
 *
 * <h3>JSON 格式</h3>
 * <pre>
 * {
 *   "ruleId": "rule_001",
 *   "enabled": true,
 *   "conditions": {
 *     "sourceAppId": "...",
 *     "targetAppId": "...",
 *     "activeAppId": "...",
 *     "pageUrl": ".*",
 *     "pageName": "...",
 *     "startParamsMatch": {
 *       "key": "value"
 *     }
 *   },
 *   "action": "ALLOW",
 *   "overrideParams": {
 *     "key": "value"
 *   }
 * }
 * </pre>
 *
 * @see StartAppInterceptResult
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown",
		Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class StartAppInterceptRule {
	public String ruleId;                         // 规则 ID
	public boolean enabled;                       // 是否生效
	public String sourceAppId;                    // 来源 App ID（未配置时为 null）
	public String targetAppId;                    // 目标 App ID（未配置时为 null）
	public String activeAppId;                    // activeAppId 匹配条件（未配置时为 null）
	/**
	 * Null when pageUrl is absent, empty or fails to compile; fromJson still returns the rule in
	 * all these cases.
	 */
	public Pattern pageUrlPattern;                // URL 正则匹配（编译后的 Pattern）
	public String pageName;                       // pageName 匹配
	/**
	 * Null when the "startParamsMatch" key is missing, while an empty JSON object yields an empty
	 * map instead.
	 */
	public Map<String, String> startParamsMatch;  // 启动参数匹配规则
	public StartAppInterceptResult.Action action; // 拦截动作（无法识别时为 ALLOW）
	public Map<String, String> overrideParams;    // 改写的参数

	/**
	 * Stores every argument as given, so the two maps are shared with the caller rather than
	 * copied.
	 */
	public StartAppInterceptRule(String ruleId, boolean enabled,
			String sourceAppId, String targetAppId,
			String activeAppId,
			Pattern pageUrlPattern,
			String pageName,
			Map<String, String> startParamsMatch,
			StartAppInterceptResult.Action action,
			Map<String, String> overrideParams) {
		this.ruleId = ruleId;
		this.enabled = enabled;
		this.sourceAppId = sourceAppId;
		this.targetAppId = targetAppId;
		this.activeAppId = activeAppId;
		this.pageUrlPattern = pageUrlPattern;
		this.pageName = pageName;
		this.startParamsMatch = startParamsMatch;
		this.action = action;
		this.overrideParams = overrideParams;
	}

	private static final String TAG = "LP_StartAppInterceptRule";

	/**
	 * 从 JSONObject 解析规则，解析失败时返回 null
	 *
	 * <p>pageUrl 字段支持正则表达式，例如 ".*" 匹配所有 URL。</p>
	 */
	public static StartAppInterceptRule fromJson(JSONObject json) {
		try {
			// A missing ruleId becomes "" and a missing enabled flag becomes true, so a rule
			// without the flag is active.
			String ruleId = json.optString("ruleId", "");
			boolean enabled = json.optBoolean("enabled", true);

			// action 默认 ALLOW
			String actionStr = json.optString("action", "ALLOW");
			StartAppInterceptResult.Action action;
			try {
				// Upper-casing lets "allow" resolve to ALLOW; a name with no matching constant
				// throws IllegalArgumentException, which is caught just below.
				action = StartAppInterceptResult.Action.valueOf(actionStr.toUpperCase());
			} catch (IllegalArgumentException e) {
				action = StartAppInterceptResult.Action.ALLOW;
				LogCatLog.w(TAG, "fromJson unknown action:" + actionStr + " ruleId:" + ruleId);
			}

			// 解析 conditions
			JSONObject conditions = json.optJSONObject("conditions");
			String sourceAppId = null;
			String targetAppId = null;
			String activeAppId = null;
			java.util.regex.Pattern pageUrlPattern = null;
			String pageName = null;
			Map<String, String> startParamsMatch = null;

			if (conditions != null) {
				// optString with a null fallback gives null for a missing key, and nullIfEmpty
				// also maps "" and the text "null" to null.
				sourceAppId = nullIfEmpty(conditions.optString("sourceAppId", null));
				targetAppId = nullIfEmpty(conditions.optString("targetAppId", null));
				activeAppId = nullIfEmpty(conditions.optString("activeAppId", null));
				pageName = nullIfEmpty(conditions.optString("pageName", null));
				String pageUrlStr = nullIfEmpty(conditions.optString("pageUrl",
						null));
				if (pageUrlStr != null) {
					try {
						// A syntax error only drops this one condition: the pattern stays null and
						// parsing of the rest continues.
						pageUrlPattern = java.util.regex.Pattern.compile(pageUrlStr);
					} catch (java.util.regex.PatternSyntaxException e) {
						LogCatLog.e(TAG, "fromJson invalid pageUrl regex:" + pageUrlStr
								+ " ruleId:" + ruleId, e);
					}
				}
				JSONObject matchJson = conditions.optJSONObject("startParamsMatch");
				if (matchJson != null) {
					startParamsMatch = new HashMap<>();
					for (java.util.Iterator<String> it = matchJson.keys(); it.hasNext(); ) {
						String k = it.next();
						// optString turns non-string values into their text, so a JSON number 5 is
						// stored as "5".
						startParamsMatch.put(k, matchJson.optString(k));
					}
				}
			}

			// Read from the top level, not from conditions; it stays null when the key is absent
			// and is otherwise built the same way as startParamsMatch.
			JSONObject json2 = json.optJSONObject("overrideParams");
			Map<String, String> overrideParams = null;
			if (json2 != null) {
				overrideParams = new HashMap<>();
				for (java.util.Iterator<String> it = json2.keys(); it.hasNext(); ) {
					String k = it.next();
					overrideParams.put(k, json2.optString(k));
				}
			}

			return new StartAppInterceptRule(ruleId, enabled, sourceAppId, targetAppId,
					activeAppId, pageUrlPattern, pageName, startParamsMatch, action,
					overrideParams);
		} catch (Exception e) {
			LogCatLog.e(TAG, "fromJson parse error:" + e.getMessage(), e);
			return null;
		}
	}

	public static String nullIfEmpty(String value) {
		// The comparison with the literal text "null" is case-sensitive, so "NULL" is kept as a
		// real value.
		if (value == null || value.equals("null") || value.isEmpty()) return null;
		return value;
	}
}
