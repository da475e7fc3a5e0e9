/*
 * Shows a grid of KeyboardItem cards of two kinds: music cards (configType "text2audio" or
 * "image2audio") and picture cards. Both kinds share one view type, so each bind path resets the
 * other kind's views. Each bind loads a cover image and runs a Mars scan animation until the
 * download callback ends it. Music cards also drive a single audio preview through
 * MusicOnlineManager, tracked in activeCreativePreviewPlayId. Play-state callbacks post a UI task,
 * and music rows are then rebound with PAYLOAD_PLAY_OVERLAY so that only their icon changes. The
 * adapter must be attached to a RecyclerView before previews can play, because the playback
 * context comes from hostRecyclerView.
 */
package com.pelrilia.leopard.chat.newsession

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelrilia.leopard.newsession.callbacks.AdapterRunnable
import com.pelrilia.leopard.newsession.callbacks.KeyboardItemClickListener
import com.pelrilia.leopard.newsession.callbacks.LoadImageWithShimmerFallbackRunnable
import com.pelrilia.leopard.newsession.callbacks.LoadImageWithShimmerRunnable
import com.pelrilia.leopard.newsession.callbacks.VhClickListener
import com.alipay.mobile.mars.player.MarsNativeBuilder
import com.alipay.mobile.mars.player.MarsNativePlayer
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.model.KeyboardItem
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.music.MusicMetadata
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.MusicPlayStateListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.ShapeRelativeLayout

/**
 * 创意模式网格列表：
 * - 占位图使用 [R.drawable.bg_selet_picture_placeholder]
 * - visualResultUrl：图片楼层为结果图，音乐楼层为试听音频 URL
 * - 加载中扫光动效：浅色 creative_image_scan_light，深色 creative_image_scan
 */
