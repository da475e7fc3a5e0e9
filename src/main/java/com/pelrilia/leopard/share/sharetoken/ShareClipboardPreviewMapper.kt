/*
 * Turns a share-info RPC result into a preview UI model for a share link taken from the clipboard.
 * buildUiModel checks that the result has share info, a scene code and non-empty content. It
 * resolves a preview variant from the scene code, then dispatches on the scene code to a chat,
 * content or app builder, each parsing the content string with fastjson. The chat path reads an
 * array of messages: the sharer comes from the first user message, and the title, summary, image
 * and source count come from assistant messages. The content and app paths read a single object,
 * and all three builders share the URL, truncation and account-id steps and return null when
 * parsing throws.
 */
package com.pelrilia.leopard.share.sharetoken

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.cognicore.biz.service.rpc.share.model.ShareInfoVOPB
import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.Role
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.MwLogUtil

/**
 * 分享预览的转换逻辑，将 RPC 结果转换为预览模型。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ShareClipboardPreviewMapper {

    object ShareChannel

    /**
     * Result of extractAssistantPreview: title, summary, first image URL (null when none) and
     * number of sources; buildChatModel also builds one from a server title with an empty summary,
     * no image and zero sources.
     */
    data class Quad(
        val title: String,
        val summary: String,
        val imageUrl: String?,
        val sourceCount: Int
    )

    /**
     * Returns null when share info or scene code is missing, the content is null or empty, or the
     * scene code is none of the three handled values; the link's share id and channel pass through
     * unchanged to the chosen builder.
     */
    fun buildUiModel(
        result: ShareInfoQueryResultPB,
        shareIdFromLink: String,
        channelFromLink: String?
    ): ShareClipboardPreviewUiModel? {
        val shareInfo = result.shareInfo ?: return null
        val type = shareInfo.sceneCode ?: return null
        val context = shareInfo.content
        /**
         * Content is checked here, so the non-null assertions in the branches below hold.
         */
        if (TextUtils.isEmpty(context)) return null
        val previewVariant = ShareClipboardPreviewVariantResolver.resolve(type)
        return when (type) {
            "CHAT" -> buildChatModel(context!!, type, shareIdFromLink, shareInfo.title, shareInfo, channelFromLink, previewVariant)
            "CONTENT" -> buildContentModel(context!!, type, shareIdFromLink, shareInfo, channelFromLink, previewVariant)
            "FLASH_APP" -> buildFlashAppModel(context!!, type, shareIdFromLink, channelFromLink, previewVariant)
            else -> null
        }
    }

    /**
     * A non-blank server title wins over text extracted from the messages: with it the headline
     * may run to 200 characters, the summary is empty, and there is no image and no chips. Without
     * it the headline is capped at 48 and the summary at 160. Any exception while parsing or
     * building yields null.
     */
    fun buildChatModel(
        contextJson: String,
        sceneCode: String,
        shareIdFromLink: String,
        shareTitleFromServer: String?,
        shareInfo: ShareInfoVOPB,
        channelFromLink: String?,
        previewVariant: ShareClipboardPreviewVariant
    ): ShareClipboardPreviewUiModel? {
        return try {
            val chatArray = JSON.parseArray(contextJson) ?: return null
            val authorName = extractAuthorName(chatArray)
            val serverTitle = shareTitleFromServer?.trim().orEmpty()
            val preview = if (serverTitle.isNotEmpty()) {
                Quad(serverTitle, "", null, 0)
            } else {
                extractAssistantPreview(chatArray)
            }
            val title = preview.title
            val summary = preview.summary
            val imageUrl = preview.imageUrl
            val sourceCount = preview.sourceCount
            val statusChips = mutableListOf<String>()
            // Chips appear only for extracted previews: with sourceCount 3 the list is the
            // completion label followed by the count chip for 3; with 0 only the completion label
            // remains.
            if (serverTitle.isEmpty()) {
                statusChips.add("思考已完成")
                if (sourceCount > 0) statusChips.add("${sourceCount}个来源")
            }
            val shareUrl = buildShareUrl(shareIdFromLink, channelFromLink)
            // Falls back to the action label when neither the server title nor any assistant text
            // gave a title.
            val headline = if (title.isBlank()) "分享了一段对话" else title
            val maxHeadlineLength = if (serverTitle.isNotEmpty()) 200 else 48
            val headlineTruncated = truncateText(headline, maxHeadlineLength)
            val summaryTruncated = if (serverTitle.isNotEmpty()) "" else truncateText(summary, 160)
            //  从对话数组中获取 assistant 消息的 userId 作为 secondUserId
            val secondUserId = extractUserId(chatArray).ifEmpty { "unknown" }
            //  从账户服务AccountManagerService获取当前用户id（firstUserId）
            val firstUserId = AccountManagerService.getAlipayUserId()?.toString()?.ifEmpty { "unknown" } ?: "unknown"
            // Only a null channel becomes "others"; an empty channel is kept as is, although
            // buildShareUrl leaves the parameter out for it.
            val sourceChannel =if (channelFromLink == null) "others" else channelFromLink
            ShareClipboardPreviewUiModel(
                shareId = shareIdFromLink,
                sceneCode = sceneCode,
                previewVariant = previewVariant,
                sharerName = authorName,
                shareActionLabel = "分享了一段对话",
                cardTitle = headlineTruncated,
                cardSummary = summaryTruncated,
                cardImageUrl = imageUrl,
                statusChips = statusChips,
                shareUser = secondUserId,
                shareUrl = shareUrl,
                whoBeShared = firstUserId,
                format = "chat",
                shareMedium = sourceChannel
            )
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Scans messages in order, looking only at assistant-role items and skipping html items; each
     * field is filled by the first item that supplies it and never overwritten. The loop stops
     * early only once title, summary, image and a positive source count are all set, otherwise it
     * reads the whole array. A failure on one item is logged and the scan moves on.
     */
    fun extractAssistantPreview(chatArray: JSONArray): Quad {
        var title = ""
        var summary = ""
        var imageUrl: String? = null
        var sourceCount = 0
        // 从前往后遍历assistant消息（跳过HTML消息），信息收集齐后结束
        for (index in 0 until chatArray.size) {
            try {
                val item = chatArray.getJSONObject(index) ?: continue
                val role = item.getString("role")
                if (TextUtils.equals(role, Role.ASSISTANT.type)) {
                    val itemType = item.getString("itemType")
                    // 跳过HTML消息
                    if (itemType == "html") {
                        MwLogUtil.i("ShareClipboardPreviewMapper", "extractAssistantPreview skip HTML item, index=$index")
                        continue
                    }
                    // 抽取首个可用图片
                    if (imageUrl.isNullOrEmpty()) {
                        imageUrl = extractImageUrl(item)
                    }
                    // 仅收集 itemType == "text" 的回答内容
                    if (itemType == "text") {
                        val content = item.getString("content")?.trim().orEmpty()
                        if (content.isNotEmpty()) {
                            // Example: a 100-character text gives a title of its first 48
                            // characters and a summary of the remaining 52, trimmed; a
                            // 30-character text becomes both title and summary, since nothing is
                            // left after the title.
                            if (title.isEmpty()) title = content.take(48)
                            if (summary.isEmpty() && content.length > title.length) {
                                summary = content.drop(title.length).trim().take(160)
                            } else if (summary.isEmpty()) {
                                summary = content.take(160)
                            }
                        }
                    }
                    // 统计来源数
                    if (sourceCount == 0) {
                        sourceCount = countFeedbackItems(item)
                    }
                    if (title.isNotEmpty() && summary.isNotEmpty() && imageUrl != null && sourceCount > 0) {
                        break
                    }
                }
            } catch (t: Exception) {
                MwLogUtil.e("ShareClipboardPreviewMapper", "extractAssistantPreview parse item failed, index=$index", t)
            }
        }
        return Quad(title, summary, imageUrl, sourceCount)
    }

    // 从 chatArray 获取 assistant 消息的 userId
    fun extractUserId(chatArray: JSONArray): String {
        // 遍历chatArray，查找userId字段并返回
        for (index in 0 until chatArray.size) {
            val item = chatArray.getJSONObject(index) ?: continue
            if (TextUtils.equals(item.getString("role"), Role.ASSISTANT.type)) {
                val userId = item.getString("userId")
                // Returns the first non-empty userId among assistant messages in array order, or
                // an empty string when there is none, which the caller replaces with "unknown".
                if (!userId.isNullOrEmpty()) return userId
            }
        }
        return ""
    }

    /**
     * 优先 item.imagePublicUrl；其次遍历 subList 中 itemType == "image" 的 imagePublicUrl。
     */
    fun extractImageUrl(item: JSONObject): String? {
        // Whitespace-only values count as missing because they are trimmed before the emptiness
        // check.
        val direct = item.getString("imagePublicUrl")?.trim().takeIf { !it.isNullOrEmpty() }
        if (direct != null) return direct
        val subList = item.getJSONArray("subList") ?: return null
        for (idx in 0 until subList.size) {
            val sub = subList.getJSONObject(idx) ?: continue
            // Only image-type sub items are checked, in order, and the first non-empty URL among
            // them is returned.
            if (TextUtils.equals(sub.getString("itemType"), "image")) {
                val url = sub.getString("imagePublicUrl")?.trim().takeIf { !it.isNullOrEmpty() }
                if (url != null) return url
            }
        }
        return null
    }

    /**
     * Only the first user-role message is consulted: its originAuthor nickName, then nickname,
     * then the message's author field. If all are empty the loop breaks and the default friend
     * label is returned, as it is when no user message exists.
     */
    fun extractAuthorName(chatArray: JSONArray): String {
        // 遍历 chatArray 找 role=user（人类）
        for (i in 0 until chatArray.size) {
            val item = chatArray.getJSONObject(i) ?: continue
            if (!TextUtils.equals(item.getString("role"), Role.USER.type)) continue

            // 优先取 originAuthor.nickName / nickname
            val originAuthor = item.getJSONObject("originAuthor")
            if (originAuthor != null) {
                val nickName = originAuthor.getString("nickName")?.trim().takeIf { !it.isNullOrEmpty() }
                    ?: originAuthor.getString("nickname")?.trim().takeIf { !it.isNullOrEmpty() }
                if (!nickName.isNullOrEmpty()) return nickName
            }

            // fallback：取 item.author
            val author = item.getString("author")?.trim().takeIf { !it.isNullOrEmpty() }
            if (!author.isNullOrEmpty()) return author

            // 只要找到 role=user 就用（即使为空，用默认值）
            break
        }

        return "好友"
    }

    /**
     * 从 feedbackData.entries 中提取 items 数组的长度（即来源条数）。
     */
    fun countFeedbackItems(item: JSONObject): Int {
        // Entries are key/value objects; the first entry keyed items decides the result, its value
        // being a JSON array encoded as a string, so a value listing three objects gives 3.
        // Missing parts, a null value or a parse failure give 0.
        return try {
            val feedbackData = item.getJSONObject("feedbackData") ?: return 0
            val entries = feedbackData.getJSONArray("entries") ?: return 0
            for (i in 0 until entries.size) {
                val entry = entries.getJSONObject(i) ?: continue
                if (TextUtils.equals(entry.getString("key"), "items")) {
                    val itemsJson = entry.getString("value") ?: return 0
                    val items = JSON.parseArray(itemsJson)
                    return items?.size ?: 0
                }
            }
            0
        } catch (_: Exception) {
            0
        }
    }

    /**
     * Parses the content as one JSON object whose templateData field is itself a JSON string,
     * reparsed for the author, the image and the title. The card summary is a fixed prompt with no
     * chips; an exception outside the inner guarded parses yields null.
     */
    fun buildContentModel(
        contextJson: String,
        sceneCode: String,
        shareIdFromLink: String,
        shareInfo: ShareInfoVOPB,
        channelFromLink: String?,
        previewVariant: ShareClipboardPreviewVariant
    ): ShareClipboardPreviewUiModel? {
        return try {
            val json = JSON.parseObject(contextJson) ?: return null
            val contentId = json.getString("contentId")?.trim()
            val contentType = json.getString("contentType")?.trim()
            val templateId = json.getString("templateId")?.trim()
            // templateData 是模板数据的 JSON 字符串
            val templateDataJson = json.getString("templateData")?.trim() ?: ""

            // 从 originAuthor 对象中提取昵称
            val originAuthor = json.getJSONObject("originAuthor")
                ?: if (templateDataJson.isNotEmpty()) {
                    try { JSON.parseObject(templateDataJson).getJSONObject("originAuthor") } catch (_: Exception) { null }
                } else null
            // The elvis chain skips only null values, so a present but empty nickName stops it and
            // leaves the name empty, which the model then replaces with the default friend label.
            val authorName = if (originAuthor != null) {
                originAuthor.getString("nickName")?.trim()
                    ?: originAuthor.getString("nickname")?.trim()
                    ?: originAuthor.getString("author")?.trim()
                    ?: json.getString("author")?.trim()
                    ?: ""
            } else {
                json.getString("author")?.trim()
                    ?: ""
            }
            val coverImage = json.getJSONObject("coverImage")
            val coverImageUrl = coverImage?.getString("imageUrl")?.trim().takeIf { !it.isNullOrEmpty() }

            // Lookup order: top-level coverImage.imageUrl, then in templateData
            // coverImage.imageUrl, imageUrl, image, coverImage as a string, and finally url or
            // imageUrl of the first images entry; any exception in the templateData parse gives
            // null.
            val imageUrl: String? = if (coverImageUrl != null) {
                coverImageUrl
            } else if (templateDataJson.isNotEmpty()) {
                try {
                    val data = JSON.parseObject(templateDataJson)
                    val dataCoverImage = data.getJSONObject("coverImage")
                    dataCoverImage?.getString("imageUrl")?.trim().takeIf { !it.isNullOrEmpty() }
                        ?: data.getString("imageUrl")?.trim().takeIf { !it.isNullOrEmpty() }
                        ?: data.getString("image")?.trim().takeIf { !it.isNullOrEmpty() }
                        ?: data.getString("coverImage")?.trim().takeIf { !it.isNullOrEmpty() }
                        ?: run {
                            val images = data.getJSONArray("images")
                            if (images != null && images.size > 0) {
                                images.getJSONObject(0).getString("url")?.trim()
                                    ?: images.getJSONObject(0).getString("imageUrl")?.trim()
                            } else null
                        }
                } catch (e: Exception) { null }
            } else null
            // The title comes from templateData.title and falls back to the default content label
            // when templateData is empty, unparsable or has no title.
            val title: String = if (templateDataJson.isNotEmpty()) {
                try {
                    JSON.parseObject(templateDataJson).getString("title")?.trim()
                } catch (e: Exception) { null } ?: "内容分享"
            } else "内容分享"

            val shareUrl = buildShareUrl(shareIdFromLink, channelFromLink)

            // originAuthor.alipayUserId → sourceUserId；无 originAuthor 时取顶级 userId
            val sourceUserId = if (originAuthor != null) {
                // With an originAuthor present the top-level userId is ignored even when
                // alipayUserId is missing, leaving this empty and later "unknown".
                originAuthor.getString("alipayUserId")?.trim() ?: ""
            } else {
                json.getString("userId")?.trim() ?: ""
            }

            //  从账户服务AccountManagerService获取当前用户id（firstUserId）
            val firstUserId = AccountManagerService.getAlipayUserId()?.toString()?.ifEmpty { "unknown" } ?: "unknown"

            ShareClipboardPreviewUiModel(
                shareId = shareIdFromLink,
                sceneCode = sceneCode,
                previewVariant = previewVariant,
                sharerName = authorName.ifBlank { "好友" },
                shareActionLabel = "分享了一个内容",
                cardTitle = truncateText(title, 48),
                cardSummary = "点击查看详情",
                cardImageUrl = coverImageUrl ?: imageUrl,
                statusChips = emptyList(),
                shareUser = sourceUserId.ifEmpty { "unknown" },
                whoBeShared = firstUserId,
                shareUrl = shareUrl,
                format = "post",
                shareMedium = if (channelFromLink == null) "others" else channelFromLink
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Appends the channel as the sharemedium query parameter only when it is non-null and
     * non-empty; for share id abc and channel wx the base address for abc gets ?sharemedium=wx.
     */
    fun buildShareUrl(shareId: String, channel: String?): String {
        val baseUrl = "https://www.share-host.example/share/$shareId"
        return if (channel.isNullOrEmpty()) baseUrl else "$baseUrl?sharemedium=$channel"
    }

    /**
     * Longer texts keep maxLength minus one characters plus an ellipsis, so the result is exactly
     * maxLength long: a 50-character text with limit 48 becomes 47 characters and the ellipsis.
     * Lengths count UTF-16 units.
     */
    fun truncateText(text: String, maxLength: Int): String {
        if (text.length <= maxLength) return text
        return text.take(maxLength - 1) + "…"
    }

    // 构建闪应用分享模型
    fun buildFlashAppModel(
        contextJson: String,
        sceneCode: String,
        shareIdFromLink: String,
        channelFromLink: String?,
        previewVariant: ShareClipboardPreviewVariant
    ): ShareClipboardPreviewUiModel? {
        // The app name defaults to the app label when blank, and the card summary falls back to
        // the app name; the title and summary are truncated to 48 and 160 characters.
        return try {
            val json = JSON.parseObject(contextJson) ?: return null
            val appName = json.getString("appName")?.trim().orEmpty().ifBlank { "闪应用" }
            val summary = json.getString("summary")?.trim().orEmpty()

            // 分享人：originAuthor.nickName 或 author 字段
            val originAuthor = json.getJSONObject("originAuthor")
            // Unlike the content path, originAuthor.author is not consulted; a present but empty
            // nickName stops the chain, and the blank name then makes the title just the app name
            // and the sharer the default friend label.
            val authorName = if (originAuthor != null) {
                originAuthor.getString("nickName")?.trim()
                    ?: originAuthor.getString("nickname")?.trim()
                    ?: json.getString("author")?.trim()
            } else {
                json.getString("author")?.trim()
            } ?: ""

            // 从coverImage获取封面图片URL（FLASH_APP的图片在coverImage.imageUrl中）
            val coverImage = json.getJSONObject("coverImage")
            val imageUrl = coverImage?.getString("imageUrl")?.trim().takeIf { !it.isNullOrEmpty() }

            // 标题：分享人 + "的" + 应用名
            val toastTitle = if (authorName.isNotBlank()) "${authorName}的${appName}" else appName

            //  提取分享人ID，有originAuthor时取其alipayUserId，否则取userId
            val sourceUserId = if (originAuthor != null) {
                originAuthor.getString("alipayUserId")?.trim() ?: ""
            } else {
                json.getString("userId")?.trim() ?: ""
            }

            //  构建分享URL，附带分享渠道参数sharemedium
            val shareUrl = buildShareUrl(shareIdFromLink, channelFromLink)

            //  从账户服务AccountManagerService获取当前用户id（firstUserId）
            val firstUserId = AccountManagerService.getAlipayUserId().toString().ifEmpty { "unknown" }

            ShareClipboardPreviewUiModel(
                shareId = shareIdFromLink,
                sceneCode = sceneCode,
                previewVariant = previewVariant,
                sharerName = authorName.ifBlank { "好友" },
                shareActionLabel = "分享了一个闪应用",
                cardTitle = truncateText(toastTitle, 48),
                cardSummary = truncateText(summary.ifBlank { appName }, 160),
                cardImageUrl = imageUrl,  // FLASH_APP使用coverImage.imageUrl
                statusChips = emptyList(),
                shareUser = sourceUserId.ifEmpty { "unknown" },
                whoBeShared = firstUserId,
                shareUrl = shareUrl,  //  关联渠道的分享URL
                format = "app",
                shareMedium = if (channelFromLink == null) "others" else channelFromLink
            )
        } catch (e: Exception) {
            null
        }
    }
}
