/*
 * Turns an animation spec JSON string into an LpAnimSpec tree. parse walks the root, then each
 * element, then each of its segments in order, and throws IllegalArgumentException at the first
 * required field that is missing or malformed. Numeric fields go through readFloat. Easing goes
 * through parseEasing, parseEasingName and parseBezier, which fall back to Linear for anything
 * they cannot read rather than failing. An unsupported version is only logged, and the spec is
 * still returned.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Locale

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class LpAnimParser {
    /**
     * Tagged logger from the global service loader; in this class it only reports unsupported
     * versions.
     */
    private val logger: Logger = (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LpAnimParser")

    fun parse(rawJson: String): LpAnimSpec {
        // A null root is rejected with IllegalArgumentException, and a missing version defaults to
        // "1.0".
        val root = JSON.parseObject(rawJson) ?: throw IllegalArgumentException("Animation spec json is invalid")
        val version = root.getString("version") ?: "1.0"
        // A version mismatch only warns, so parsing continues with the same field rules.
        if (version !in SUPPORTED_VERSIONS) {
            logger.warn("unsupported animation spec version: $version, supported: $SUPPORTED_VERSIONS")
        }
        // Top-level duration is required; readFloat throws when it is absent.
        val duration = readFloat(root, "duration")

        val rawElements = root.getJSONArray("elements") ?: throw IllegalArgumentException("Animation spec elements is required")
        val elements = ArrayList<LpAnimElementSpec>()
        for (i in 0 until rawElements.size) {
            val element = rawElements.getJSONObject(i) ?: throw IllegalArgumentException("Animation element[$i] is invalid")
            // A missing id falls back to the element's position, so the third element without an
            // id becomes "element_2".
            val id = element.getString("id") ?: "element_$i"
            val target = element.getString("target") ?: throw IllegalArgumentException("Animation element[$i].target is required")
            val rawSegments = element.getJSONArray("animations") ?: throw IllegalArgumentException("Animation element[$i].animations is required")
            val segments = ArrayList<LpAnimSegmentSpec>()
            for (j in 0 until rawSegments.size) {
                val segment = rawSegments.getJSONObject(j)
                    ?: throw IllegalArgumentException("Animation element[$i].segment[$j] is invalid")
                val property = segment.getString("property")
                    ?: throw IllegalArgumentException("Animation element[$i].segment[$j].property is required")
                // from, to, start and end are all required through readFloat, while easing is
                // optional and defaults to Linear.
                segments.add(
                    LpAnimSegmentSpec(
                        property = property,
                        from = readFloat(segment, "from"),
                        to = readFloat(segment, "to"),
                        startSec = readFloat(segment, "start"),
                        endSec = readFloat(segment, "end"),
                        easing = parseEasing(segment.get("easing"))
                    )
                )
            }
            elements.add(
                LpAnimElementSpec(
                    id = id,
                    target = target,
                    animations = segments
                )
            )
        }
        return LpAnimSpec(
            version = version,
            durationSec = duration,
            elements = elements
        )
    }

    /**
     * Accepts JSON numbers and numeric strings, so "3" gives 3.0f, while "abc" or true throws. The
     * message names only the key, not the element or segment index.
     */
    private fun readFloat(obj: JSONObject, key: String): Float {
        val value = obj.get(key) ?: throw IllegalArgumentException("Animation spec [$key] is required")
        return when (value) {
            is Number -> value.toFloat()
            is String -> value.toFloatOrNull() ?: throw IllegalArgumentException("Animation spec [$key] should be float")
            else -> throw IllegalArgumentException("Animation spec [$key] should be float")
        }
    }

    /**
     * An absent easing, or one of another type such as a plain number, yields Linear.
     */
    private fun parseEasing(raw: Any?): LpAnimEasing {
        if (raw == null) {
            return LpAnimEasing.Linear
        }
        return when (raw) {
            is String -> parseEasingName(raw)
            is JSONArray -> parseBezier(raw)
            else -> LpAnimEasing.Linear
        }
    }

    private fun parseEasingName(raw: String): LpAnimEasing {
        val trimmed = raw.trim()
        // Lowercasing with Locale.US keeps matching independent of the device locale, so
        // "EaseInOut" becomes "easeinout". The trimmed original is kept for the bracket check
        // below.
        val token = trimmed.lowercase(Locale.US)
        return when (token) {
            "linear" -> LpAnimEasing.Linear
            "easein" -> LpAnimEasing.EaseIn
            "easeout" -> LpAnimEasing.EaseOut
            "easeinout" -> LpAnimEasing.EaseInOut
            else -> {
                // Allow compatibility with [x1,y1,x2,y2] string format.
                if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
                    // A string such as "[0.4,0,0.2,1]" is parsed as a JSON array and handed to
                    // parseBezier, and any exception during parsing falls back to Linear.
                    runCatching { parseBezier(JSON.parseArray(trimmed)) }
                        .getOrElse { LpAnimEasing.Linear }
                } else {
                    LpAnimEasing.Linear
                }
            }
        }
    }

    private fun parseBezier(array: JSONArray): LpAnimEasing {
        // Any count other than four, for example three values, yields Linear.
        if (array.size != 4) {
            return LpAnimEasing.Linear
        }
        // The casts throw for any entry that is not a Number, such as the string "0.4" or null,
        // and runCatching turns that into Linear. Unlike readFloat, numeric strings are not
        // accepted here.
        return runCatching {
            LpAnimEasing.CubicBezier(
                x1 = (array[0] as Number).toFloat(),
                y1 = (array[1] as Number).toFloat(),
                x2 = (array[2] as Number).toFloat(),
                y2 = (array[3] as Number).toFloat()
            )
        }.getOrElse {
            LpAnimEasing.Linear
        }
    }

    companion object {
        /**
         * Versions outside this set still parse but trigger the warning in parse.
         */
        private val SUPPORTED_VERSIONS = setOf("1.0")
    }
}
