/*
 * Splits comment sections into a normal list and a folded list, keeping input order within each
 * list. A section goes to the folded list when its isHot flag is true. splitKeepingReplyVisible
 * adds one exception: a section whose subtitle, or any of whose comments' subtitles, equals the
 * given reply id always stays normal. With folding disabled, both methods return every section as
 * normal and an empty folded list. Each split logs the resulting counts.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentSection
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object LowQualityFilter {

    /**
     * Resolved once, when the object is first used.
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LowQualityFilter")

    fun splitByQuality(
        sections: List<UserCommentSection>,
        foldEnabled: Boolean,
    ): Pair<List<UserCommentSection>, List<UserCommentSection>> {
        if (!foldEnabled) {
            logger.info("split, low quality fold disabled, return all as normal")
            // toList returns a new list rather than the caller's instance.
            return sections.toList() to emptyList()
        }
        val normal = mutableListOf<UserCommentSection>()
        val lowQuality = mutableListOf<UserCommentSection>()
        sections.forEach {
            // For example, [A(hot), B, C(hot)] splits into normal [B] and folded [A, C].
            if (it.isHot) {
                lowQuality.add(it)
            } else {
                normal.add(it)
            }
        }
        logger.info("split, normal=${normal.size}, lowQuality=${lowQuality.size}")
        return normal to lowQuality
    }

    fun splitKeepingReplyVisible(
        sections: List<UserCommentSection>,
        visibleReplyId: String,
        foldEnabled: Boolean,
    ): Pair<List<UserCommentSection>, List<UserCommentSection>> {
        // With an empty reply id there is nothing to keep visible, so the plain split applies.
        if (TextUtils.isEmpty(visibleReplyId)) {
            return splitByQuality(sections, foldEnabled)
        }

        if (!foldEnabled) {
            logger.info("splitKeepingReplyVisible, low quality fold disabled, return all as normal")
            return sections.toList() to emptyList()
        }

        val normal = mutableListOf<UserCommentSection>()
        val lowQuality = mutableListOf<UserCommentSection>()
        sections.forEach { section ->
            if (containsReplyId(section, visibleReplyId)) {
                normal.add(section)
            } else if (section.isHot) {
                lowQuality.add(section)
            } else {
                normal.add(section)
            }
        }
        logger.info("splitKeepingReplyVisible, visibleReplyId=$visibleReplyId, normal=${normal.size}, lowQuality=${lowQuality.size}")
        return normal to lowQuality
    }

    /**
     * Uses exact text equality on the section's own subtitle first, then on each nested comment's
     * subtitle. A section with no comments matches only through its own subtitle.
     */
    fun containsReplyId(section: UserCommentSection, replyId: String): Boolean {
        if (TextUtils.equals(section.subtitle, replyId)) {
            return true
        }
        return section.comments.any { TextUtils.equals(it.subtitle, replyId) }
    }
}
