/*
 * Streams audio pulled from a channel into a SpeechPlayer and reports start, break, end and error
 * events to a PlayEventListenerEx. setPlayerEventListener must run before startPlay or stopPlay,
 * because it creates the ModuleMsg used to request audio and installs readAudioData as the
 * player's data source. startPlay resets the play statistics, copies the audio session number into
 * that message and starts the player if it is not already running. The player then pulls chunks
 * through readAudioData. The queryIsEnd flag is shared by that pull path, the error callback and
 * stopPlay, so that each of them reports the end of a play only if none of the others has marked
 * it first.
 */
package com.alipay.multimodal.actionmodule;

import android.content.Context;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimodal.MultiModalConfig;
import com.alipay.multimodal.actionmodule.ActionBase.PlayEventListenerEx;
import com.alipay.multimodal.channel.ChannelBase;
import com.alipay.multimodal.modulemanager.ModuleCommon;
import com.alipay.multimodal.modulemanager.ModuleMsg;
import com.alipay.speechservice.StateListener;
import com.alipay.speechservice.player.PlayAudioData;
import com.alipay.speechservice.player.SpeechPlayer;
import com.alipay.speechservice.recorder.DecibelListener;
import com.alipay.speechservice.utils.ConfigUtils;
import com.alipay.speechservice.utils.log.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-ismis",ExportJarName = "unknown",Level = "base-component",Product = "多模态交互")
public class AudioPlayBackend implements ActionInterface {
    static final Logger logger = Logger.getLogger("AudioPlayBackend");
    private ChannelBase mChannel;
    private ModuleMsg mAudioMsg;
    private MultiModalConfig.REALTIME_MODE realtimeMode = MultiModalConfig.REALTIME_MODE.NOMAL;
    PlayEventListenerEx listenerEx;
    PlayEventListenerEx.PlayInfo playInfo = new PlayEventListenerEx.PlayInfo();
    boolean isRunning = false;
    /**
     * Once true, readAudioData still returns channel audio but no longer reads break or end flags
     * or fires events; startPlay clears it.
     */
    AtomicBoolean queryIsEnd = new AtomicBoolean(false);
    private SpeechPlayer speechPlayer;
    private int mSampleRate = 16000;
    /**
     * Decides whether stopPlay itself reports the play end; only the sample-rate constructor reads
     * it from config.
     */
    boolean endByStop = true;

    public AudioPlayBackend(int sampleRate) {
        this.mSampleRate = sampleRate;
        this.speechPlayer = SpeechPlayer.createInstance(sampleRate);
        this.endByStop = ConfigUtils.getBoolean("key_multimodal_play_end_by_stop", true);
    }

    /**
     * Does not read config, so endByStop stays true here.
     */
    public AudioPlayBackend() {
        this.mSampleRate = 24000;
        speechPlayer = SpeechPlayer.createInstance(24000);
    }

    /**
     * Called by the player for each chunk; throws InterruptedException when no channel is set or
     * getAudio returns a negative result, which ends the pull.
     */
    private PlayAudioData readAudioData(PlayEventListenerEx eventListener, int isRealtime) throws InterruptedException {
        if (null == mChannel) {
            throw new InterruptedException("get audio data failed");
        }
        // After release clears isRunning, an end-marked two-byte buffer is handed back so the
        // player can finish.
        if (!isRunning) {
            PlayAudioData finishAudioData = new PlayAudioData();
            finishAudioData.end = true;
            finishAudioData.data = new byte[2];
            return finishAudioData;
        }
        PlayAudioData playerAudioData = new PlayAudioData();
        int res = mChannel.getAudio(mAudioMsg);
        if (res < 0) {
            logger.error("get audio data failed");
            throw new InterruptedException("get audio data failed");
        }
        playerAudioData.data = mAudioMsg.getBinaryData();
        if (!queryIsEnd.get()) {
            int breakTime = (int) mAudioMsg.getValue("audio_break_time.int", 0);
            // Breaks count only after the first data has arrived; for example, reports of 120 ms
            // and 80 ms give breakTimes 2 and breakTotalTime 200.
            if (breakTime > 0 && playInfo.firstDataTime != 0) {
                playInfo.breakTimes++;
                playInfo.breakTotalTime += breakTime;
                logger.info("break times: " + playInfo.breakTimes + ", break total time: " + playInfo.breakTotalTime);
                eventListener.onPlayInfo(playInfo);
            }

            // The first non-empty chunk stamps firstDataTime, which stays non-zero afterwards, so
            // onPlayStart fires once per play.
            if (playInfo.firstDataTime == 0 && playerAudioData.data != null && playerAudioData.data.length != 0) {
                playInfo.firstDataTime = System.currentTimeMillis();
                playInfo.breakTimes = 0;
                playInfo.breakTotalTime = 0;
                eventListener.onPlayStart();
            }

            boolean isEnd = (Boolean) mAudioMsg.getValue("isEnd.bool", false);
            if (isEnd) {
                logger.info("audio player is end");
                // As in stopPlay, the request message's session number is set to -1 once the end
                // is seen.
                mAudioMsg.setValue("audio_ssn.long", (long) -1);
                eventListener.onPlayEnd(playInfo);
                queryIsEnd.set(true);
            }
        }
        // The size is computed with integer division first: 16000 gives 16 * 20 = 320 bytes, and
        // 22050 gives 22 * 20 = 440.
        if (playerAudioData.data == null || playerAudioData.data.length == 0) {
            // 20 ms of silence at the configured sample rate
            playerAudioData.data = new byte[mSampleRate / 1000 * 20];
        }
        return playerAudioData;
    }

