/*
 * Turns streamed text holding several JSON objects in a row into CreativeMusicContent values, and
 * wraps fastjson and org.json for general use. findLeadingJsonObjectRange finds one brace-balanced
 * block at an offset. extractAllAudioChunks and parseCreativeMusicContentMerged call it in a loop,
 * parse each block with getObject, and either collect the audio chunks or fold the blocks together
 * with mergeCreativeMusicContent. After a merge, the audioMetadata JSON is parsed through a shared
 * LRU cache that is read under a lock, and extInfo fills any empty text fields. Most helpers log
 * failures and return null or empty values, while the org.json wrappers throw.
 */
package com.pelrilia.leopard.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMusicContent
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * JSON 处理工具类
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object JsonUtil {
    /**
     * Parsed audioMetadata values, where 0 or an empty format means the key was absent or
     * unusable, so the field is skipped when applied.
     */
    data class AudioMetadataCacheEntry(
        val bitsPerSample: Int,
        val channels: Int,
        val audioCodecFormat: String,
        val sampleRate: Int
    )

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("JsonUtil")

    // LRU cache of parsed audioMetadata strings, limited to 64 entries
    private val audioMetadataParseCache = object : LinkedHashMap<String, AudioMetadataCacheEntry>(64, 0.75f, true) {
        /**
         * The constructor passes accessOrder true, so each get moves an entry to the end; the 65th
         * insert then evicts the least recently used entry and the size stays at 64.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, AudioMetadataCacheEntry>?): Boolean =
            size > 64
    }

    /**
     * Writes the codec fields from audioMetadata; the cache key is the trimmed text, and
     * whitespace-only metadata leaves the content untouched.
     */
    private fun applyAudioMetadataEmbeddedFields(content: CreativeMusicContent) {
        val meta = content.audioMetadata.trim()
        if (meta.isEmpty()) {
            return
        }
        // The lock covers lookup, parse and insert, because LinkedHashMap is not thread-safe and a
        // get also reorders it in access mode.
        synchronized(audioMetadataParseCache) {
            // On a hit, return leaves the whole function, since let and synchronized are inline.
            audioMetadataParseCache[meta]?.let { applyAudioMetadataEntryToContent(content, it); return }
            // Metadata that fails to parse is not cached, so it is parsed again on every call.
            val entry = parseAudioMetadataToEntry(meta) ?: return
            audioMetadataParseCache[meta] = entry
            applyAudioMetadataEntryToContent(content, entry)
        }
    }

    /**
     * Only positive numbers and a non-empty format overwrite, so keys missing from the metadata
     * keep the values gathered from merged chunks.
     */
    private fun applyAudioMetadataEntryToContent(content: CreativeMusicContent, e: AudioMetadataCacheEntry) {
        if (e.bitsPerSample > 0) content.bitsPerSample = e.bitsPerSample
        if (e.channels > 0) content.channels = e.channels
        if (e.audioCodecFormat.isNotEmpty()) content.audioCodecFormat = e.audioCodecFormat
        if (e.sampleRate > 0) content.sampleRate = e.sampleRate
    }

    private fun applyExtInfoField(
        ext: Map<String, String>,
        key: String,
        current: String,
        setter: (String) -> Unit
    ) {
        // extInfo is only a fallback: a field that is already set keeps its value, and empty
        // extInfo values are ignored.
        if (current.isNotEmpty()) return
        ext[key]?.takeIf { it.isNotEmpty() }?.let(setter)
    }

    private fun applyExtInfoFields(content: CreativeMusicContent) {
        // A null extInfo leaves the content unchanged.
        val ext = content.extInfo ?: return
        applyExtInfoField(ext, "caption", content.caption) { content.caption = it }
        applyExtInfoField(ext, "videoId", content.videoId) { content.videoId = it }
        applyExtInfoField(ext, "videoUrl", content.videoUrl) { content.videoUrl = it }
        applyExtInfoField(ext, "author", content.author) { content.author = it }
        applyExtInfoField(ext, "sugList", content.sugList) { content.sugList = it }
    }

    /**
     * Returns start inclusive and end exclusive. For example, with from 0 the text two spaces,
     * {"a":"}"}, x gives start 2; the brace inside the string is ignored, and the closing brace at
     * index 10 yields (2, 11). Only whitespace is skipped before the block, and null is returned
     * if no '{' follows or the braces never balance, as with a truncated object.
     */
    internal fun findLeadingJsonObjectRange(json: String, from: Int): Pair<Int, Int>? {
        var i = from
        while (i < json.length && json[i].isWhitespace()) i++
        if (i >= json.length || json[i] != '{') return null
        val start = i
        var depth = 0
        var inString = false
        var escaped = false
        while (i < json.length) {
            val c = json[i]
            if (inString) {
                when {
                    // After a backslash the next character is consumed, so an escaped quote does
                    // not end the string.
                    escaped -> escaped = false
                    c == '\\' -> escaped = true
                    c == '"' -> inString = false
                }
            } else {
                when (c) {
                    '"' -> inString = true
                    '{' -> depth++
                    '}' -> {
                        depth--
                        if (depth == 0) return start to i + 1
                    }
                }
            }
            i++
        }
        return null
    }

    /**
     * 从流式文本中顺序提取全部带 audioData 的 [CreativeMusicContent]。
     */
    fun extractAllAudioChunks(delta: String): List<CreativeMusicContent> {
        if (delta.isBlank()) return emptyList()
        val out = mutableListOf<CreativeMusicContent>()
        var from = 0
        // The scan stops at the first gap that is not an object, or at an unbalanced block, and
        // drops the rest of the text.
        while (from < delta.length) {
            val r = findLeadingJsonObjectRange(delta, from) ?: break
            val block = delta.substring(r.first, r.second)
            // A block that fails to parse gives null and is skipped, but scanning still goes on
            // past it; only chunks with audioData are kept.
            getObject(block, CreativeMusicContent::class.java)?.takeIf { it.audioData.isNotEmpty() }?.let { out.add(it) }
            from = r.second
        }
        return out
    }

    /**
     * 对象转 JSON
     *
     * @param obj 对象
     * @return JSON 字符串
     */
    fun toJson(obj: Any?): String {
        // An empty string short-circuits to ""; a serialization failure is logged and also yields
        // "".
        if (obj == null || obj == "") return ""
        return try {
            JSON.toJSONString(obj)
        } catch (e: Exception) {
            logger.error("toJson error", e)
            ""
        }
    }

    /**
     * JSON 转对象
     *
     * @param json JSON 字符串
     * @param clazz 对象类型
     * @return 对象
     */
    fun <T> getObject(json: String?, clazz: Class<T>?): T? {
        // Null or empty JSON, or a null class, gives null without logging; parse errors are logged
        // and give null.
        if (TextUtils.isEmpty(json) || clazz == null) return null
        return try {
            JSON.parseObject(json, clazz)
        } catch (e: Exception) {
            logger.error("getObject error", e)
            null
        }
    }

    /**
     * JSON 转对象
     *
     * @param json JSON 字符串
     * @param type 对象类型
     * @return 对象
     */
    fun <T> getObject(json: String?, type: TypeReference<T>): T? {
        if (TextUtils.isEmpty(json)) return null
        return try {
            JSON.parseObject(json, type)
        } catch (e: Exception) {
            logger.error("getObject error", e)
            null
        }
    }

    /**
     * 合并 [CreativeMusicContent]：非空/非默认字段以 [overlay] 为准覆盖 [base]（与 [CreativeMusicContent] 字段类型一致）。
     *
     * @param base 底层内容（通常先收到的 JSON）
     * @param overlay 覆盖来源（如后续 audioData 分片）
     * @return [base]
     */
    fun mergeCreativeMusicContent(base: CreativeMusicContent, overlay: CreativeMusicContent): CreativeMusicContent {
        // Mutates base in place. Strings win only when non-empty and numbers only when positive,
        // but seq also accepts 0, so only a negative seq counts as absent. audioData is replaced,
        // not appended.
        if (overlay.status.isNotEmpty()) base.status = overlay.status
        if (overlay.fileUrl.isNotEmpty()) base.fileUrl = overlay.fileUrl
        if (overlay.fileId.isNotEmpty()) base.fileId = overlay.fileId
        if (overlay.thumbImageUrl.isNotEmpty()) base.thumbImageUrl = overlay.thumbImageUrl
        if (overlay.title.isNotEmpty()) base.title = overlay.title
        if (overlay.caption.isNotEmpty()) base.caption = overlay.caption
        if (overlay.duration.isNotEmpty()) base.duration = overlay.duration
        if (overlay.subtitles.isNotEmpty()) base.subtitles = overlay.subtitles
        if (overlay.language.isNotEmpty()) base.language = overlay.language
        if (overlay.audioData.isNotEmpty()) base.audioData = overlay.audioData
        if (overlay.audioMetadata.isNotEmpty()) base.audioMetadata = overlay.audioMetadata
        if (overlay.bitsPerSample > 0) base.bitsPerSample = overlay.bitsPerSample
        if (overlay.audioCodecFormat.isNotEmpty()) base.audioCodecFormat = overlay.audioCodecFormat
        if (overlay.seq >= 0L) base.seq = overlay.seq
        if (overlay.sampleRate > 0) base.sampleRate = overlay.sampleRate
        if (overlay.channels > 0) base.channels = overlay.channels
        if (overlay.playId.isNotEmpty()) base.playId = overlay.playId
        if (overlay.videoId.isNotEmpty()) base.videoId = overlay.videoId
        if (overlay.videoUrl.isNotEmpty()) base.videoUrl = overlay.videoUrl
        if (overlay.author.isNotEmpty()) base.author = overlay.author
        // extInfo is replaced as a whole map, not merged key by key.
        if (!overlay.extInfo.isNullOrEmpty()) base.extInfo = overlay.extInfo
        if (overlay.sugList.isNotEmpty()) base.sugList = overlay.sugList
        return base
    }

    private fun parseAudioMetadataToEntry(meta: String): AudioMetadataCacheEntry? {
        return try {
            // If fastjson returns null for the text, the result is null with nothing logged.
            val jo = JSON.parseObject(meta) ?: return null
            AudioMetadataCacheEntry(
                bitsPerSample = if (jo.containsKey("bitsPerSample")) jo.getIntValue("bitsPerSample").takeIf { it > 0 } ?: 0 else 0,
                channels = if (jo.containsKey("channels")) jo.getIntValue("channels").takeIf { it > 0 } ?: 0 else 0,
                audioCodecFormat = if (jo.containsKey("format")) jo.getString("format").orEmpty().ifEmpty { "" } else "",
                sampleRate = if (jo.containsKey("sampleRate")) jo.getIntValue("sampleRate").takeIf { it > 0 } ?: 0 else 0
            )
        } catch (e: Exception) {
            logger.error("parseAudioMetadataToEntry error", e)
            null
        }
    }

    /**
     * 从流式文本中提取全部 [CreativeMusicContent] 并合并为一条（顺序逐块 [mergeCreativeMusicContent]）；
     * 合并后用 [parseAudioMetadataToEntry] 缓存解析的 meta 结果写入结果的 bitsPerSample/channels/format/sampleRate。
     *
     * @param json 含多个顶层 JSON 对象的字符串
     * @return 合并后的对象；完全无法解析为任何 [CreativeMusicContent] 时返回 null
     */
    fun parseCreativeMusicContentMerged(json: String?): CreativeMusicContent? {
        // The first parsed block becomes the result object itself, and each later block overlays
        // it in order. For example, status a, then status b, then an empty status ends as b.
        if (json == null || json.isBlank()) return null
        var merged: CreativeMusicContent? = null
        var from = 0
        while (from < json.length) {
            val r = findLeadingJsonObjectRange(json, from) ?: break
            val block = json.substring(r.first, r.second)
            getObject(block, CreativeMusicContent::class.java)?.let { next ->
                val current = merged
                merged = if (current == null) next else mergeCreativeMusicContent(current, next)
            }
            from = r.second
        }
        // Runs after the merge so it reads the final audioMetadata; metadata values override
        // merged fields, whereas extInfo only fills gaps.
        merged?.let {
            applyAudioMetadataEmbeddedFields(it)
            applyExtInfoFields(it)
        }
        return merged
    }

    @Throws(JSONException::class)
    fun parseJson(json: String): JSONObject {
        // Throws JSONException on malformed text.
        return JSONObject(json)
    }

    @Deprecated("会抛异常")
    @Throws(JSONException::class)
    fun getString(json: JSONObject, key: String): String {
        // Throws if the key is missing.
        return json.getString(key)
    }

    @Throws(JSONException::class)
    fun getJsonArray(json: JSONObject, key: String): JSONArray {
        // Throws if the key is missing or its value is not an array.
        return json.getJSONArray(key)
    }

    /**
     * Empty input or a parse failure returns a new empty map, and the failure goes to the stack
     * trace instead of the logger.
     */
    fun toMap(json: String?): Map<String, String> {
        val ret = mutableMapOf<String, String>()
        if (TextUtils.isEmpty(json)) return ret
        return try {
            JSON.parseObject(json, object : TypeReference<Map<String, String>>() {})
        } catch (e: Exception) {
            e.printStackTrace()
            ret
        }
    }
}
