/*
 * Stateless helpers with no shared state: one maps a scene name to one of three date-and-count
 * buckets, the other picks a title and subtitle from fallback chains of optional strings.
 */
package com.pelrilia.leopard.chat.push

object PushAuthGuideScenePolicy {
    data class SceneBucket(
        val startDate: String,
        val count: Int
    )

    data class SceneBuckets(
        val home: SceneBucket,
        val chat: SceneBucket,
        val flashApp: SceneBucket
    )

    data class TextCandidates(
        val customTitle: String?,
        val customSubtitle: String?,
        val configTitle: String?,
        val configSubtitle: String?,
        val defaultTitle: String,
        val defaultSubtitle: String
    )

    data class GuideText(
        val title: String,
        val subtitle: String
    )

    fun bucketForScene(scene: String, buckets: SceneBuckets): SceneBucket {
        /**
         * Any scene other than "home" or "flashApp", including an unknown or misspelled one, gets
         * the chat bucket.
         */
        return when (scene) {
            "home" -> buckets.home
            "flashApp" -> buckets.flashApp
            else -> buckets.chat
        }
    }

    // Prefers custom text, then configured text, then the defaults; blank values are skipped.
    fun resolveText(candidates: TextCandidates): GuideText {
        // ifBlank turns an empty or whitespace-only value into null so the elvis chain moves on;
        // custom "  " with config "Hi" yields "Hi".
        val title = candidates.customTitle?.ifBlank { null }
            ?: candidates.configTitle?.ifBlank { null }
            ?: candidates.defaultTitle
        // Resolved separately from the title, so the two may come from different sources.
        val subtitle = candidates.customSubtitle?.ifBlank { null }
            ?: candidates.configSubtitle?.ifBlank { null }
            ?: candidates.defaultSubtitle
        return GuideText(title = title, subtitle = subtitle)
    }
}
