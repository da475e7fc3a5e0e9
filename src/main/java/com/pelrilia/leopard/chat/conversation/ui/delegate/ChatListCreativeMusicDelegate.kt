package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.pelrilia.leopard.callbacks4.ChatListCreativeMusicTask
import com.pelrilia.leopard.callbacks4.ChatListMusicListTask
import com.pelrilia.leopard.callbacks4.CreativeMusicRunnable
import com.pelrilia.leopard.callbacks4.CreativeMusicRunnable2
import com.pelrilia.leopard.callbacks4.MusicStreamTask
import com.pelrilia.leopard.callbacks4.ChatListCreativeMusicTask2
import com.pelrilia.leopard.callbacks4.CreativeMusicPlayerCallback
import com.pelrilia.leopard.callbacks4.MusicBooleanFunction

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.conversation.message.CreationType
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMusicContent
import com.pelrilia.leopard.chat.conversation.rpc.model.OutputStatus
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.conversation.ui.ThinkTextListItem
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.list.ListComponent
import com.pelrilia.leopard.chat.lui.core.DefaultSection
import com.pelrilia.leopard.chat.lui.render.ItemViewDelegate
import com.pelrilia.leopard.chat.lui.render.MultiTypeAdapter
import com.pelrilia.leopard.chat.stream.StreamOutputTextView
import com.pelrilia.leopard.chat.util.PerfMonitorHelper
import com.pelrilia.leopard.chat.util.PerfMonitorParamsHelper
import com.pelrilia.leopard.chat.util.formatSecondsString
import com.pelrilia.leopard.chat.widget.MusicPlayView
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.JsonUtil
import com.pelrilia.leopard.utils.UiHandler
import com.pelrilia.leopard.chat.lui.api.items
import com.pelrilia.leopard.chat.lui.api.section
import com.pelrilia.leopard.chat.lui.api.renderer

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Item delegate for ChatListCreativeMusicItem rows; the ListComponent supplies the scene name used
 * in play ids, last-query checks, render-complete notifications, section lookup for trace ids and
 * the recommendation sender.
 */
