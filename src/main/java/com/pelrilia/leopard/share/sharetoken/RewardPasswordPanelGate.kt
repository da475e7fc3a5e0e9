/*
 * Decides whether trimmed clipboard text should open the reward password panel. checkClipboard
 * loads rules from a remote config string, caches them against that string, and hands them to
 * decideShare. Loading parses the JSON into pattern and limit pairs, then compiles each pattern
 * into a regex. A blank config or a parse error falls back to the single default rule. A missing,
 * null or empty "patterns" array yields no rules, which decideShare treats as the master switch
 * being off.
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
 * 奖励口令弹窗门控：按配置规则匹配剪贴板文本，并校验规则的展示频次。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object RewardPasswordPanelGate {

    /**
     * Resolved once when the object is first used; the !! throws if no Logger service is
     * registered.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class)!!.tag("RewardPasswordGate")

    /**
     * The raw config string that cachedRules were built from; loadRules compares each fresh read
     * against it.
     */
    @Volatile
    private var cachedConfig: String? = null

    @Volatile
    private var cachedRules: List<RewardPasswordRule>? = null

    /**
     * pattern is both the regex source and the key under which the show count is stored.
     */
    data class RewardPasswordRule(
        val pattern: String,
        val regex: Regex,
        val maxShowCount: Int,
    )

    /**
     * matchedPattern is set only when matched is true.
     */
    data class GateResult(
        val matched: Boolean,
        val matchedPattern: String? = null,
    )

    /**
     * The text is not trimmed here, and decideShare matches the whole string, so surrounding
     * whitespace makes a rule fail.
     */
    fun checkClipboard(trimmedClipboard: String): GateResult {
        val rules = loadRules()
        return decideShare(rules, trimmedClipboard)
    }

    fun decideShare(compiledRules: List<RewardPasswordRule>, trimmedClipboard: String): GateResult {
        // 校验剪贴板非空，空文本跳过
        if (trimmedClipboard.isBlank()) {
            logger.info("LP_ClipboardShare reward password gate skip: empty trimmed text")
            return GateResult(matched = false)
        }

        // 开关关闭判定：规则列表为空时视为总开关关闭，跳过
        if (compiledRules.isEmpty()) {
            logger.info("LP_ClipboardShare reward password gate skip: master switch off")
            return GateResult(matched = false)
        }

        // 规则匹配：使用 Regex.matches() 全文匹配文本，返回第一条匹配的规则（无匹配则跳过）
        val matchedRule = compiledRules.firstOrNull { rule ->
            rule.regex.matches(trimmedClipboard)
        }

        // Only the first matching rule is considered, so if it is at its limit a later matching
        // rule is never tried.
        if (matchedRule == null) {
            logger.info("LP_ClipboardShare reward password gate skip: no rule matched clipboard=${RewardPasswordDebugLog.describeText(trimmedClipboard)}")
            return GateResult(matched = false)
        }

        // 频次校验：该规则已展示次数达到上限则跳过
        val count = RewardPasswordRuleShowCountStore.getShowCount(matchedRule.pattern)
        // With maxShowCount 2, stored counts 0 and 1 pass and 2 blocks; this method only reads the
        // count and never raises it.
        if (count >= matchedRule.maxShowCount) {
            logger.info("LP_ClipboardShare reward password gate skip: frequency limit pattern=${matchedRule.pattern} count=$count max=${matchedRule.maxShowCount}")
            return GateResult(matched = false)
        }

        logger.info("LP_ClipboardShare reward password gate matched pattern=${matchedRule.pattern} count=$count max=${matchedRule.maxShowCount}")
        return GateResult(matched = true, matchedPattern = matchedRule.pattern)
    }

    /**
     * The config is read on every call, and a missing key gives "", which parseConfig turns into
     * the default rule.
     */
    fun loadRules(): List<RewardPasswordRule> {
        val configStr = ServiceLoader.findGlobalService(ConfigService::class)!!
            .getConfigString(
                "LP_REWARD_PASSWORD_PANEL_CFG",
                ""
            )
            .orEmpty()
        // 缓存复用：配置未变且缓存有效时，直接返回缓存规则
        if (cachedRules != null && cachedConfig == configStr) {
            return cachedRules.orEmpty()
        }
        // Because of the cache, a config that is identical to the last one is not parsed or
        // compiled again.
        cachedConfig = configStr
        val parsed = parseConfig(configStr)
        cachedRules = compileRules(parsed)
        return cachedRules.orEmpty()
    }

    fun parseConfig(configStr: String?): List<Pair<String, Int>> {
        // An absent config means default rules, unlike a present config with no patterns, which
        // disables the panel.
        if (configStr.isNullOrBlank()) {
            return defaultRules()
        }
        return try {
            // A JSON null parses to null and also falls back to the default; input that is not
            // valid JSON throws and reaches the catch below.
            val root = JSON.parseObject(configStr) ?: return defaultRules()
            if (!root.containsKey("patterns")) {
                // patterns is mandatory (kill-switch). Missing → treat as empty → master switch off.
                logger.info("LP_ClipboardShare reward password config missing patterns key")
                return emptyList()
            }
            val patternsArr = root.getJSONArray("patterns")
            if (patternsArr == null) {
                emptyList()
            } else if (patternsArr.isEmpty()) {
                // Explicit empty array = kill switch on, treat as master switch off
                logger.info("LP_ClipboardShare reward password config patterns empty, kill switch on")
                emptyList()
            } else {
                parsePatterns(patternsArr)
            }
        } catch (e: Exception) {
            logger.error("LP_ClipboardShare reward password config parse failed, use default", e)
            defaultRules()
        }
    }

    fun parsePatterns(patterns: JSONArray): List<Pair<String, Int>> {
        val result = mutableListOf<Pair<String, Int>>()
        for (i in 0 until patterns.size) {
            val item = patterns.get(i)
            if (item !is JSONObject) {
                logger.info("LP_ClipboardShare reward password invalid rule: not object index=$i")
                continue
            }
            // The pattern is trimmed, so surrounding spaces in the config do not become part of
            // the regex.
            val pattern = item.getString("pattern")?.trim().orEmpty()
            if (pattern.isEmpty()) {
                logger.info("LP_ClipboardShare reward password invalid rule: missing pattern index=$i")
                continue
            }
            // getIntValue yields 0 for a missing key, so a rule without maxShowCount is rejected
            // by the check below.
            val max = item.getIntValue("maxShowCount")
            if (max <= 0) {
                logger.info("LP_ClipboardShare reward password invalid rule: maxShowCount must > 0 pattern=$pattern")
                continue
            }
            result.add(pattern to max)
        }
        return result
    }

    fun compileRules(definitions: List<Pair<String, Int>>): List<RewardPasswordRule> {
        val rules = mutableListOf<RewardPasswordRule>()
        definitions.forEach { (pattern, maxCount) ->
            val regex = try {
                // An invalid pattern throws here and only that rule is dropped; if every pattern
                // is invalid, the empty result switches the gate off.
                pattern.toRegex()
            } catch (e: Exception) {
                logger.info("LP_ClipboardShare reward password invalid regex skip pattern=$pattern error=${e.message}")
                return@forEach
            }
            rules.add(RewardPasswordRule(pattern = pattern, regex = regex, maxShowCount = maxCount))
        }
        return rules
    }

    /** Default rule: 碰一下口令红包 followed by 6 alphanumeric chars, max 2 times. */
    fun defaultRules(): List<Pair<String, Int>> = listOf(
        "^碰一下口令红包([A-Za-z0-9]{6})$" to 2,
    )
}