class NewSessionCreativeModeAdapter(
    private val items: List<KeyboardItem>,
    private val onItemClick: (KeyboardItem) -> Unit
) : RecyclerView.Adapter<NewSessionCreativeModeAdapter.VH>() {

    /**
     * Only used for error and warning logs from playback and image loading.
     */
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("NewSessionCreativeModeAdapter")

    /**
     * Only used to post play-icon refreshes as a TaskType.UI task.
     */
    private val taskExecutor: TaskExecutor =
        ServiceLoader.findGlobalService(TaskExecutor::class)

    /** 在列表中重复出现的图片地址：加载时追加 itemId。图片楼层按 visualResultUrl 统计，音乐楼层按背景图统计。 */
    private val duplicateVisualUrls: Set<String> = buildDuplicateUrlSet()

    /** 当前正在预览播放的 playId，与 [MusicPlayStateListener] 同步刷新动效与按钮。 */
    private var activeCreativePreviewPlayId: String? = null

    /**
     * Passed to every playMP3 call this adapter makes. Any play id without CREATIVE_PREVIEW_PREFIX
     * belongs to other playback and is ignored.
     */
    private val previewPlayListener = object : MusicPlayStateListener {
        override fun onPlayId(playId: String) {
            // Any preview id reported as current triggers a refresh of all music icons.
            if (playId.isNotEmpty() && playId.startsWith(CREATIVE_PREVIEW_PREFIX)) {
                postRefreshCreativeMusicPlayUi()
            }
        }

        // Every preview state posts a refresh, but only PLAY_COMPLETE and ERROR clear the active
        // id.
        override fun onPlayStateChanged(playId: String, state: PlayerState) {
            if (!playId.startsWith(CREATIVE_PREVIEW_PREFIX)) return
            when (state) {
                PlayerState.PLAY_COMPLETE, PlayerState.ERROR -> {
                    // The active id is cleared only when it matches, so a late callback from an
                    // earlier preview cannot clear a newer one.
                    if (activeCreativePreviewPlayId == playId) {
                        activeCreativePreviewPlayId = null
                    }
                    postRefreshCreativeMusicPlayUi()
                }

                // The active id is kept here. The icon still shows "play" because
                // isActuallyPlaying is false for STOPPED and IDLE.
                PlayerState.STOPPED, PlayerState.IDLE -> {
                    postRefreshCreativeMusicPlayUi()
                }

                PlayerState.PLAYING, PlayerState.PREPARING, PlayerState.PAUSED -> {
                    postRefreshCreativeMusicPlayUi()
                }

                else -> {
                    postRefreshCreativeMusicPlayUi()
                }
            }
        }
    }

    /**
     * Views are looked up once per holder. The same holder may be rebound from a music card to a
     * picture card or back.
     */
    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val card: ShapeRelativeLayout = v.findViewById(R.id.fl_creative_cell_card)
        val ivVisualResult: ImageView = v.findViewById(R.id.iv_visual_result)
        val shimmerContainer: FrameLayout = v.findViewById(R.id.fl_shimmer_container)
        val tvImageCount: TextView = v.findViewById(R.id.tv_image_count)
        // 原图标注控件
        val flOriginalBadge: FrameLayout = v.findViewById(R.id.fl_original_badge)
        val ivOriginal: ImageView = v.findViewById(R.id.iv_original_image)
        // 音频楼层控件
        val flMusicThumb: RelativeLayout = v.findViewById(R.id.fl_creative_cell_thumb_inner)
        val ivPlayOverlay: ImageView = v.findViewById(R.id.iv_play_overlay)
        val tvLabel: TextView = v.findViewById(R.id.tv_creative_cell_label)
        // 唱图标识
        val tvPhotoSingTag: TextView = v.findViewById(R.id.tv_photo_sing_tag)
        /**
         * Stays null until the first startShimmer on this holder, then is reused by later binds.
         */
        var marsPlayer: MarsNativePlayer? = null
    }

    /**
     * Runs once, during construction. Music items count bgImageUrl and other items count
     * visualResultUrl. Example: two items sharing "u" give the set {"u"}; a URL seen once is left
     * out.
     */
    private fun buildDuplicateUrlSet(): Set<String> {
        val counts = LinkedHashMap<String, Int>()
        for (item in items) {
            val key = if (isMusicItem(item)) item.bgImageUrl else item.visualResultUrl
            if (key.isNullOrEmpty()) continue
            counts[key] = (counts[key] ?: 0) + 1
        }
        return counts.filterValues { it > 1 }.keys
    }

    private fun uniqueImageUrl(url: String?, item: KeyboardItem): String {
        if (url.isNullOrEmpty()) return ""
        return if (url !in duplicateVisualUrls) {
            url
        } else {
            val conn = if (url.contains('?')) '&' else '?'
            "$url${conn}itemId=${item.itemId}"
        }
    }

    /**
     * A debounced click on the whole cell goes through VhClickListener, which holds this holder
     * and this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.biz_item_new_session_creative_cell, parent, false)
        val vh = VH(v)
        v.setOnClickListenerWithDebounce(VhClickListener(vh, this))
        return vh
    }

    override fun getItemCount() = items.size

    /**
     * Stops the scan animation of a recycled cell. Its marsPlayer stays in the holder for reuse.
     */
    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        stopShimmer(holder)
    }

    /**
     * payload 含 [PAYLOAD_PLAY_OVERLAY] 的音乐楼层只更新播放按钮，不重新绑定整张卡片。
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // The overlay-only path applies only to music rows; a payload on a picture row falls
        // through to a full bind.
        if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_PLAY_OVERLAY) && isMusicItem(items[position])) {
            bindMusicPlayOverlayOnly(holder, items[position], position)
            return
        }
        onBindViewHolder(holder, position)
    }

    /**
     * A full bind picks the music or picture path with the same configType test used everywhere
     * else.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        // Fetched again on every bind; may be null, and it is passed through to the image loaders.
        val placeHolder = ContextCompat.getDrawable(holder.itemView.context,
            R.drawable.bg_selet_picture_placeholder)

        if (isMusicItem(item)) {
            bindMusic(holder, item, placeHolder, position)
        } else {
            bindPicture(holder, item, placeHolder)
        }
    }

    // ─── 图片楼层 ─────────────────────────────────────────────────────────────

    private fun bindPicture(
        holder: VH,
        item: KeyboardItem,
        placeHolder: Drawable?
    ) {
        // Clears the music-only views and the play listener that a previous music bind may have
        // left on this reused holder.
        holder.flMusicThumb.visibility = View.GONE
        holder.ivPlayOverlay.visibility = View.GONE
        holder.ivPlayOverlay.setOnClickListener(null)
        holder.tvPhotoSingTag.visibility = View.GONE
        // The count badge appears only for two or more images. Counts of 0 or 1 hide it.
        if (item.imageCount > 1) {
            holder.tvImageCount.visibility = View.VISIBLE
            holder.tvImageCount.text = item.imageCount.toString()
        } else {
            holder.tvImageCount.visibility = View.GONE
        }
        val origUrl = item.originalImageUrl
        // The small original-image badge appears only when originalImageUrl is non-empty.
        if (!origUrl.isNullOrEmpty()) {
            holder.flOriginalBadge.visibility = View.VISIBLE
            ImageUtils.loadImage(origUrl, placeHolder, holder.ivOriginal)
        } else {
            holder.flOriginalBadge.visibility = View.GONE
        }
        holder.tvLabel.text = item.visualName
        // 加载结果图（重复地址经 uniqueImageUrl 区分）
        loadImageWithShimmer(holder, uniqueImageUrl(item.visualResultUrl, item), placeHolder)
    }

    // ─── 音频楼层 ─────────────────────────────────────────────────────────────

    private fun bindMusic(
        holder: VH,
        item: KeyboardItem,
        placeHolder: Drawable?,
        position: Int
    ) {
        // Only "image2audio" cards get the photo-sing tag; "text2audio" cards hide it.
        holder.flMusicThumb.visibility = View.VISIBLE
        holder.tvPhotoSingTag.visibility =
            if (item.configType == "image2audio") View.VISIBLE else View.GONE

        // 多张图标识（音乐楼层也支持多图）
        if (item.imageCount > 1) {
            holder.tvImageCount.visibility = View.VISIBLE
            holder.tvImageCount.text = item.imageCount.toString()
        } else {
            holder.tvImageCount.visibility = View.GONE
        }

        // visualResultUrl 为空则不展示播放按钮（整卡由 itemView 响应点击）
        val visualResultUrl = item.visualResultUrl
        // Without an audio URL the play icon is hidden and its listener removed, so only the
        // cell's own click handler responds.
        if (visualResultUrl.isNullOrEmpty()) {
            holder.ivPlayOverlay.visibility = View.GONE
            holder.ivPlayOverlay.setOnClickListener(null)
        } else {
            holder.ivPlayOverlay.visibility = View.VISIBLE
            holder.ivPlayOverlay.isClickable = true
            holder.ivPlayOverlay.isFocusable = true
            // Sets the play or pause icon from the current preview state before the listener is
            // attached.
            bindMusicPlayOverlayOnly(holder, item, position)
            // The id is fixed at bind time from item and position and handed to the click listener
            // with the audio URL.
            val playId = creativePreviewPlayId(item, position)
            holder.ivPlayOverlay.setOnClickListenerWithDebounce(KeyboardItemClickListener(this, item, position, playId, visualResultUrl))
        }

        // 原图标注：有原图时显示标注和小图
        val origUrl = item.originalImageUrl
        // The same original-image badge logic as the picture path.
        if (!origUrl.isNullOrEmpty()) {
            holder.flOriginalBadge.visibility = View.VISIBLE
            ImageUtils.loadImage(origUrl, placeHolder, holder.ivOriginal)
        } else {
            holder.flOriginalBadge.visibility = View.GONE
        }

        // 显示名称
        holder.tvLabel.text = item.visualName

        // 加载背景图 bgImageUrl（重复地址经 uniqueImageUrl 区分）
        loadImageWithShimmer(holder, uniqueImageUrl(item.bgImageUrl, item), placeHolder)
    }

    /**
     * Builds prefix + (itemId, or position when itemId is empty) + "_" + visualResultUrl hash.
     * Example: itemId "42" and a hash of 991 give "newSessionCreative_42_991". With no itemId at
     * position 3, it gives "newSessionCreative_3_991".
     */
    private fun creativePreviewPlayId(item: KeyboardItem, position: Int): String {
        val url = item.visualResultUrl
        return buildString {
            append(CREATIVE_PREVIEW_PREFIX)
            if (!TextUtils.isEmpty(item.itemId)) {
                append(item.itemId)
                append('_')
            } else {
                append(position)
                append('_')
            }
            append(url.hashCode())
        }
    }

    /** 仅更新音乐楼层的播放/暂停图标，不做整条 [notifyItemChanged]。 */
    private fun bindMusicPlayOverlayOnly(holder: VH, item: KeyboardItem, position: Int) {
        // Does nothing for cards without audio, which have no visible icon.
        val url = item.visualResultUrl
        if (url.isNullOrEmpty()) return
        val playId = creativePreviewPlayId(item, position)
        // The pause icon needs the id to be active and the state to be PLAYING or PREPARING.
        // PAUSED or an unknown (null) state shows the play icon.
        val showPause = shouldShowPlayingOverlay(playId) && isActuallyPlaying(playId)
        holder.ivPlayOverlay.setImageResource(
            if (showPause) R.drawable.icon_music_pause else R.drawable.icon_music_play
        )
    }

    /**
     * Returns false for any inactive id. For the active id, a null state counts as playing, which
     * covers the window before the manager reports a state.
     */
    private fun shouldShowPlayingOverlay(playId: String): Boolean {
        if (activeCreativePreviewPlayId != playId) return false
        val st = MusicOnlineManager.getInstance().getPlayState(playId)
        return st == null || st == PlayerState.PLAYING || st == PlayerState.PREPARING ||
            st == PlayerState.PAUSED
    }

    /**
     * Unlike shouldShowPlayingOverlay, a null state or PAUSED gives false here.
     */
    private fun isActuallyPlaying(playId: String): Boolean {
        val st = MusicOnlineManager.getInstance().getPlayState(playId)
        return st == PlayerState.PLAYING || st == PlayerState.PREPARING
    }

    /** 在 UI 线程刷新所有音乐楼层的播放按钮。 */
    private fun postRefreshCreativeMusicPlayUi() {
        taskExecutor.with(TaskType.UI).execute(AdapterRunnable(this))
    }

    /**
     * Stops the manager's current track only if it is a preview from this adapter, so other audio
     * keeps playing. It always clears the active id and refreshes the icons.
     */
    fun releasePreviewPlayback() {
        val mgr = MusicOnlineManager.getInstance()
        val cur = mgr.getCurrentPlayId()
        if (cur != null && cur.startsWith(CREATIVE_PREVIEW_PREFIX)) {
            try {
                mgr.stopMP3(cur)
            } catch (e: Exception) {
                logger.error("releasePreviewPlayback stop fail playId=$cur", e)
            }
        }
        activeCreativePreviewPlayId = null
        postRefreshCreativeMusicPlayUi()
    }

    /**
     * Toggles the preview. A second tap on the active card stops it. A tap on any other card makes
     * that card active and starts its audio.
     */
    private fun onCreativePreviewPlayClick(
        item: KeyboardItem,
        position: Int,
        playId: String,
        audioUrl: String
    ) {
        val mgr = MusicOnlineManager.getInstance()
        val st = mgr.getPlayState(playId)

        // Besides the listed states, a card also counts as playing when the manager says this id
        // is current and playing.
        if (playId == activeCreativePreviewPlayId &&
            (st == null || st == PlayerState.PLAYING || st == PlayerState.PREPARING ||
                st == PlayerState.PAUSED ||
                (mgr.getCurrentPlayId() == playId && mgr.isPlaying()))
        ) {
            try {
                mgr.stopMP3(playId)
            } catch (e: Exception) {
                logger.error("stop creative preview fail playId=$playId", e)
            }
            activeCreativePreviewPlayId = null
            postRefreshCreativeMusicPlayUi()
            return
        }

        // The previously active card, if different, gets an overlay-only rebind so it goes back to
        // the play icon.
        val prev = activeCreativePreviewPlayId
        activeCreativePreviewPlayId = playId
        if (prev != null && prev != playId) {
            // Returns -1 if no row rebuilds to the old id. In that case nothing is notified.
            val prevIdx = indexOfCreativePlayIdFixed(prev)
            if (prevIdx >= 0) {
                notifyItemChanged(prevIdx, PAYLOAD_PLAY_OVERLAY)
            }
        }
        // The pause icon is set optimistically, before playMP3 is called; the failure paths below
        // reset it by clearing the active id and refreshing.
        val rv = hostRecyclerView
        val vh = rv?.findViewHolderForAdapterPosition(position) as? VH
        // A visible holder is updated in place. An offscreen row gets a payload notify and picks
        // up the icon on its next bind.
        if (vh != null) {
            // 可见时直接切换图标，不整条刷新
            vh.ivPlayOverlay.setImageResource(R.drawable.icon_music_pause)
        } else {
            notifyItemChanged(position, PAYLOAD_PLAY_OVERLAY)
        }

        try {
            // This is null when the adapter is not attached, since hostRecyclerView is then null.
            val ctx = hostRecyclerView?.context?.applicationContext
            if (ctx == null) {
                logger.error("play creative preview fail, context is null")
                activeCreativePreviewPlayId = null
                postRefreshCreativeMusicPlayUi()
                return
            }
            // init is called before every play. The title metadata is passed only when visualName
            // is non-empty.
            mgr.init(ctx)
            mgr.playMP3(
                playId,
                audioUrl,
                item.visualName.takeIf { !TextUtils.isEmpty(it) }?.let { MusicMetadata(it) },
                previewPlayListener
            )
        } catch (e: Exception) {
            logger.error("play creative preview audio fail url=$audioUrl", e)
            // The active id is cleared only if it is still this id, so a newer selection survives
            // this failure.
            if (activeCreativePreviewPlayId == playId) {
                activeCreativePreviewPlayId = null
            }
            postRefreshCreativeMusicPlayUi()
        }
    }

    /**
     * Scans the rows in order and rebuilds each music row's id with its own index. Rows without
     * audio are skipped, because they never get a play id.
     */
    private fun indexOfCreativePlayIdFixed(playId: String): Int {
        for (i in items.indices) {
            val it = items[i]
            if (!isMusicItem(it) || it.visualResultUrl.isNullOrEmpty()) continue
            if (creativePreviewPlayId(it, i) == playId) return i
        }
        return -1
    }

    /**
     * Any other configType, including null, is bound as a picture card.
     */
    private fun isMusicItem(item: KeyboardItem) =
        item.configType == "text2audio" || item.configType == "image2audio"

    // ─── 图片加载 + shimmer ───────────────────────────────────────────────────

    private fun loadImageWithShimmer(
        holder: VH,
        url: String,
        placeHolder: Drawable?
    ) {
        // An empty URL means there is nothing to load: the result view stays hidden and no
        // animation runs.
        if (url.isEmpty()) {
            holder.ivVisualResult.visibility = View.GONE
            stopShimmer(holder)
            return
        }

        // 图片加载中：显示 shimmer 容器动画，visual result 隐藏
        holder.ivVisualResult.visibility = View.GONE
        startShimmer(holder)

        // 加载结果图（支持 GIF），回调中显示图片并结束扫光
        ImageUtils.loadImageAllowGif(
            url,
            placeHolder,
            holder.ivVisualResult,
            object : APImageDownLoadCallback {
                override fun onProcess(localPath: String?, percent: Int) {}
                // The callback may come on any thread; post moves the visibility change onto the
                // view's UI thread.
                override fun onSucc(rsp: APImageDownloadRsp?) {
                    // 加载成功：显示图片，停止 shimmer
                    holder.ivVisualResult.post(LoadImageWithShimmerRunnable(holder, this@NewSessionCreativeModeAdapter))
                }

                // The error path uses the same show-and-stop step as success, so the animation
                // always ends once the loader reports back.
                override fun onError(rsp: APImageDownloadRsp?, e: java.lang.Exception?) {
                    // 加载失败：显示占位图，停止 shimmer
                    holder.ivVisualResult.post(LoadImageWithShimmerFallbackRunnable(holder, this@NewSessionCreativeModeAdapter))
                    logger.warn("loadImageWithShimmer onError msg=$e")
                }
            }
        )
    }

    /** 浅色 / 深色各一套扫光动效，按当前 [AppCompatDelegate.getUiMode] 选用。 */
    private fun startShimmer(holder: VH) {
        // A holder that already has a player just shows it and replays it; nothing new is built or
        // initialized.
        val container = holder.shimmerContainer
        val existingPlayer = holder.marsPlayer
        if (existingPlayer != null) {
            existingPlayer.visibility = View.VISIBLE
            existingPlayer.play()
            container.visibility = View.VISIBLE
            return
        }
        // The animation asset is chosen from the UI mode at the moment the player is first built.
        // A holder keeps that choice for later binds.
        val builder = if (AppCompatDelegate.getUiMode() == UiMode.LIGHT) {
            MarsNativeBuilder("leopard", "assets://creative_image_scan_light")
        } else {
            MarsNativeBuilder("leopard", "assets://creative_image_scan")
        }
        builder.repeatCount = -1
        builder.showPlaceHolderFirst = true
        // The player is stored in the holder before init finishes, so a rebind during init reuses
        // it instead of building another.
        val player = builder.build(container.context)
        holder.marsPlayer = player
        container.visibility = View.VISIBLE
        builder.initPlayer(object : MarsNativeBuilder.InitCallback() {
            override fun onInitResult(success: Boolean, errCode: Int, errMsg: String?) {
                // The player is added to the container through post. If initialization fails, the
                // player is still added, but it is not played. It is shown and played only if the
                // container is still visible, i.e. stopShimmer has not run in the meantime.
                container.post {
                    container.addView(player)
                    if (success && container.visibility == View.VISIBLE) {
                        player?.play()
                    }
                }
                // A failed init is logged after the post is queued.
                if (!success) {
                    logger.error("shimmer initPlayer failed errCode=$errCode")
                }
            }
        })
    }

    /** 停止 shimmer 并隐藏容器 */
    private fun stopShimmer(holder: VH) {
        // Stops playback but leaves the player in the container for reuse; hiding the container
        // also blocks a pending init from starting playback.
        holder.marsPlayer?.stop()
        holder.shimmerContainer.visibility = View.GONE
    }
    /**
     * hostRecyclerView supplies the playback context, visible holder lookup, and the attach check
     * in refreshPlayOverlays.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        hostRecyclerView = recyclerView
    }

    /**
     * Detaching stops any preview from this adapter. The reference is cleared only if it points to
     * the recycler being detached from.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        releasePreviewPlayback()
        if (hostRecyclerView === recyclerView) hostRecyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Set only by the attach and detach callbacks above.
     */
    private var hostRecyclerView: RecyclerView? = null

    companion object {
        // The bodies of the adapter's posted and click pieces (newsession/callbacks call them).
        @JvmStatic
        fun handleItemClick(vh: VH, adapter: NewSessionCreativeModeAdapter, v: View) {
            // NO_POSITION means the holder has no current adapter position, so the click is
            // dropped.
            val pos = vh.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return
            adapter.onItemClick(adapter.items[pos])
        }

        /**
         * Forwards to the private toggle; the view argument is not used.
         */
        @JvmStatic
        fun handlePreviewPlayClick(adapter: NewSessionCreativeModeAdapter, item: KeyboardItem, position: Int, playId: String, audioUrl: String, v: View) =
            adapter.onCreativePreviewPlayClick(item, position, playId, audioUrl)

        /**
         * Does nothing unless the adapter is attached and is still the recycler's adapter.
         * Otherwise every music row gets an overlay-only rebind.
         */
        @JvmStatic
        fun refreshPlayOverlays(adapter: NewSessionCreativeModeAdapter) {
            val rv = adapter.hostRecyclerView
            if (rv != null && rv.adapter === adapter) {
                adapter.items.forEachIndexed { idx, item ->
                    if (adapter.isMusicItem(item)) adapter.notifyItemChanged(idx, PAYLOAD_PLAY_OVERLAY)
                }
            }
        }

        /**
         * Shows the result view and ends the scan animation for this holder.
         */
        @JvmStatic
        fun showImageAndStopShimmer(holder: VH, adapter: NewSessionCreativeModeAdapter) {
            holder.ivVisualResult.visibility = View.VISIBLE
            adapter.stopShimmer(holder)
        }

        @JvmStatic
        fun showImageAndStopShimmerOnError(holder: VH, adapter: NewSessionCreativeModeAdapter) = showImageAndStopShimmer(holder, adapter)

        @JvmStatic
        fun addPlayerToLayout(container: FrameLayout, player: MarsNativePlayer?) {
            container.addView(player)
            container.visibility = View.VISIBLE
        }

        /**
         * Every play id built by this adapter starts with this prefix, and the listener and
         * release logic use it to pick out their own playback.
         */
        private const val CREATIVE_PREVIEW_PREFIX = "newSessionCreative_"
        /**
         * The payload that onBindViewHolder recognizes for an icon-only rebind of music rows.
         */
        private const val PAYLOAD_PLAY_OVERLAY = "play_overlay"

        /**
         * 默认 2 列网格
         */
        fun bindGrid(recyclerView: RecyclerView, spanCount: Int = 2) {
            // A grid with two columns unless spanCount is given; gridSpacingDecoration must use
            // the same count.
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        }

        /** 与 [bindGrid] 的 spanCount 一致；spacingPx 为列间距 px，行间距与之相同 */
        fun gridSpacingDecoration(spanCount: Int, spacingPx: Int): RecyclerView.ItemDecoration {
            return object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val pos = parent.getChildAdapterPosition(view)
                    if (pos == RecyclerView.NO_POSITION) return
                    // The column comes from the position, which assumes every item spans one
                    // column.
                    val col = pos % spanCount

                    // With spanCount 3 and spacing 10, integer division gives the left/right pairs
                    // 10/3, 7/6 and 4/10, so each inner gap still adds up to 10.
                    outRect.left = spacingPx - col * spacingPx / spanCount
                    outRect.right = (col + 1) * spacingPx / spanCount

                    // Only rows after the first get top spacing.
                    if (pos >= spanCount) {
                        outRect.top = spacingPx
                    }
                }
            }
        }
    }
}
