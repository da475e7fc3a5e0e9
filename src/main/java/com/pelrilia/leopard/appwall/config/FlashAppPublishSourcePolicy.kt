/*
 * Decides whether a publish source string is allowed, using a config string that may list allowed
 * sources as a JSON-style array of simple quoted tokens. isSourceAllowed first consults the static
 * patchRedirect hook. It then checks the source against either the tokens pulled from the config
 * or a fixed default set held in the companion.
 */
package com.pelrilia.leopard.appwall.config

import com.pelrilia.leopard.appwall.callbacks.FlashAppPublishSourceFunction
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class FlashAppPublishSourcePolicy {
    init {
        val patch = patchRedirect
        if (patch != null) {
            val code = PatchProxy.proxy(patch, "1")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    fun isSourceAllowed(source: String?, config: String): Boolean {
        val patch = patchRedirect
        if (patch != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(source, config, String::class.java, String::class.java, Boolean::class.java),
                this,
                patch,
                "3"
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        // A null, empty or whitespace-only source is rejected before the config is examined.
        if (source.isNullOrBlank()) {
            return false
        }
        // 配置为 JSON 字符串数组时取其中的来源，否则用默认来源
        val allowedSources = if (stringArrayPattern.matches(config)) {
            // Each quoted-token match is mapped through FlashAppPublishSourceFunction and
            // collected into a set, so duplicates collapse; a config of [] still matches the array
            // pattern and yields an empty set, which rejects every source.
            quotedValuePattern.findAll(config).map(FlashAppPublishSourceFunction() as (MatchResult) -> String).toSet()
        } else {
            allowedSources
        }
        return source in allowedSources
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        /**
         * Shared instance, created when the companion is first initialized.
         */
        val instance = FlashAppPublishSourcePolicy()

        @JvmStatic
        fun extractFirstGroup(it: MatchResult): String {
            return it.groupValues[1]
        }
        private val allowedSources = setOf("custom", "openapi")
        /**
         * Accepts only brackets holding zero or more comma-separated double-quoted tokens of
         * letters, digits, underscore or hyphen, with optional surrounding whitespace; a token
         * containing a space fails the match, so the default set applies.
         */
        private val stringArrayPattern = Regex("^\\s*\\[(?:\\s*\"[A-Za-z0-9_-]+\"\\s*(?:,\\s*\"[A-Za-z0-9_-]+\"\\s*)*)?]\\s*$")
        private val quotedValuePattern = Regex("\"([A-Za-z0-9_-]+)\"")
    }
}
