/*
 * Handles the play and pause taps from a music card's play view by sending each one to either the
 * stream session manager or the online MP3 player, then updating the view and sending click and
 * performance tracking. onPlay records the chosen source on the item, and onPause reads that
 * source back, so pausing depends on what onPlay or the play-state listener last left there. Both
 * methods use the same performance monitor, keyed by the file URL: onPlay opens a duration record
 * and onPause closes it.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMusicContent
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.chat.widget.MusicPlayView
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.stream.StreamMusicSessionManager

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class ChatListCreativeMusicPlayListener(
    private val delegate: ChatListCreativeMusicDelegate,
    private val content: CreativeMusicContent,
    private val item: ChatListCreativeMusicItem,
    private val viewHolder: ChatListCreativeMusicDelegate.ViewHolder,
    private val listener: ChatListCreativeMusicPlayStateListener
) : MusicPlayView.OnMusicPlayListener {
    override fun onPause() {
        delegate.logger.info("MusicOnlineManager musicDelegate onPause playId: ${content.playId},title=${content.title}")

        val streamManager = StreamMusicSessionManager
        //如果当前流音频正在播放则停止，更新状态
        if (streamManager.isUnderlyingRunning(item.streamSessionId)) {
            item.activePlayerSource = ChatListCreativeMusicItem.ActivePlayerSource.STREAM
            streamManager.pause(item.streamSessionId)
        } else when (item.activePlayerSource) {
            ChatListCreativeMusicItem.ActivePlayerSource.STREAM -> {
                streamManager.pause(item.streamSessionId)
            }

            // Pausing the online MP3 by playId also pauses any active stream session, so no audio
            // keeps playing.
            ChatListCreativeMusicItem.ActivePlayerSource.ONLINE -> {
                MusicOnlineManager.getInstance().pauseMP3(content.playId)
                streamManager.pauseActiveSession()

            }

            // NONE means no source was recorded yet, so the source is chosen by the same rule
            // onPlay uses and stored: an unfinished stream counts as STREAM and anything else as
            // ONLINE.
            ChatListCreativeMusicItem.ActivePlayerSource.NONE -> {
                if (item.isStreaming && !item.isStreamCompleted) {
                    item.activePlayerSource = ChatListCreativeMusicItem.ActivePlayerSource.STREAM
                    streamManager.pause(item.streamSessionId)
                } else {
                    item.activePlayerSource = ChatListCreativeMusicItem.ActivePlayerSource.ONLINE
                    MusicOnlineManager.getInstance().pauseMP3(content.playId)
                    streamManager.pauseActiveSession()
                }
            }
        }

        // The view is put into its paused state on every branch, whether or not a player actually
        // paused.
        viewHolder.musicPlayView.pauseMusic()

        //埋点
        val args = hashMapOf("query_id" to item.queryId, "session_id" to item.sessionId)
        LPSpmUtil.click(
            "a5053.b126268.c418352.d657719",
            args
        )
        //性能埋点
        args["fileUrl"] = content.fileUrl
        // onPause reports the first element of the progress pair as the end progress, while the
        // state listener's completion path reports the second element.
        args["musicEndProgress"] =
            (MusicOnlineManager.getInstance().getPlayProgress(content.playId).first / 1000).toString()
        // This closes the duration measurement that onPlay opened with costStartData, and it
        // matches that record only through the same fileUrl key.
        PerfMonitorManager.getInstance()
            .getCommonCostPerfMonitor(
                content.fileUrl,
                PerfMonitorConst.PERF_MONITOR_MUSIC_DURATION
            ).costEndData(args)
    }

    override fun onPlay() {
        delegate.logger.info("MusicOnlineManager,musicDelegate onPlay ${content.fileUrl}, title=${content.title}")

        val streamManager = StreamMusicSessionManager
        // An unfinished stream is resumed by switching the session manager to this item's session,
        // and no MP3 is started.
        if (item.isStreaming && !item.isStreamCompleted) {
            item.activePlayerSource = ChatListCreativeMusicItem.ActivePlayerSource.STREAM
            streamManager.switchTo(item.streamSessionId)
            viewHolder.musicPlayView.playMusic()
        } else {
            item.activePlayerSource = ChatListCreativeMusicItem.ActivePlayerSource.ONLINE
            // The state listener passed here gets this playId's later state changes, which keeps
            // the view in sync, for example when playback completes.
            MusicOnlineManager.getInstance()
                .playMP3(content.playId, content.fileUrl, null, listener)
            viewHolder.musicPlayView.playMusic()
        }
        //埋点
        val args = hashMapOf("query_id" to item.queryId, "session_id" to item.sessionId)
        LPSpmUtil.click(
            "a5053.b126268.c418352.d657718",
            args
        )
        //性能埋点
        args["fileUrl"] = content.fileUrl
        args["musicStartProgress"] =
            (MusicOnlineManager.getInstance().getPlayProgress(content.playId).first / 1000).toString()
        PerfMonitorManager.getInstance()
            .getCommonCostPerfMonitor(
                content.fileUrl,
                PerfMonitorConst.PERF_MONITOR_MUSIC_DURATION
            ).costStartData(args)
    }
}
