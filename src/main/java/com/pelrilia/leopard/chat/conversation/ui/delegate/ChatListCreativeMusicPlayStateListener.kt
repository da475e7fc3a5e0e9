/*
 * Keeps a music card's play view in sync with the state changes that the online music manager
 * reports. Events with an empty playId are ignored. Events for a different playId stop this card's
 * view, because another track has taken over. For this card's own playId, PLAYING, PAUSED and
 * every other state map to play, pause and stop on the view, and the item's source is changed
 * unless a stream owns it. On PLAY_COMPLETE it also closes the duration record that the play
 * listener opened.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.audio.PlayerState
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMusicContent
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem
import com.pelrilia.leopard.constant.PerfMonitorConst
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.music.MusicOnlineManager
import com.pelrilia.leopard.music.MusicPlayStateListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class ChatListCreativeMusicPlayStateListener(
    private val delegate: ChatListCreativeMusicDelegate,
    private val viewHolder: ChatListCreativeMusicDelegate.ViewHolder,
    private val content: CreativeMusicContent,
    private val item: ChatListCreativeMusicItem
) : MusicPlayStateListener {
    override fun onPlayId(playId: String) {
        delegate.logger.info("LP_MusicOnlineManager 卡片  playId: $playId")
    }

    override fun onPlayStateChanged(playId: String, state: PlayerState) {
        delegate.logger.info("musicDelegate onBindViewHolder  delegate2: $viewHolder")
        delegate.logger.info("LP_MusicOnlineManager playId=$playId , state=$state title=${content.title}")
        if (playId.isNotEmpty()) {
            if (playId == content.playId) {
                if (state == PlayerState.PLAYING) {
                    // A STREAM source is left as it is, so an online player event does not relabel
                    // a playing stream as ONLINE.
                    if (item.activePlayerSource != ChatListCreativeMusicItem.ActivePlayerSource.STREAM) {
                        //兼容一下流音频的逻辑
                        item.activePlayerSource =
                            ChatListCreativeMusicItem.ActivePlayerSource.ONLINE
                    }

                    viewHolder.musicPlayView.playMusic()
                } else if (state == PlayerState.PAUSED) {
                    viewHolder.musicPlayView.pauseMusic()
                } else {
                    if (item.activePlayerSource != ChatListCreativeMusicItem.ActivePlayerSource.STREAM) {
                        //兼容一下流音频的逻辑
                        item.activePlayerSource = ChatListCreativeMusicItem.ActivePlayerSource.NONE
                    }
                    viewHolder.musicPlayView.stopMusic()
                }
                // This runs after the view has already been stopped above, and it uses the second
                // element of the progress pair as the end progress.
                if (state == PlayerState.PLAY_COMPLETE) {
                    val args = hashMapOf<String, String>()
                    args["fileUrl"] = content.fileUrl
                    args["musicEndProgress"] =
                        (MusicOnlineManager.getInstance().getPlayProgress(content.playId).second / 1000).toString()
                    PerfMonitorManager.getInstance()
                        .getCommonCostPerfMonitor(
                            content.fileUrl,
                            PerfMonitorConst.PERF_MONITOR_MUSIC_DURATION
                        ).costEndData(args)
                }
            } else {
                // An event for another track stops this card, whatever that event's state is.
                viewHolder.musicPlayView.stopMusic()
            }
        }
    }
}