    @Override
    public View getView(Context context) {
        return null;
    }

    @Override
    public void invalidate(ModuleMsg msg) {

    }

    @Override
    public int pausePlay(ModuleMsg msg) {
        return 0;
    }

    @Override
    public void playAction(String action) {

    }

    @Override
    public void release() {
        // Clearing isRunning makes later pulls return the end marker; onPlayEnd fires only when
        // stop reports true.
        if (null != speechPlayer) {
            isRunning = false;
            try {
                if (speechPlayer.stop()) {
                    listenerEx.onPlayEnd(playInfo);
                }
                // The player is released only when the config value is 1, which is also the
                // default.
                int release = ConfigUtils.getInt("key_multimodal_release_player", 1);//1:默认值
                if (release == 1) {
                    speechPlayer.release();
                }
            } catch (Exception e) {
                logger.error("stop play failed: " + e);
            }
        }
    }

    @Override
    public int resumePlay(ModuleMsg msg) {
        return 0;
    }

    @Override
    public void setChannel(ChannelBase channel) {
        this.mChannel = channel;
    }

    @Override
    public void setDecibelListener(DecibelListener listener) {
        if (null != speechPlayer) {
            speechPlayer.setDecibelChangedListener(listener);
        }
    }

    @Override
    public void setPlayerEventListener(PlayEventListenerEx eventListener) {
        listenerEx = eventListener;
        mAudioMsg = new ModuleMsg("channel_event", ModuleCommon.SUB_TYPE.EVENT_TTS_DATA.getValue());
        // The lambda captures this eventListener, so every later pull reports to it.
        speechPlayer.setAudioDataListener(isRealtime -> readAudioData(eventListener, isRealtime));
        speechPlayer.setEventListener(new SpeechPlayer.IPlayerEventListener() {
            @Override
            public void onError(int errorCode) {
                logger.warn("play error: " + errorCode);
                eventListener.onPlayError(new Exception("play error, error code: " + errorCode));
                // Marking the end here keeps stopPlay and later reads from also reporting an end
                // after an error.
                queryIsEnd.set(true);
            }
        });
    }

    public void setStateListener(StateListener listener) {

    }

    /**
     * The statistics and end flag are reset on every call, even while running; a null msg keeps
     * the previous mode and session number. The return value is -1 only when play throws, and 0
     * otherwise, including when there is no player.
     */
    @Override
    public int startPlay(ModuleMsg msg) {
        if (null != speechPlayer) {
            playInfo.firstDataTime = 0;
            playInfo.breakTimes = 0;
            playInfo.breakTotalTime = 0L;
            logger.info("start play, isRunning: " + isRunning);
            queryIsEnd.set(false);
            if (null != msg) {
                realtimeMode = (MultiModalConfig.REALTIME_MODE) msg.getValue("realtime_mode", MultiModalConfig.REALTIME_MODE.NOMAL);
                long audioSSn = (long) msg.getValue("audio_ssn.long", 0L);
                logger.info("KEY_AUDIO_SSN: " + audioSSn + ", realtimeMode: " + realtimeMode);
                mAudioMsg.setValue("audio_ssn.long", audioSSn);
            }
            // A second start while running only switches the session number and does not restart
            // the player.
            if (isRunning) {
                return 0;
            }
            isRunning = true;
            try {
                speechPlayer.play();
            } catch (Exception e) {
                logger.error("start play failed: " + e);
                isRunning = false;
                return -1;
            }
            return 0;
        } else {
            logger.error("speechPlayer is null");
            return 0;
        }
    }

    @Override
    public int stopPlay(ModuleMsg msg) {
        // getAndSet tests and marks the end in one step, so the end event here is skipped if
        // reading or an error already ended the play.
        boolean alreadyEnded = queryIsEnd.getAndSet(true);
        mAudioMsg.setValue("audio_ssn.long", (long) -1);
        if (!alreadyEnded && endByStop && null != speechPlayer && null != listenerEx) {
            listenerEx.onPlayEnd(playInfo);

        }
        return 0;
    }

    public int suspend(ModuleMsg msg) {
        return 0;
    }
}
