/*
 * Recognizes content share IDs in clipboard text using regex rules read from the
 * LP_CONTENT_SHARE_LINK_CFG config string. loadRules reads the config, turns it into rules,
 * compiles each pattern and caches the compiled list. The rules come from a "rules" array, a
 * legacy "patterns" array or the built-in defaults. The cache is keyed by the raw config string.
 * matchClipboard walks the compiled rules in order and returns the first share ID that passes the
 * group and prefix checks, while containsMatch only asks whether any regex finds a hit. The two
 * cache fields are shared state, read and written without locking.
 */
package com.pelrilia.leopard.share.sharetoken

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 通用内容分享 ID 识别规则(正则 + 捕获组)
 *
 * 配置 LP_CONTENT_SHARE_LINK_CFG 示例:
 * ```
 * {
 *   "enabled": true,
 *   "rules": [
 *     { "id": "dollar_wrap", "pattern": "\\$(CONTENT-[A-Za-z0-9\\-]+)\\$", "shareIdGroup": 1, "requiredPrefix": "CONTENT-" },
 *     { "id": "hash_wrap", "pattern": "#(CONTENT-[A-Za-z0-9\\-]+)#", "shareIdGroup": 1, "requiredPrefix": "CONTENT-" }
 *   ]
 * }
 * ```
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ContentShareIdRuleGate {

    /**
     * Resolved once, when the object is first initialized.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ContentShareIdRuleGate")

    private const val CONFIG_KEY = "LP_CONTENT_SHARE_LINK_CFG"

    /** 内容分享 ID 规则 */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class ContentShareIdRule(
        val id: String?,
        val pattern: String,
        val shareIdGroup: Int,
        val requiredPrefix: String,
    )

    /**
     * 已编译的正则
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class CompiledRule(
        val rule: ContentShareIdRule,
        val regex: Regex,
    )

    /**
     * Raw config text that produced cachedRules; it is compared by equality, so any change to the
     * text triggers a reparse.
     */
    @Volatile
    private var cachedConfig: String? = null

    /**
     * Null until the first loadRules call; after that it holds the compiled rules for
     * cachedConfig.
     */
    @Volatile
    private var cachedRules: List<CompiledRule>? = null

    /**
     * Rules are tried in list order and the first one that yields a share ID wins. With the
     * defaults, "$CONTENT-ab1$ #CONTENT-x#" returns CONTENT-ab1 from dollar_wrap.
     */
    fun matchClipboard(clipboardText: String): MatchResult {
        if (clipboardText.isBlank()) {
            return MatchResult(matched = false)
        }

        val rules = loadRules()
        // Empty when the config is disabled, has neither rules nor patterns, or when every pattern
        // failed to compile.
        if (rules.isEmpty()) {
            return MatchResult(matched = false)
        }

        // A rule whose regex hits but whose group is out of range or lacks the prefix gives null,
        // and the loop moves on to the next rule.
        for (rule in rules) {
            val shareId = matchRule(clipboardText, rule)
            if (shareId != null) {
                logger.info("LP_ClipboardShare contentRegex matched ruleId=${rule.rule.id}, shareId=$shareId")
                return MatchResult(
                    matched = true,
                    shareId = shareId,
                    matchedRuleId = rule.rule.id,
                )
            }
        }

        return MatchResult(matched = false)
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class MatchResult(
        val matched: Boolean,
        val shareId: String? = null,
        val matchedRuleId: String? = null,
    )

    /**
     * 判断剪贴板文本是否包含任意"配置式内容分享 ID 规则"的可匹配特征。
     */
    fun containsMatch(clipboardText: String?): Boolean {
        if (clipboardText.isNullOrBlank()) {
            return false
        }

        val rules = loadRules()
        if (rules.isEmpty()) {
            return false
        }

        /**
         * Looser than matchClipboard: a hit counts even when the capture group is out of range or
         * lacks requiredPrefix, so this can return true where matchClipboard reports no match.
         */
        return rules.any { compiled ->
            compiled.regex.containsMatchIn(clipboardText)
        }
    }

    // ==================== 配置解析 ====================

    fun loadRules(): List<CompiledRule> {
        // The config is fetched on every call; only parsing and compiling are skipped when the
        // text is unchanged.
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        val configStr = configService.getConfigString(CONFIG_KEY, "") ?: ""

        if (cachedRules != null && cachedConfig == configStr) {
            return cachedRules ?: emptyList()
        }

        cachedConfig = configStr
        // A config that yields no rules is still cached as an empty list, so it is not reparsed
        // until the text changes.
        val rules = parseConfig(configStr)
        cachedRules = compileRules(rules)
        return cachedRules ?: emptyList()
    }

    /**
     * Patterns rejected by Regex are logged and dropped, so the result can be shorter than the
     * input; the order of the input is kept.
     */
    fun compileRules(rules: List<ContentShareIdRule>): List<CompiledRule> {
        val compiled = mutableListOf<CompiledRule>()
        for (r in rules) {
            try {
                compiled.add(CompiledRule(rule = r, regex = Regex(r.pattern)))
            } catch (e: Exception) {
                logger.error("LP_ClipboardShare contentRegex invalid regex skip ruleId=${r.id} pattern=${r.pattern}", e)
            }
        }
        return compiled
    }

    // ==================== 内部方法 ====================

    /**
     * 解析配置
     */
    fun parseConfig(configStr: String?): List<ContentShareIdRule> {
        // A missing or blank config falls back to the two built-in rules rather than turning
        // matching off.
        if (configStr.isNullOrBlank()) {
            logger.info("LP_ClipboardShare contentRegex config empty, use default rules")
            return defaultRules()
        }

        return try {
            val config = JSON.parseObject(configStr) ?: return defaultRules()
            // getBooleanValue reads a missing "enabled" as false, so a config object without that
            // key turns matching off entirely.
            if (!config.getBooleanValue("enabled")) {
                logger.info("LP_ClipboardShare contentRegex config disabled")
                return emptyList()
            }

            // "rules" takes precedence; "patterns" is consulted only when "rules" is absent.
            val rulesArray = config.getJSONArray("rules")
            if (rulesArray != null) {
                // 新格式
                parseRules(rulesArray)
            } else {
                // 兼容簡单 patterns 数組(每项直接是正則字符串,捕获组固定为 1)
                val patterns = config.getJSONArray("patterns")
                if (patterns != null) {
                    logger.info("LP_ClipboardShare contentRegex using legacy patterns format")
                    parseLegacyPatterns(patterns)
                } else {
                    logger.info("LP_ClipboardShare contentRegex config missing rules/patterns")
                    emptyList()
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or any other exception during parsing falls back to the defaults
            // instead of disabling matching.
            logger.error("LP_ClipboardShare contentRegex config parse failed, use default", e)
            defaultRules()
        }
    }

    /**
     * Both defaults capture group 1 and require the CONTENT- prefix; the first takes IDs wrapped
     * in dollar signs, the second IDs wrapped in hash signs.
     */
    fun defaultRules(): List<ContentShareIdRule> {
        return listOf(
            ContentShareIdRule(id = "dollar_wrap", pattern = "\\$(CONTENT-[A-Za-z0-9\\-]+)\\$", shareIdGroup = 1, requiredPrefix = "CONTENT-"),
            ContentShareIdRule(id = "hash_wrap", pattern = "#(CONTENT-[A-Za-z0-9\\-]+)#", shareIdGroup = 1, requiredPrefix = "CONTENT-"),
        )
    }

    fun parseLegacyPatterns(patterns: JSONArray): List<ContentShareIdRule> {
        val rules = mutableListOf<ContentShareIdRule>()
        // Each legacy entry becomes an unnamed rule with group 1 and the CONTENT- prefix; blank
        // entries are skipped without a log.
        for (i in 0 until patterns.size) {
            val pattern = patterns.getString(i)?.trim().orEmpty()
            if (pattern.isEmpty()) continue
            // 启发:要求至少包含一个捕获组标记 "("
            if (!pattern.contains("(")) {
                logger.warn("LP_ClipboardShare contentRegex skip legacy pattern at index=$i: no capture group")
                continue
            }
            rules.add(
                ContentShareIdRule(
                    id = null,
                    pattern = pattern,
                    shareIdGroup = 1,
                    requiredPrefix = "CONTENT-",
                ),
            )
        }
        return rules
    }

    /**
     * 解析规则数组
     */
    fun parseRules(rulesArray: JSONArray): List<ContentShareIdRule> {
        val rules = mutableListOf<ContentShareIdRule>()

        for (i in 0 until rulesArray.size) {
            // Entries that are not JSON objects, such as strings, numbers or null, are logged and
            // skipped rather than throwing.
            val ruleObj = rulesArray.get(i) as? JSONObject
            if (ruleObj == null) {
                logger.info("LP_ClipboardShare contentRegex invalid rule at index=$i: not object")
                continue
            }

            val pattern = ruleObj.getString("pattern")?.trim().orEmpty()
            if (pattern.isEmpty()) {
                logger.info("LP_ClipboardShare contentRegex invalid rule at index=$i: missing pattern")
                continue
            }

            // 启发式:要求 pattern 包含至少一个捕获组标记 "("
            if (!pattern.contains("(")) {
                logger.warn("LP_ClipboardShare contentRegex skip rule at index=$i: no capture group in pattern=$pattern")
                continue
            }

            // A missing, zero or negative shareIdGroup becomes 1, and a missing requiredPrefix
            // becomes CONTENT-. An explicit empty requiredPrefix turns the prefix check off in
            // matchRule.
            rules.add(
                ContentShareIdRule(
                    id = ruleObj.getString("id"),
                    pattern = pattern,
                    shareIdGroup = ruleObj.getIntValue("shareIdGroup").let { if (it > 0) it else 1 },
                    requiredPrefix = ruleObj.getString("requiredPrefix") ?: "CONTENT-",
                ),
            )
        }

        return rules
    }

    /**
     * 匹配单个规则
     */
    fun matchRule(text: String, rule: CompiledRule): String? {
        // Only the first hit is examined; if it fails the checks, later hits in the same text are
        // not tried.
        val matcher = rule.regex.find(text)
        if (matcher != null) {
            val groupIdx = rule.rule.shareIdGroup
            // groupValues holds the whole match at index 0, so a pattern with one group has
            // lastIndex 1 and shareIdGroup 2 is out of range. Group 0 is excluded by the lower
            // bound.
            if (groupIdx in 1..matcher.groupValues.lastIndex) {
                val candidate = matcher.groupValues[groupIdx]
                // With pattern #(\w+)#, "#CONTENT-9#" gives CONTENT-9, which is accepted, while
                // "#abc#" gives abc, which fails the prefix check, so null is returned. An
                // optional group that took no part in the match gives an empty string and is
                // rejected as blank.
                if (candidate.isNotBlank() && (rule.rule.requiredPrefix.isEmpty() || candidate.startsWith(rule.rule.requiredPrefix))) {
                    return candidate
                }
            } else {
                logger.info("LP_ClipboardShare contentRegex rule=${rule.rule.id} shareIdGroup=$groupIdx out of range")
            }
        }
        return null
    }

}