class ChatListCreativeMusicDelegate(
    private val component: ListComponent
) :
    ItemViewDelegate<ChatListCreativeMusicItem, ChatListCreativeMusicDelegate.ViewHolder> {
    /**
     * Tagged logger, public so the companion handlers can reach it through with(delegate).
     */
    val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("ChatListCreativeMusicDelegate")
    /** Feature gate for the Music Lottie compatibility path. */
    private val enableMusicLottieFix = ConfigHelper.enableHomeMusicLottieFix()

    /**
     * Holds the card's views plus three ids that record what this holder is currently wired to, so
     * rebinding or recycling can detach exactly those listeners.
     */
    class ViewHolder(itemView: View) : MultiTypeAdapter.ViewHolder(itemView) {
        val rootView: RelativeLayout
        val tvCaption: TextView
        val backgroundContainer: RelativeLayout
        val musicPlayView: MusicPlayView
        val divider: View
        val lyricContainer: RelativeLayout
        val lyricView: StreamOutputTextView
        val tvDurationOutside: TextView
        val recommendContainer: HorizontalScrollView?
        var musicPlayUrl: String = ""
        // Stream session whose starving and state listeners currently target this holder; empty
        // means none are attached.
        var boundStreamId: String = ""
        // Online-player play id whose listener currently targets this holder; set in setMusic and
        // cleared on recycle or when a different play id is bound.
        var boundMusicPlayId: String = ""

        init {
            this.rootView =
                itemView.findViewById(R.id.chat_list_creative_music_view_root)
            this.tvCaption = itemView.findViewById(R.id.tv_creative_music_caption)
            this.backgroundContainer =
                itemView.findViewById(R.id.chat_list_creative_music_background_container)
            this.musicPlayView = itemView.findViewById(R.id.chat_list_creative_music_view)
            this.divider = itemView.findViewById(R.id.chat_list_creative_music_divider)
            this.lyricContainer =
                itemView.findViewById(R.id.chat_list_creative_music_lyric_container)
            this.lyricView = itemView.findViewById(R.id.chat_list_creative_music_lyric_view)
            this.tvDurationOutside =
                itemView.findViewById(R.id.tv_music_duration_outside)
            // Declared nullable, so CreativeRecommendBinder.bind receives whatever the lookup
            // returns, null included.
            this.recommendContainer = itemView.findViewById(R.id.hsv_creative_recommend)
        }

        // Without this cleanup a recycled holder could keep receiving callbacks for a card it no
        // longer shows.
        override fun onViewRecycled() {
            super.onViewRecycled()
            // Detach the stream and online player listeners bound to this holder.
            if (!TextUtils.isEmpty(this.boundStreamId)) {
                StreamMusicSessionManager.setOnStarvingChangedListener(this.boundStreamId, null)
                StreamMusicSessionManager.setOnStateChangedListener(this.boundStreamId, null)
                // Resetting to empty matters because bindStreamStarvingListener skips registration
                // only when the id already equals the new stream id.
                this.boundStreamId = ""
            }

            if (!TextUtils.isEmpty(this.boundMusicPlayId)) {
                MusicOnlineManager.getInstance().setPlayStateListener(this.boundMusicPlayId, null)
                this.boundMusicPlayId = ""
            }
        }
    }

    /**
     * The view is inflated without attaching to the parent, so the adapter is left to add it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MultiTypeAdapter.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.biz_chat_creative_music_view, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Returns early in the abort and reuse paths; only the last path runs setMusic and
     * bindRecommend, and it may report render completion before setMusic when the footer config is
     * off.
     */
    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        data: ChatListCreativeMusicItem,
        position: Int,
        payloads: List<Any>?
    ) {
        // The queryId tag set next lets screenshot code map the view back to its query.
        this.logger.info("musicDelegate onBindViewHolder start queryId=" + data.queryId)
        // Tag queryId on the item view for screenshot association.
        viewHolder.itemView.setTag(R.id.view_screen_shot_query_id, data.queryId)

        if (data.isUserAbort) {
            // User aborted the query: if the item has caption text, show it as caption-only state.
            // Otherwise hide the whole music bubble.
            val content = data.creativeMusicContent
            val caption = this.resolveDisplayCaption(data, content)
            // With no caption from either the fresh or the stored content, the aborted card is
            // hidden entirely rather than shown empty.
            if (caption.isNullOrEmpty()) {
                viewHolder.itemView.visibility = View.GONE
            } else {
                viewHolder.itemView.visibility = View.VISIBLE
                this.setupRoundedBackground(viewHolder)
                this.updateCaptionVisibility(viewHolder, caption)
                viewHolder.lyricView.visibility = View.GONE
                viewHolder.lyricContainer.visibility = View.GONE
                viewHolder.divider.visibility = View.GONE
                viewHolder.tvDurationOutside.visibility = View.GONE
                // An aborted card with a caption shows the player in ERROR state with lyric,
                // divider and duration hidden.
                viewHolder.musicPlayView.setLoadingStatus(
                    MusicPlayView.MusicLoadingStatus.ERROR
                )
            }
            // Listeners are detached before the session is released, so no callback for the
            // released session reaches this holder; when streamSessionId is still empty, the id
            // getStreamId would derive is released instead.
            this.unbindStreamStarvingListenerIfNeed(viewHolder)
            var sessionId = data.streamSessionId
            if (sessionId.isEmpty()) {
                sessionId = this.getStreamId(data)
            }

            if (!TextUtils.isEmpty(sessionId)) {
                StreamMusicSessionManager.release(sessionId)
            }
            // This path returns before setMusic, so it must report completion for the last query
            // itself.
            if (this.component.isLastQuery(data.queryId)) {
                this.component.notifyRenderComplete(data.queryId)
            }
            return
        }
        viewHolder.itemView.visibility = View.VISIBLE
        // Streaming is assumed either from the item type or from an earlier bind that set
        // isStreaming.
        val isStreaming = (TextUtils.equals(
            data.type, "streamMusic"
        )
                || data.isStreaming)
        // Non-streaming items whose audio url is already bound reuse the current view state.
        if (!isStreaming && data.creativeMusicContent != null && viewHolder.musicPlayUrl.equals(
                data.creativeMusicContent?.fileUrl
            )
        ) {
            // Reuse path: musicPlayUrl was stored by a previous setMusic with this same fileUrl,
            // so nothing is re-parsed. Only recommendations, caption, render completion and the
            // play-state view are refreshed; for example, scrolling a finished card back into view
            // lands here.
            this.bindRecommend(viewHolder, data, isStreaming)
            val content = data.creativeMusicContent
            this.updateCaptionVisibility(
                viewHolder,
                if (content != null) content.caption else null
            )
            data.section?.renderer?.onRenderCompleted(data)
            logger.info("musicDelegate onBindViewHolder fuyong")
            this.updateMusicView(viewHolder, data)
            return
        }

        // With the footer-after-completion config off, completion is reported right away; with it
        // on, setMusic reports it at whichever outcome it reaches.
        if (!ConfigHelper.getCreativeMusicFinishShowFooter()) {
            data.section?.renderer?.onRenderCompleted(data)
        }

        if (data.firstRender) {
            data.firstRender = false
        }
        // setMusic runs before bindRecommend so that data.creativeMusicContent, which
        // bindRecommend reads first, holds the content parsed in this bind.
        this.setMusic(viewHolder, data)
        this.bindRecommend(viewHolder, data, isStreaming)
    }


    /**
     * setMusic方法支持增量解析优化：
     *
     * 1. 优先从data.getContent()中解析CreativeMusicContent数据
     * 2. 如果data.getContent()中没解析出content，streamMusic类型使用占位content
     *
     * 增量解析优化：
     * - lastParsedContentLength记录上次解析的content长度
     * - 新收到的增量内容通过substring只解析新部分
     * - 新部分解析失败时沿用已有的content
     */
    private fun setMusic(holder: ViewHolder, data: ChatListCreativeMusicItem) {
        this.logger.info("musicDelegate data.content=" + data.content)
        // Live items that are not finished start each bind with lyric, container and divider
        // hidden; they become visible again only through setLyric.
        if (!data.history && !data.isCompleted) {
            holder.lyricView.visibility = View.GONE
            holder.lyricContainer.visibility = View.GONE
            holder.divider.visibility = View.GONE
        }

        // Read on each bind and passed down, so every branch below decides consistently whether it
        // must report render completion itself.
        val enableFooterAfterFirstCompleted = ConfigHelper.getCreativeMusicFinishShowFooter()

        // 根据数据类型解析CreativeMusicContent数据
        val content = this.parseCreativeMusicContentIncremental(data)
        // Null means nothing could be parsed and no streamMusic placeholder applied, for example a
        // "music" item whose content is empty or unparseable. Three fallbacks follow in order:
        // caption with error, loading placeholder, or only a completion report.
        if (content == null) {
            logger.info(
                "musicDelegate setMusic content parse fail, type=" + data.type + " len=" + (data.content?.length ?: 0)
            )
            val displayCaption = this.resolveDisplayCaption(data, null)
            // A caption is shown with the error look only for terminal items, meaning user-aborted
            // ones or ones whose result is not successful.
            if (!displayCaption.isNullOrEmpty() && this.shouldKeepCaptionForTerminalState(data)) {
                this.setupRoundedBackground(holder)
                this.updateCaptionVisibility(holder, displayCaption)
                holder.lyricView.visibility = View.GONE
                holder.lyricContainer.visibility = View.GONE
                holder.divider.visibility = View.GONE
                holder.tvDurationOutside.visibility = View.GONE
                holder.musicPlayView.setLoadingStatus(
                    MusicPlayView.MusicLoadingStatus.ERROR
                )
                if (enableFooterAfterFirstCompleted) {
                    data.section?.renderer?.onRenderCompleted(data)
                }
                return
            }

            // For "music" and "streamMusic" types a still-unparsed card shows the timed loading
            // placeholder until content arrives in a later bind.
            if (this.shouldShowLoadingWhenContentUnparsed(data)) {
                this.setupRoundedBackground(holder)
                this.updateCaptionVisibility(holder, null)
                holder.lyricView.visibility = View.GONE
                holder.lyricContainer.visibility = View.GONE
                holder.divider.visibility = View.GONE
                holder.tvDurationOutside.visibility = View.GONE
                this.applyLoadingPlaceholderForCreativeMusic(
                    holder,
                    data,
                    enableFooterAfterFirstCompleted
                )
                return
            }

            if (enableFooterAfterFirstCompleted) {
                data.section?.renderer?.onRenderCompleted(data)
            }
            return
        }
        // The caption comes from the newly parsed content first and falls back to the content
        // stored on the item.
        this.updateCaptionVisibility(
            holder,
            this.resolveDisplayCaption(data, content)
        )
        // Runs after the caption is set, so a failed result shows its caption above the error
        // player.
        if (this.shouldForceErrorUiForMusicCard(data)) {
            this.setupRoundedBackground(holder)
            holder.lyricView.visibility = View.GONE
            holder.lyricContainer.visibility = View.GONE
            holder.divider.visibility = View.GONE
            holder.tvDurationOutside.visibility = View.GONE
            holder.musicPlayView.setLoadingStatus(
                MusicPlayView.MusicLoadingStatus.ERROR
            )
            if (enableFooterAfterFirstCompleted) {
                data.section?.renderer?.onRenderCompleted(data)
            }
            return
        }
        // These three steps must run before creativeMusicContent is replaced: the status is
        // derived from fileUrl, audioData and metadata, and a missing codec and cover are copied
        // from the previous content.
        this.applyClientStreamingMusicStatus(data, content)
        this.inheritStreamMusicFormatIfMissing(data, content)
        this.inheritStreamMusicCoverIfMissing(data, content)
        this.logger.info("setMusic contentDataObj.status=" + content.status)

        // The play id joins the scene name and file URL with an underscore; a scene named CHAT
        // with fileUrl song.mp3 gives CHAT_song.mp3. It keys the online player listener, prefetch
        // and state lookups.
        content.playId =
            this.component.componentContext.scene.name + "_" + content.fileUrl
        // Recorded so a later bind with the same fileUrl takes the reuse path in onBindViewHolder.
        holder.musicPlayUrl = content.fileUrl

        // Only the last query in the list reports completion here; for example a "music" item
        // reports on every bind, while a streamMusic item still in OUTPUTING does not.
        if (this.component.isLastQuery(data.queryId)) {
            this.logger.info("musicDelegate onBindViewHolder setMusic last queryId=" + data.queryId)
            // streamMusic notifies render completion only once it reaches a terminal status.
            val streamMusicFinishedAtNotify =
                (TextUtils.equals(
                    data.type, "streamMusic"
                ) && ("COMPLETED" == content.status || "FAILED" == content.status))
            if (!TextUtils.equals(
                    data.type, "streamMusic"
                ) || streamMusicFinishedAtNotify
            ) {
                this.component.notifyRenderComplete(data.queryId)
            }
        }

        // subtitles is read as a non-null String, so an empty string alone decides that lyric
        // views are hidden here.
        val lyric: String = content.subtitles
        if (lyric.length == 0) {
            holder.lyricView.visibility = View.GONE
            holder.lyricContainer.visibility = View.GONE
            holder.divider.visibility = View.GONE
        }

        this.setupRoundedBackground(holder)

        // Status chain: PROCESSING or LOADING returns after showing the placeholder; OUTPUTING
        // feeds the stream and then continues into the listener block below; FAILED returns after
        // showing the error.
        if (this.handleProcessing(holder, data, content, enableFooterAfterFirstCompleted)) {
            return
        }
        this.handleOutputing(holder, data, content)
        if (this.handleFailed(holder, data, content, enableFooterAfterFirstCompleted)) {
            return
        }

        // COMPLETED is matched exactly, OUTPUTING case-insensitively; both keep the content on the
        // item and register the online player listener.
        if ("COMPLETED" == content.status || OutputStatus.OUTPUTING.value.equals(
                content.status,
                ignoreCase = true
            )
        ) {
            data.creativeMusicContent = content
            // A streamed card that reaches COMPLETED marks its session completed and flags the
            // item. The active source becomes STREAM, except that with the fix flag on an existing
            // ONLINE source is kept.
            if ("COMPLETED" == content.status && data.isStreaming) {
                val streamId = data.streamSessionId
                logger.info("completed streamId: " + streamId)
                StreamMusicSessionManager.markCompleted(streamId)
                data.isStreamCompleted = true
                val state: PlayerState? = StreamMusicSessionManager.getPlayState(streamId)
                val running: Boolean =
                    StreamMusicSessionManager.isUnderlyingRunning(streamId)
                if (enableMusicLottieFix) {
                    if (data.activePlayerSource
                        != ChatListCreativeMusicItem.ActivePlayerSource.ONLINE
                    ) {
                        data.activePlayerSource =
                            ChatListCreativeMusicItem.ActivePlayerSource.STREAM
                    }
                } else {
                    data.activePlayerSource =
                        ChatListCreativeMusicItem.ActivePlayerSource.STREAM
                }
            }

            // The section whose id equals queryId is scanned for thinking-text items; the loop
            // does not break, so the last ThinkTextListItem's traceId is the one kept.
            val linkThinkTextTraceId =
                this.component.listContainer.getSectionById(data.queryId)
            if (linkThinkTextTraceId != null) {
                val items = linkThinkTextTraceId.items
                for (item in items) {
                    if (item is ThinkTextListItem) {
                        data.traceId = item.traceId
                    }
                }
            }
            this.logger.info("musicDelegate onBindViewHolder  delegate: " + holder)
            val setMusicListener =
                ChatListCreativeMusicPlayStateListener(this, holder, content, data)
            // A holder reused for a different play id first clears the old id's listener so that
            // card's player events stop driving this view.
            if (!TextUtils.isEmpty(holder.boundMusicPlayId)
                && holder.boundMusicPlayId != content.playId
            ) {
                MusicOnlineManager.getInstance()
                    .setPlayStateListener(holder.boundMusicPlayId, null)
            }
            MusicOnlineManager.getInstance()
                .updateListener(content.playId, setMusicListener)
            // Remembering the id lets onViewRecycled and the next bind clear exactly this
            // registration.
            holder.boundMusicPlayId = content.playId
            // Only completed non-streaming music is eligible for proactive prefetch.
            if ("COMPLETED" == content.status && !data.isStreaming && !TextUtils.isEmpty(
                    content.fileUrl
                )
            ) {
                // Prefetch runs only for a finished, non-streamed card with a file URL; streamed
                // audio comes from the stream session instead.
                logger.info("musicDelegate prepareMP3 for preload: playId=" + content.playId)
                MusicOnlineManager.getInstance()
                    .prepareMP3(content.playId, content.fileUrl)
            }
            // The view binding is posted to the UI handler, so it runs after the current bind
            // returns, with the listener created above passed along.
            UiHandler.post(CreativeMusicRunnable2(holder, content, data, this, setMusicListener))

        } else {
            // Reached when the status is none of the handled values, for example an unknown
            // string; the card is left as is and only completion is reported.
            this.logger.info("musicDelegate onBindViewHolder setMusic not complete")
            if (enableFooterAfterFirstCompleted) {
                data.section?.renderer?.onRenderCompleted(data)
            }
        }
    }

    /**
     * Binds recommended suggestions to the bottom recommendation container.
     */
    private fun bindRecommend(
        holder: ViewHolder, data: ChatListCreativeMusicItem,
        isStreaming: Boolean
    ) {
        // When no content is stored yet, the whole raw content is parsed here; this result is used
        // only for the suggestion list.
        var content = data.creativeMusicContent
        if (content == null) {
            content = JsonUtil.parseCreativeMusicContentMerged(data.content)
        }
        // 有fileUrl时才展示推荐词
        val hasMusicFile =
            content != null && content.fileUrl.isNotEmpty()
        // abort隐藏：abort事件已提前return，这里data.isUserAbort()为false由外部调用保证
        val spec = CreativeRecommendBinder.Spec(
            SPM_MUSIC_RECOMMEND_EXPOSE, SPM_MUSIC_RECOMMEND_CLICK, CreationType.TYPE_IMAGE_TO_MUSIC.type,
            { CreativeRecommendBinder.baseSpmParams(data, "creative_music") },
            { sug: String ->
                this.component.chatListCreativeManager?.sendCreativeRecommendMessage(data, sug)
            },
        )
        // Passing null for the list when fileUrl is empty means no suggestions are bound until the
        // music file exists.
        CreativeRecommendBinder.bind(
            holder.recommendContainer, if (hasMusicFile) content?.getSugList() else null,
            this.component.scene, spec
        )
    }

    /**
     * Keeps an existing session id; otherwise builds queryId_itemKey, preferring grpcItemId over
     * itemId. Example: queryId q1, empty grpcItemId, itemId 7 gives q1_7.
     */
    private fun getStreamId(data: ChatListCreativeMusicItem): String {
        return if (data.streamSessionId.isEmpty()) data.queryId + "_" + (if (data.grpcItemId
                .isEmpty()
        ) data.itemId else data.grpcItemId) else data.streamSessionId
    }

    private fun handleProcessing(
        holder: ViewHolder,
        data: ChatListCreativeMusicItem,
        content: CreativeMusicContent,
        enableFooterAfterFirstCompleted: Boolean
    ): Boolean {

        // PROCESSING must match exactly, while the LOADING value matches ignoring case.
        if ("PROCESSING" == content.status || OutputStatus.LOADING.value.equals(
                content.status,
                ignoreCase = true
            )
        ) {
            this.logger.info("musicDelegate onBindViewHolder setMusic PROCESSING history=" + data.history)
            this.applyLoadingPlaceholderForCreativeMusic(
                holder,
                data,
                enableFooterAfterFirstCompleted
            )
            return true
        }
        return false
    }

    /**
     * Precedence: the caption of the content just parsed, then the caption of the content stored
     * on the item, else null; empty captions are skipped at both steps.
     */
    private fun resolveDisplayCaption(
        data: ChatListCreativeMusicItem,
        content: CreativeMusicContent?
    ): String? {
        if (content != null && content.caption != null && content.caption!!.isNotEmpty()) {
            return content.caption
        }
        if (data.creativeMusicContent != null && data.creativeMusicContent!!.caption != null && data.creativeMusicContent!!.caption!!.isNotEmpty()) {
            return data.creativeMusicContent!!.caption
        }
        return null
    }

    /**
     * user_abort/failed两类中断态都要保留可读文案，避免“生成失败文案能看，UA不能看”。
     */
    private fun shouldKeepCaptionForTerminalState(data: ChatListCreativeMusicItem): Boolean {
        // shouldForceErrorUiForMusicCard already returns false for user abort, so the two
        // conditions never overlap.
        return data.isUserAbort || this.shouldForceErrorUiForMusicCard(data)
    }

    /**
     * Shows the error state when the content status is FAILED.
     */
    private fun handleFailed(
        holder: ViewHolder,
        data: ChatListCreativeMusicItem,
        contentDataObj: CreativeMusicContent,
        enableFooterAfterFirstCompleted: Boolean
    ): Boolean {
        // FAILED is matched exactly; the caller returns right after this, so no listener is
        // registered for a failed card.
        if ("FAILED" == contentDataObj.status) {
            this.logger.info("musicDelegate onBindViewHolder setMusic FAILED")
            holder.lyricView.visibility = View.GONE
            holder.lyricContainer.visibility = View.GONE
            holder.divider.visibility = View.GONE
            holder.musicPlayView.setLoadingStatus(
                MusicPlayView.MusicLoadingStatus.ERROR
            )
            // Perf reporting runs only for live, unfinished items: the render step ends, an empty
            // server_error step is recorded, and the record closes with code -11 and the file URL
            // as its message.
            if (!data.history && !data.isCompleted) {
                val params = PerfMonitorParamsHelper.getInstance().utMonitorParams!!
                params["resultMsg"] = contentDataObj.fileUrl
                params["resultCode"] = "-11"
                params["contentType"] = "creative_music"
                this.logger.info(
                    "getTextSendPerfMonitor costEndData data.getUniqueTag()：" + data.uniqueTag
                )
                PerfMonitorHelper.costStepEndData(data.uniqueTag, "render", null)
                PerfMonitorHelper.costStepStartData(data.uniqueTag, "server_error", null)
                PerfMonitorHelper.costStepEndData(data.uniqueTag, "server_error", null)
                PerfMonitorHelper.perfMonitorCostEnd(data.uniqueTag, params)
            }
            if (enableFooterAfterFirstCompleted) {
                data.section?.renderer?.onRenderCompleted(data)
            }
            return true
        }
        return false
    }

    /**
     * Runs for every status but acts only on OUTPUTING. It updates streaming fields on the item,
     * forwards audio to the stream session on the IO executor and wires the starving and state
     * listeners.
     */
    private fun handleOutputing(
        holder: ViewHolder,
        data: ChatListCreativeMusicItem,
        content: CreativeMusicContent
    ) {
        if (OutputStatus.OUTPUTING.value.equals(content.status, ignoreCase = true)) {
            this.logger.info("musicDelegate onBindViewHolder setMusic OUTPUTING")
            // Recomputed from the type, so an OUTPUTING item of another type is treated as
            // non-streaming from here on.
            data.isStreaming =
                TextUtils.equals(data.type, "streamMusic")
            data.streamSessionId = this.getStreamId(data)
            data.creativeMusicContent = content

            // Reads the chunk sequence index from audioMetadata.
            this.applyStreamMusicAudioMetadata(content)
            // A metadata-only frame, one with metadata but no audio data, schedules a
            // MusicStreamTask with the session id and the meta built from this content.
            if (data.isStreaming && content.audioData.isNullOrEmpty() && !content.audioMetadata.isNullOrEmpty()) {
                val sessionId = data.streamSessionId
                val meta = this.buildStreamMetaForStream(content)
                ServiceLoader.findGlobalService(TaskExecutor::class).with(
                    TaskType.IO
                ).execute(MusicStreamTask(sessionId, meta))
            }

            if (data.isStreaming) {
                val fullContent = data.content ?: ""
                val lastParsedLen = data.lastAudioParsedLength
                // Only new characters are scanned for chunks. First pass (last length 0): whole
                // content; last 1200, now 1500: the 300 chars from index 1200; no growth: empty
                // string, so no chunks.
                val incrementalContent: String = if (lastParsedLen == 0) {
                    fullContent
                } else if (fullContent.length > lastParsedLen) {
                    // 只取新收到的增量部分
                    fullContent.substring(lastParsedLen)
                } else {
                    // 当前帧没有新增内容，跳过解析
                    ""
                }
                // Stored on every pass, so if the content ever shrinks, later growth is measured
                // from the smaller length.
                data.lastAudioParsedLength = fullContent.length

                // 从增量（或首次全量）内容中一次性解析出所有音频块
                val audioChunkList: List<CreativeMusicContent> =
                    JsonUtil.extractAllAudioChunks(incrementalContent)

                // All chunks from this pass go into one ChatListMusicListTask with the same
                // session id and meta, instead of one task per chunk.
                if (audioChunkList.isNotEmpty()) {
                    val sessionId2 = data.streamSessionId
                    val meta2 = this.buildStreamMetaForStream(content)
                    ServiceLoader.findGlobalService(
                        TaskExecutor::class
                    ).with(TaskType.IO)
                        .execute(ChatListMusicListTask(audioChunkList, sessionId2, meta2))
                }

            }

            // Listeners are bound when a session id exists and the item is streaming or the
            // session has already received data; otherwise any old binding on the holder is
            // removed.
            if (!TextUtils.isEmpty(data.streamSessionId) && (data.isStreaming || StreamMusicSessionManager.hasEverReceivedData(
                    data.streamSessionId
                ))
            ) {
                this.bindStreamStarvingListener(holder, data)
                this.updateStreamLoadingUi(holder, data)
            } else {
                this.unbindStreamStarvingListenerIfNeed(holder)
            }
        }
    }

    private fun updateCaptionVisibility(
        holder: ViewHolder,
        caption: String?
    ) {
        // TextUtils.isEmpty treats null and empty alike, so both hide the caption.
        if (!TextUtils.isEmpty(caption)) {
            holder.tvCaption.text = caption
            holder.tvCaption.visibility = View.VISIBLE
        } else {
            holder.tvCaption.visibility = View.GONE
        }
    }

    /**
     * Applies only to streamMusic. Cover fallback order: the content's own thumb, then the
     * previous content's thumb, then the item's imagePublicUrl; for example, a chunk with no thumb
     * keeps the cover of the earlier chunk.
     */
    private fun inheritStreamMusicCoverIfMissing(
        data: ChatListCreativeMusicItem,
        content: CreativeMusicContent
    ) {
        if (!TextUtils.equals(
                data.type,
                "streamMusic"
            )
        ) {
            return
        }
        if (content.thumbImageUrl.isNotEmpty()) {
            return
        }
        val previousCover: String? =
            if (data.creativeMusicContent != null) data.creativeMusicContent!!.thumbImageUrl else null
        if (!previousCover.isNullOrEmpty()) {
            content.thumbImageUrl = previousCover
            return
        }
        // Last fallback: use the item's image public url.
        if (data.imagePublicUrl.isNotEmpty()) {
            content.thumbImageUrl = data.imagePublicUrl
        }
    }

    /**
     * Keeps the codec stable across streamMusic frames that omit it, so buildStreamMetaForStream
     * keeps detecting PCM the same way.
     */
    private fun inheritStreamMusicFormatIfMissing(
        data: ChatListCreativeMusicItem,
        content: CreativeMusicContent
    ) {
        if (!TextUtils.equals(
                data.type,
                "streamMusic"
            )
        ) {
            return
        }

        if (content.audioCodecFormat.isNotEmpty()) {
            return
        }
        val previousAudioCodecFormat: String? =
            if (data.creativeMusicContent != null) data.creativeMusicContent!!.audioCodecFormat else null
        if (!previousAudioCodecFormat.isNullOrEmpty()) {
            content.audioCodecFormat = previousAudioCodecFormat
        }
    }

    /**
     * Checks run in order: abort, result 200 and business error all mean not failed. Otherwise it
     * is failed only when no more data is expected and there is no file URL, audio data or valid
     * metadata.
     */
    private fun isStreamMusicMessageFailed(
        data: ChatListCreativeMusicItem, content: CreativeMusicContent
    ): Boolean {
        if (data.isUserAbort) {
            this.logger.info("isStreamMusicMessageFailed false isUserAbort")
            // User aborted; do not treat as server failure.
            return false
        }
        if (data.resultCode == 200) {
            return false
        }

        // Business errors are not treated as technical failures.
        if (data.isBizError()) {
            this.logger.info("isStreamMusicMessageFailed false isBizError")
            return false
        }

        // Example: hasNext false, blank fileUrl, no audioData and metadata of {} counts as failed;
        // the same frame with hasNext true does not.
        if (!data.hasNext && this.resolveEffectiveStreamMusicFileUrl(content).isEmpty() && content.audioData.isNullOrEmpty() && !this.isValidStreamMusicAudioMetadataJson(
                content.audioMetadata
            )
        ) {
            this.logger.info("isStreamMusicMessageFailed true, content: $content")
            return true
        }
        return false
    }

    /** True if metadata is non-blank JSON that parses to a non-empty object. */
    private fun isValidStreamMusicAudioMetadataJson(metadata: String): Boolean {
        val trimmed = metadata.trim()
        if (trimmed.isEmpty()) {
            return false
        }
        try {
            // A null parse result or a parse exception counts as invalid, and so does the empty
            // object {}, because obj.isEmpty() is checked.
            val obj = JSON.parseObject(trimmed) ?: return false
            return !obj.isEmpty()
        } catch (e: Exception) {
            this.logger.error("isValidStreamMusicAudioMetadataJson parse failed", e)
            return false
        }
    }

    /**
     * Trimmed fileUrl of the content.
     */
    private fun resolveEffectiveStreamMusicFileUrl(content: CreativeMusicContent): String {
        // Trimming means a whitespace-only URL counts as missing in both the failure check and the
        // COMPLETED check.
        return content.fileUrl.trim()
    }

    /**
     * Overwrites the server status for streamMusic items only. Order: failed gives FAILED; a file
     * URL gives COMPLETED; audio data or valid metadata gives OUTPUTING; a known stream gives
     * OUTPUTING; otherwise PROCESSING.
     */
    private fun applyClientStreamingMusicStatus(
        data: ChatListCreativeMusicItem,
        content: CreativeMusicContent
    ) {
        if (!TextUtils.equals(
                data.type,
                "streamMusic"
            )
        ) {

            this.logger.info("applyClientStreamingMusicStatus not streamMusic")
            return
        }

        if (this.isStreamMusicMessageFailed(data, content)) {
            this.logger.info("applyClientStreamingMusicStatus status FAILED")
            content.status = "FAILED"
            return
        }

        if (this.resolveEffectiveStreamMusicFileUrl(content).isNotEmpty()) {
            content.status = "COMPLETED"
            this.logger.info("applyClientStreamingMusicStatus status COMPLETED")
            return
        }

        if (!content.audioData.isNullOrEmpty() || this.isValidStreamMusicAudioMetadataJson(content.audioMetadata)) {
            content.status = OutputStatus.OUTPUTING.value
            this.logger.info("applyClientStreamingMusicStatus status OUTPUTING")
            return
        }

        var sessionId = data.streamSessionId
        if (sessionId.isEmpty()) {
            sessionId = this.getStreamId(data)
        }
        // fileUrl/audioData/audioMetadata for this callback all blank: decide OUTPUTING vs PROCESSING.
        if (sessionId.isNotEmpty() && (data.isStreaming || StreamMusicSessionManager.hasEverReceivedData(
                sessionId
            ))
        ) {
            data.streamSessionId = sessionId
            content.status = OutputStatus.OUTPUTING.value
            this.logger.info("applyClientStreamingMusicStatus keep OUTPUTING by stream state, sid=" + sessionId)
            return
        }

        this.logger.info("applyClientStreamingMusicStatus status PROCESSING")
        content.status = "PROCESSING"
    }

    /**
     * An empty content yields the streamMusic placeholder, or null for other types. When stored
     * content exists and the text has grown past the last parsed length, only the tail is parsed
     * and merged; otherwise the whole text is parsed.
     */
    private fun parseCreativeMusicContentIncremental(data: ChatListCreativeMusicItem): CreativeMusicContent? {
        val fullContent = data.content
        if (fullContent.isNullOrEmpty()) {
            return this.buildStreamMusicPlaceholderContent(data)
        }

        val existingContent = data.creativeMusicContent
        val lastParsedLen = data.lastParsedContentLength

        // 如果已有历史content且有新增内容，只解析新增部分
        if (existingContent != null && lastParsedLen > 0 && fullContent.length > lastParsedLen) {
            val newContentPart = fullContent.substring(lastParsedLen)
            val parsedPart: CreativeMusicContent? =
                JsonUtil.parseCreativeMusicContentMerged(newContentPart)
            // The length advances even when the tail fails to parse, so those characters are not
            // parsed again and the stored content is returned unchanged.
            data.lastParsedContentLength = fullContent.length
            if (parsedPart != null) {
                return JsonUtil.mergeCreativeMusicContent(existingContent, parsedPart)
            }
            // 新增部分解析失败，使用已存在的content
            return existingContent
        }

        // 首次解析或完整解析
        val parsed: CreativeMusicContent? = JsonUtil.parseCreativeMusicContentMerged(fullContent)
        // The length is recorded only after a successful full parse, so the incremental branch is
        // never used before one has happened.
        if (parsed != null) {
            data.lastParsedContentLength = fullContent.length
            return parsed
        }

        return this.buildStreamMusicPlaceholderContent(data)
    }

    /**
     * Returns null for other types. For streamMusic it returns stored content that is already
     * terminal or has a file URL; otherwise it marks the item streaming, ensures a session id and
     * sets the stored or a new content object to PROCESSING.
     */
    private fun buildStreamMusicPlaceholderContent(data: ChatListCreativeMusicItem): CreativeMusicContent? {
        if (!TextUtils.equals(
                data.type,
                "streamMusic"
            )
        ) {
            return null
        }

        val existedContent = data.creativeMusicContent
        if (existedContent != null
            && ("COMPLETED" == existedContent.status || "FAILED" == existedContent.status || !existedContent.fileUrl.isNullOrEmpty())
        ) {
            return existedContent
        }

        data.isStreaming = true
        if (data.streamSessionId.isEmpty()) {
            data.streamSessionId = this.getStreamId(data)
        }

        // The stored object is reused and its status overwritten, so the item keeps its earlier
        // fields such as cover and codec.
        val placeholder = data.creativeMusicContent ?: CreativeMusicContent()
        placeholder.status = "PROCESSING"
        data.creativeMusicContent = placeholder
        return placeholder
    }

    /**
     * Reads the chunk's sequence number only when both metadata and audio data are present; an
     * absent or negative "index" leaves seq unchanged, and parse errors are logged.
     */
    private fun applyStreamMusicAudioMetadata(content: CreativeMusicContent) {
        // audioMetadata carries sequence info for streaming audio.
        if (content.audioMetadata.isNullOrEmpty() || content.audioData.isNullOrEmpty()) {
            return
        }
        try {
            val json = JSON.parseObject(content.audioMetadata)
            if (json != null) {
                if (json.containsKey("index")) {
                    val seq = json.getIntValue("index")
                    if (seq >= 0) {
                        content.seq = seq.toLong()
                    }
                }
                this.logger.info("applyStreamMusicAudioMetadata seq=" + content.seq)
            }
        } catch (e: Throwable) {
            this.logger.error("applyStreamMusicAudioMetadata parse failed", e)
        }
    }

    /**
     * PCM is detected by substring, ignoring case: PCM16 gives true, mp3 gives false, and an empty
     * codec gives false. Sample rate and channel count are copied as they are.
     */
    private fun buildStreamMetaForStream(content: CreativeMusicContent): StreamMusicSessionManager.StreamMeta {
        // 若 codec 包含 pcm（忽略大小写），则按 pcm 处理。
        val codec = content.audioCodecFormat
        val isPcm = codec.contains("pcm", ignoreCase = true)

        this.logger.info("buildStreamMetaForStream isPcm=$isPcm, content.audioCodecFormat=$codec")
        return StreamMusicSessionManager.StreamMeta(
            isPcm, content.sampleRate, content.channels
        )
    }


    /**
     * Only DefaultSection sections are inspected; true when any item in the section is a
     * UserImageItem, which changes the streaming loading duration.
     */
    private fun hasImageItem(data: ChatListCreativeMusicItem): Boolean {
        val lui = data.section
        if (lui is DefaultSection) {
            val items = lui.items
            if (items.isEmpty())
                return false
            for (item in items) {
                if (item is UserImageItem)
                    return true
            }
        }
        return false
    }

    /**
     * Card info is ready once the title and the cover are present.
     */
    private fun isStreamMusicCardInfoReady(contentDataObj: CreativeMusicContent): Boolean {
        // Both the title and the cover must be non-empty before a streamMusic card shows its
        // lyric.
        return !contentDataObj.title.isNullOrEmpty() && !contentDataObj.thumbImageUrl.isNullOrEmpty()
    }

    /**
     * Returns true only when the lyric was handed to setLyric. The lyric is withheld while the
     * player view is LOADING, and for streamMusic until title and cover exist; playCreativeMusic
     * uses the result.
     */
    private fun renderLyricIfCardReady(
        holder: ViewHolder,
        contentDataObj: CreativeMusicContent, data: ChatListCreativeMusicItem
    ): Boolean {
        if (holder.musicPlayView.loadingStatus == MusicPlayView.MusicLoadingStatus.LOADING) {
            // If loading has not finished, lyric cannot be rendered yet.
            holder.lyricView.visibility = View.GONE
            holder.lyricContainer.visibility = View.GONE
            holder.divider.visibility = View.GONE
            return false
        }
        if (TextUtils.equals(
                data.type,
                "streamMusic"
            )
            && !this.isStreamMusicCardInfoReady(contentDataObj)
        ) {
            holder.lyricView.visibility = View.GONE
            holder.lyricContainer.visibility = View.GONE
            holder.divider.visibility = View.GONE
            return false
        }

        this.setLyric(holder, contentDataObj, data)
        return true
    }

    private fun setLyric(
        holder: ViewHolder,
        data: CreativeMusicContent, mapData: ChatListCreativeMusicItem
    ) {
        // An empty subtitles string hides the lyric block and, when the footer config is on,
        // reports completion, since no lyric animation will do so.
        val enableFooterAfterFirstCompleted = ConfigHelper.getCreativeMusicFinishShowFooter()
        val subtitles = data.subtitles
        if (subtitles.isEmpty()) {
            holder.lyricView.visibility = View.GONE
            holder.lyricContainer.visibility = View.GONE
            holder.divider.visibility = View.GONE
            if (enableFooterAfterFirstCompleted) {
                mapData.section?.renderer?.onRenderCompleted(mapData)
            }
            return
        }

        holder.lyricView.visibility = View.VISIBLE
        holder.lyricContainer.visibility = View.VISIBLE
        holder.divider.visibility = View.VISIBLE
        // Lyric uses the plain-text path, not the markdown parser.
        holder.lyricView.setPlainTextMode(true)
        holder.lyricView.setStreamWordDuration(LYRIC_STREAM_WORD_DURATION)
        holder.lyricView.mStreamViewProxy.getmFadeMaskManager().initFadeMaskView()
        holder.lyricView.setFadeMaskViewColor(ColorToken.COLOR_BG_DIALOG.color)
        holder.lyricView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
        // Extra line spacing is the line height minus the text size: 30 - 18 = 12, converted by
        // dp2px, with a multiplier of 1.0.
        holder.lyricView.setLineSpacing(dp2px(LYRIC_LINE_HEIGHT_DP - LYRIC_TEXT_SIZE_SP), 1.0f)
        holder.lyricView.setTextSize(LYRIC_TEXT_SIZE_SP)

        // Skip re-rendering if lyric text has not changed since the last bind.
        val showLyric: String = subtitles
        // Styling above is applied on every call, but the text itself is only set again when it
        // differs from what is shown.
        if (this.shouldSkipLyricRender(holder, showLyric)) return

        // History items and COMPLETED content get the full lyric at once; anything else is
        // revealed with the streaming animation.
        if (mapData.history || "COMPLETED" == data.status) {
            this.renderLyricWithoutAnimation(
                holder, mapData,
                showLyric, enableFooterAfterFirstCompleted
            )
        } else {
            this.renderStreamingLyric(holder, mapData, showLyric, enableFooterAfterFirstCompleted)
        }
        holder.lyricView.setTextIsSelectable(true)
    }

    /**
     * Compares the displayed text with the trimmed new lyric; an empty lyric never skips. The
     * early return would bypass the selectable call at the end of setLyric, so it is set here as
     * well.
     */
    private fun shouldSkipLyricRender(holder: ViewHolder, showLyric: String): Boolean {
        val renderedLyric: String =
            holder.lyricView.getText()?.toString() ?: ""
        val trimmedLyric = showLyric.trim()
        if (renderedLyric == trimmedLyric && trimmedLyric.isNotEmpty()) {
            holder.lyricView.setTextIsSelectable(true)
            return true
        }
        return false
    }

    /**
     * Render lyric statically for history items or completed content.
     */
    private fun renderLyricWithoutAnimation(
        holder: ViewHolder, mapData: ChatListCreativeMusicItem,
        showLyric: String, enableFooterAfterFirstCompleted: Boolean
    ) {
        // The text goes in at once, completion is reported when the footer config is on, and the
        // fade mask is hidden because no animation follows.
        holder.lyricView.setMarkdownTextWithoutAnimation(showLyric, mapData.queryId)
        if (enableFooterAfterFirstCompleted) {
            mapData.section?.renderer?.onRenderCompleted(mapData)
        }
        // history消息直接设置完文本，隐藏遮罩
        holder.lyricView.hideFadeMask()
    }

    /**
     * Render lyric with streaming animation for in-progress items.
     */
    private fun renderStreamingLyric(
        holder: ViewHolder, mapData: ChatListCreativeMusicItem,
        showLyric: String, enableFooterAfterFirstCompleted: Boolean
    ) {
        // With the footer config off, the text is updated without animation and no listener is
        // added; with it on, the fade mask is shown, the text animates, and a
        // StreamingLyricListener is added for this item.
        if (!enableFooterAfterFirstCompleted) {
            // Update streaming text content without animation.
            holder.lyricView.updateStreamText(showLyric, mapData.queryId, false)
            return
        }

        holder.lyricView.showFadeMask()
        holder.lyricView.updateStreamText(showLyric, mapData.queryId, true)
        val lyricText = showLyric
        holder.lyricView.addTextAnimationListener(
            StreamingLyricListener(this, mapData, holder, lyricText)
        )

    }

    /**
     * No-op when the holder has no bound stream; otherwise both stream listeners are cleared and
     * the holder is marked unbound.
     */
    private fun unbindStreamStarvingListenerIfNeed(holder: ViewHolder) {
        val streamId = holder.boundStreamId
        if (streamId.isEmpty()) {
            return
        }
        StreamMusicSessionManager.setOnStarvingChangedListener(streamId, null)
        StreamMusicSessionManager.setOnStateChangedListener(streamId, null)
        holder.boundStreamId = ""
    }

    /**
     * Idempotent for the same stream id. Moving to a new id first clears the old id's listeners,
     * then registers starving and state listeners that capture this holder and item.
     */
    private fun bindStreamStarvingListener(
        holder: ViewHolder, data: ChatListCreativeMusicItem
    ) {
        val streamId = data.streamSessionId
        if (streamId.isEmpty()) {
            return
        }
        if (holder.boundStreamId == streamId) {
            return
        }
        if (!holder.boundStreamId.isEmpty() && holder.boundStreamId != streamId) {
            StreamMusicSessionManager.setOnStarvingChangedListener(
                holder.boundStreamId, null
            )
            StreamMusicSessionManager.setOnStateChangedListener(
                holder.boundStreamId, null
            )
        }
        holder.boundStreamId = streamId
        // fn1 casts each callbacks4 object to a Kotlin function type; the object must implement
        // Function1 or the cast fails when it is made.
        StreamMusicSessionManager.setOnStarvingChangedListener(streamId, fn1(MusicBooleanFunction(this, streamId, holder, data)))
        StreamMusicSessionManager.setOnStateChangedListener(streamId, fn1(CreativeMusicPlayerCallback(this, streamId, data, holder)))
    }

    /**
     * Before the session has any data the card shows LOADING; once data has arrived it shows
     * SUCCESS. The buffering indicator is cleared in both cases.
     */
    private fun updateStreamLoadingUi(
        holder: ViewHolder, data: ChatListCreativeMusicItem
    ) {
        val streamId = data.streamSessionId
        if (streamId.isEmpty()) {
            return
        }
        if (!StreamMusicSessionManager.hasEverReceivedData(streamId)) {
            holder.musicPlayView.showBuffering(false)
            holder.musicPlayView.setLoadingStatus(
                MusicPlayView.MusicLoadingStatus.LOADING
            )
            return
        }
        holder.musicPlayView.showBuffering(false)
        holder.musicPlayView.setLoadingStatus(
            MusicPlayView.MusicLoadingStatus.SUCCESS
        )
    }

    /**
     * Live items hide the duration unless the content is COMPLETED and no more data is expected.
     * History items skip that check, so they show any non-empty duration.
     */
    private fun updateDurationOutside(holder: ViewHolder, data: ChatListCreativeMusicItem) {
        val content = data.creativeMusicContent
        val duration: String? = content?.duration

        // 非完成态不展示时长。
        if (!data.history && (!data.isCompleted || data.hasNext)) {
            if (data.creativeMusicContent?.status != "COMPLETED" || data.hasNext) {
                holder.tvDurationOutside.visibility = View.GONE
                return
            }
        }
        if (duration.isNullOrEmpty()) {
            holder.tvDurationOutside.visibility = View.GONE
            return
        }

        holder.tvDurationOutside.text = "时长：" + duration.formatSecondsString()
        holder.tvDurationOutside.visibility = View.VISIBLE
    }

    /**
     * Any item whose result is not success gets the error UI, except user-aborted ones.
     */
    private fun shouldForceErrorUiForMusicCard(data: ChatListCreativeMusicItem): Boolean {
        if (data.isUserAbort) {
            // User abort should keep existing interruption handling, not unified error UI.
            return false
        }
        return !data.isResultSuccess
    }

    /**
     * 音乐内容解析前，creativeMusicContent可能为空，此时展示 loading。
     */
    private fun shouldShowLoadingWhenContentUnparsed(data: ChatListCreativeMusicItem): Boolean {
        // Only these two types wait with a loading placeholder; other types with unparsed content
        // show nothing.
        return (TextUtils.equals(
            data.type, "streamMusic"
        )
                || TextUtils.equals(
            data.type, "music"
        ))
    }

    private fun applyLoadingPlaceholderForCreativeMusic(
        holder: ViewHolder,
        data: ChatListCreativeMusicItem,
        enableFooterAfterFirstCompleted: Boolean
    ) {
        holder.lyricView.visibility = View.GONE
        holder.lyricContainer.visibility = View.GONE
        holder.divider.visibility = View.GONE
        // Zero means not yet computed; the duration is chosen once from config, a streaming
        // duration that depends on an image being present or the card loading time, and cached on
        // the item so rebinds keep the same timeline.
        if (0 == data.totalProcessTime) {
            val hasImage = this.hasImageItem(data)
            data.totalProcessTime =
                (if (TextUtils.equals(
                        data.type,
                        "streamMusic"
                    )
                ) ConfigHelper.getStreamingMusicDuring(hasImage) else ConfigHelper.getMusicCardLoadingTime())
        }
        // The stored start time is passed with the cached total so the loading progress continues
        // from where it was rather than restarting on each bind.
        val startTime = data.processStartTime.toInt()
        holder.musicPlayView.setLoadingStatus(
            MusicPlayView.MusicLoadingStatus.LOADING,
            startTime,
            data.totalProcessTime
        )
        // History items skip both the render perf step and the completion report.
        if (!data.history) {
            PerfMonitorHelper.costStepStartData(data.uniqueTag, "render", null)
            if (enableFooterAfterFirstCompleted) {
                data.section?.renderer?.onRenderCompleted(data)
            }
        }
    }

    /**
     * Sets the loading status from the item's progress, refreshes the duration, then restores the
     * play button from the stream session if one applies, otherwise from the online player.
     */
    private fun updateMusicView(holder: ViewHolder, data: ChatListCreativeMusicItem) {
        this.logger.info("musicDelegate history=" + data.history + " isCompleted=" + data.isCompleted)
        if (data.history || data.isCompleted) {
            holder.musicPlayView.setLoadingStatus(
                MusicPlayView.MusicLoadingStatus.SUCCESS
            )
        } else {
            // A finished stream shows SUCCESS; a stream still OUTPUTING defers to the session's
            // data state; anything else plays the LOADING_TO_SUCCESS transition.
            if (data.isStreaming && data.isStreamCompleted) {
                holder.musicPlayView.setLoadingStatus(
                    MusicPlayView.MusicLoadingStatus.SUCCESS
                )
            } else if (data.isStreaming && OutputStatus.OUTPUTING.value.equals(
                    data.creativeMusicContent?.status,
                    ignoreCase = true
                )
            ) {
                updateStreamLoadingUi(holder, data)
            } else {
                holder.musicPlayView.setLoadingStatus(
                    MusicPlayView.MusicLoadingStatus.LOADING_TO_SUCCESS
                )
            }
        }
        this.updateDurationOutside(holder, data)
        val sessionId: String = data.streamSessionId
        // The stream session drives the button when a session id exists and the item streams,
        // STREAM is the active source, the session is running, or the session is paused.
        if (!TextUtils.isEmpty(sessionId)
            && (data.isStreaming || data.activePlayerSource === ChatListCreativeMusicItem.ActivePlayerSource.STREAM
                    || StreamMusicSessionManager.isUnderlyingRunning(sessionId)
                    || (StreamMusicSessionManager.getPlayState(sessionId) === PlayerState.PAUSED))
        ) {
            // Restore the view from the current StreamMusicSessionManager state.
            val playState: PlayerState? = StreamMusicSessionManager.getPlayState(sessionId)
            val isRealRunning: Boolean =
                StreamMusicSessionManager.isUnderlyingRunning(sessionId)
            this.logger.info("init StreamMusicSessionManager getPlayState=" + playState + ", isRealRunning=" + isRealRunning + ", streamSessionId=" + sessionId)
            // When the session is not running, the view is changed only if it is not already
            // showing playing: PAUSED gives pause, and any other state gives stop.
            if (isRealRunning) {
                holder.musicPlayView.playMusic()
            } else {
                if (!holder.musicPlayView.playingStatus) {
                    if (playState === PlayerState.PAUSED) {
                        holder.musicPlayView.pauseMusic()
                    } else {
                        holder.musicPlayView.stopMusic()
                    }
                }
            }
            return
        }
        // A null state from the online manager falls through to stopMusic.
        if (data.creativeMusicContent != null) {
            val state: PlayerState? =
                MusicOnlineManager.getInstance()
                    .getPlayState(
                        data.creativeMusicContent!!.playId
                    )
            this.logger.info("LP_MusicOnlineManager getPlayState=" + state + ", contentDataObj.playId=" + data.creativeMusicContent?.playId + ", title=" + data.creativeMusicContent?.title)
            if (state === PlayerState.PLAYING) {
                holder.musicPlayView.playMusic()
            } else if (state === PlayerState.PAUSED) {
                holder.musicPlayView.pauseMusic()
            } else {
                holder.musicPlayView.stopMusic()
            }
        }
    }

    /**
     * A fresh rounded drawable in the dialog background color with 16dp corners is created on
     * every call.
     */
    private fun setupRoundedBackground(holder: ViewHolder) {
        val drawable = GradientDrawable()
        drawable.setColor(ColorToken.COLOR_BG_DIALOG.color)
        drawable.cornerRadius = dp2px(CORNER_RADIUS_DP).toFloat()
        holder.backgroundContainer.background = drawable

    }

    /**
     * JvmStatic handlers callable from Java; the ones taking the delegate use with(delegate) to
     * reach its private members.
     */
    companion object {
        // ---- The stream listeners the callbacks4 pieces run (Java), under the names they call ----

        @JvmStatic
        fun handleResult(delegate: ChatListCreativeMusicDelegate, streamId: String, holder: ViewHolder, data: ChatListCreativeMusicItem, starving: Boolean): Any {
            // Starving posts ChatListCreativeMusicTask2 to the UI thread. Recovery clears the
            // buffering indicator only if holder and item still match the stream, the item still
            // streams, and ONLINE is not the active source under the fix flag.
            with(delegate) {
                logger.info("StreamMusicSessionManager setOnStarvingChangedListener isStarving=" + starving + ", streamId=" + streamId)
                if (starving) {
                    UiHandler.post(ChatListCreativeMusicTask2(holder, streamId, data, delegate))
                } else {
                    UiHandler.post {
                        // Skip while the online player is the active source.
                        if (holder.boundStreamId == streamId
                            && data.streamSessionId == streamId
                            && data.isStreaming
                            && !(enableMusicLottieFix
                                    && data.activePlayerSource == ChatListCreativeMusicItem.ActivePlayerSource.ONLINE)
                        ) {
                            holder.musicPlayView.showBuffering(false)
                        }
                    }
                }
            }
            // The declared return type is Any, so Unit is returned as the value.
            return Unit
        }

        /**
         * Shows SUCCESS with the buffering indicator on, but only while holder and item still
         * point at this stream, the item streams, and the session is starving at the moment of the
         * call.
         */
        @JvmStatic
        fun bindItemToHolder(holder: ViewHolder, streamId: String, data: ChatListCreativeMusicItem, delegate: ChatListCreativeMusicDelegate) {
            if (holder.boundStreamId == streamId
                && data.streamSessionId == streamId
                && data.isStreaming
                && StreamMusicSessionManager.isStarving(streamId)
            ) {
                holder.musicPlayView.setLoadingStatus(
                    MusicPlayView.MusicLoadingStatus.SUCCESS
                )
                holder.musicPlayView.showBuffering(true)
            }
        }

        /**
         * Logs the new state, including the active source when the fix flag is on, and posts
         * ChatListCreativeMusicTask to the UI handler with the state.
         */
        @JvmStatic
        fun handlePlayerState(delegate: ChatListCreativeMusicDelegate, streamId: String, data: ChatListCreativeMusicItem, holder: ViewHolder, state: PlayerState): Any {
            with(delegate) {
                if (enableMusicLottieFix) {
                    logger.info(
                        "StreamMusicSessionManager setOnStateChangedListener state=" + state + ", streamId=" + streamId
                                + ", dataStreamSession:" + data.streamSessionId + ", viewHolder.boundStreamId=" + holder.boundStreamId
                                + ", activePlayerSource=" + data.activePlayerSource
                    )
                } else {
                    logger.info(
                        "StreamMusicSessionManager setOnStateChangedListener state=" + state + ", streamId=" + streamId
                                + ", dataStreamSession:" + data.streamSessionId + ", viewHolder.boundStreamId=" + holder.boundStreamId
                    )
                }
                UiHandler.post(ChatListCreativeMusicTask(holder, streamId, data, delegate, state))
            }
            return Unit
        }

        /**
         * The state is applied only if holder and item still match the stream and, under the fix
         * flag, ONLINE is not the active source. Finished, stopped, idle and error all map to
         * stop; other states are ignored.
         */
        @JvmStatic
        fun applyPlayerState(holder: ViewHolder, streamId: String, data: ChatListCreativeMusicItem, delegate: ChatListCreativeMusicDelegate, state: PlayerState): Unit = with(delegate) {
            // While the online player is the active source, stream states are ignored.
            if (holder.boundStreamId == streamId
                && data.streamSessionId == streamId
                && (!enableMusicLottieFix
                        || data.activePlayerSource != ChatListCreativeMusicItem.ActivePlayerSource.ONLINE)
            ) {
                when (state) {
                    PlayerState.PLAYING -> holder.musicPlayView.playMusic()
                    PlayerState.PAUSED -> holder.musicPlayView.pauseMusic()
                    PlayerState.PLAY_COMPLETE, PlayerState.STOPPED, PlayerState.IDLE, PlayerState.ERROR -> holder.musicPlayView.stopMusic()
                    else -> {}
                }
            }
        }

        /** The bound card's display config, view and lyric, on the UI thread. */
        @JvmStatic
        fun bindMusic(holder: ViewHolder, content: CreativeMusicContent, data: ChatListCreativeMusicItem, delegate: ChatListCreativeMusicDelegate, setMusicListener: ChatListCreativeMusicPlayStateListener) {
            // Configures the player view in streaming mode when the item streams, with the live
            // flag set only while the stream is not complete, then restores the play button via
            // updateMusicView.
            with(delegate) {
                holder.musicPlayView.setDisplayConfig(
                    content,
                    ChatListCreativeMusicPlayListener(delegate, content, data, holder, setMusicListener),
                    data.isStreaming,
                    data.isStreaming && !data.isStreamCompleted
                )
                updateMusicView(holder, data)
                // Live unfinished items post a CreativeMusicRunnable 400 ms later instead of
                // rendering the lyric now; history or completed items render the lyric
                // immediately.
                if (!data.history && !data.isCompleted) {
                    UiHandler.postDelayed(CreativeMusicRunnable(delegate, holder, content, data), 400L)
                } else {
                    renderLyricIfCardReady(holder, content, data)
                }
                // Success perf reporting runs only for live items already completed, ending the
                // render step with code 200.
                if (!data.history && data.isCompleted) {
                    val params = PerfMonitorParamsHelper.getInstance().utMonitorParams!!
                    params["resultMsg"] = "success"
                    params["resultCode"] = "200"
                    params["contentType"] = "creative_music"
                    logger.info(
                        "getTextSendPerfMonitor costEndData data.getUniqueTag()：" + data.uniqueTag
                    )
                    PerfMonitorHelper.costStepEndData(data.uniqueTag, "render", params)
                    PerfMonitorHelper.perfMonitorCostEnd(data.uniqueTag, params)
                }
            }
        }

        /**
         * The item is marked completed only when the lyric was actually rendered, so a card still
         * loading or missing title or cover stays incomplete.
         */
        @JvmStatic
        fun playCreativeMusic(delegate: ChatListCreativeMusicDelegate, holder: ViewHolder, content: CreativeMusicContent, data: ChatListCreativeMusicItem) {
            with(delegate) {
                if (renderLyricIfCardReady(holder, content, data)) {
                    data.isCompleted = true
                }
            }
        }

        /**
         * Passes the meta for the session straight to StreamMusicSessionManager.
         */
        @JvmStatic
        fun onStreamMeta(sessionId: String, meta: StreamMusicSessionManager.StreamMeta) {
            StreamMusicSessionManager.setStreamMeta(sessionId, meta)
        }

        /**
         * Chunks are appended in list order, each with its own base64 audio data and seq and the
         * same shared meta.
         */
        @JvmStatic
        fun onStreamMetaWithList(audioChunkList: List<CreativeMusicContent>, sessionId2: String, meta2: StreamMusicSessionManager.StreamMeta) {
            for (chunkData in audioChunkList) {
                StreamMusicSessionManager.appendBase64Chunk(
                    sessionId2, chunkData.audioData, chunkData.seq, meta2
                )
            }
        }

        /**
         * The unchecked cast relies on erasure: only the Function1 type is checked at runtime, and
         * the parameter type A is not.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit

        // ========== 布局参数常量 ==========

        /**
         * 圆角半径(dp),用于音乐卡片圆角背景
         */
        const val CORNER_RADIUS_DP: Int = 16

        /**
         * 歌词文本字号(sp)。该值用于控制歌词文字大小，数值越大文字越大。
         */
        const val LYRIC_TEXT_SIZE_SP: Float = 18f

        /**
         * 歌词行高(dp)。用于设置歌词行间距基准。
         */
        const val LYRIC_LINE_HEIGHT_DP: Float = 30f

        /**
         * 流式歌词每词出现动画时长。
         */
        const val LYRIC_STREAM_WORD_DURATION: Int = 14

        // ========== 时间相关常量 ==========


        /**
         * 歌词动画完成后的延迟时长(ms)
         */
        const val LYRIC_ANIMATION_COMPLETE_DELAY_MS: Long = 300

        // ========== SPM常量 ==========

        /** 音乐卡片推荐词位曝光SPM */
        const val SPM_MUSIC_RECOMMEND_EXPOSE = "a5053.b126268.c485519.d734703"

        /** 音乐卡片推荐词位点击SPM */
        const val SPM_MUSIC_RECOMMEND_CLICK = "a5053.b126268.c485519.d734709"
    }
}
