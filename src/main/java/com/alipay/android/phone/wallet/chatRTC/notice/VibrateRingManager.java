/*
 * Plays the looping call ringtone and vibration for audio and video calls. The public start and
 * stop methods post the matching *Main method to the main looper, so all MediaPlayer and Vibrator
 * work runs on the main thread in posting order. The constructor picks the sound once: the bundled
 * raw resource "ctrtc_call_ring" if it exists, otherwise the device's default ringtone. Sound and
 * vibration are each gated by the "ChatRTC" settings of ImportantNotificationService. Vibration
 * also requires a live room. mPlaying prevents a second player from starting and stops a player
 * that finishes preparing after a stop from playing.
 */
package com.alipay.android.phone.wallet.chatRTC.notice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.alipay.android.phone.wallet.chatRTC.core.CTRTCSessionManager;
import com.alipay.android.phone.wallet.chatRTC.util.CommonUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.log.SocialLogger;
import com.alipay.mobile.rome.pushservice.ImportantNotificationService;

/**
 * 音视频通话场景所需震动&声音震动管理器
 */
@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class VibrateRingManager {

    private static String TAG = "chat_rtc_VibrateRingManager";

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile VibrateRingManager Instance;

    private Context mContext;

    private Ringtone ringtone;

    //当前是否正在响铃
    volatile boolean mPlaying;

    private Vibrator mVibrator;

    MediaPlayer mMediaPlayer;

    private Uri mRingtoneUri;

    private ImportantNotificationService notificationService;

    public VibrateRingManager() {
        // Any exception is swallowed, which leaves the fields after the failing step null; later
        // code checks mMediaPlayer, mVibrator and notificationService for null before use.
        try {
            mContext = AlipayApplication.getInstance().getBaseContext();

            notificationService = (ImportantNotificationService)AlipayApplication.getInstance()
                .getMicroApplicationContext().findServiceByInterface(ImportantNotificationService.class.getName());

            mVibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);

            mRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);

            int resId = mContext.getResources().getIdentifier("ctrtc_call_ring", "raw", mContext.getPackageName());
            // getIdentifier returns 0 when the resource is missing, so only a positive id replaces
            // the default ringtone URI.
            if (resId > 0) {
                // Builds an android.resource URI from the numeric id, which
                // MediaPlayer.setDataSource can open directly.
                mRingtoneUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/" + resId);
            } else {
                //ctrtc_call_ring资源找不到
                CommonUtils.setErrorDimension(1007);
            }
            ringtone = RingtoneManager.getRingtone(mContext, mRingtoneUri);

        } catch (Exception e) {
        }
    }

    public static synchronized VibrateRingManager getInstance() {
        if (Instance == null) {
            synchronized (VibrateRingManager.class) {
                if (Instance == null) {
                    Instance = new VibrateRingManager();
                }
            }
        }
        return Instance;
    }

    final void startRingMain() {
        try {

            boolean isSoundEnable = true;
            // With no notification service, sound is treated as enabled.
            if (null != notificationService) {
                isSoundEnable = notificationService.isSoundEnable("ChatRTC");
            }
            SocialLogger.info(TAG, "startVibrateRing : isSoundEnable " + isSoundEnable + " mPlaying: " + mPlaying);
            // If sound is disabled or a player is already active, the call records error dimension
            // 1008 and no new player is created.
            if (!(isSoundEnable) || mPlaying) {

                CommonUtils.setErrorDimension(1008);
                return;
            }
            // mPlaying is set before the asynchronous prepare so that a stop arriving during
            // preparation clears it, and onPrepared then skips start.
            mPlaying = true;
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, mRingtoneUri);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation completes later on the main thread, so this rechecks that no
                    // stop happened in the meantime.
                    if (!mPlaying) {
                        return;
                    }
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                }
            });

        } catch (Exception e) {
            // Releases a partly set-up player so the failed attempt does not leak it.
            if (null != mMediaPlayer) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

            SocialLogger.error(TAG, e);
        }
    }

    final void startVibrateRingMain() {

        try {
            // If no room is alive, neither sound nor vibration starts.
            if (!CTRTCSessionManager.getInstance().isRoomAlive()) {

                SocialLogger.info(TAG, "startVibrateRing isRoomAlive false");

                return;
            }

            SocialLogger.info(TAG, "startVibrateRing ");

            // startRing posts a further main-thread task, so the ring starts after this method
            // returns, while vibration starts immediately below.
            startRing();

            if (notificationService != null) {
                boolean isVibrateEnable = notificationService.isVibrateEnable("ChatRTC");

                SocialLogger.info(TAG, "startVibrateRing : isVibrateEnable " + isVibrateEnable);

                if (isVibrateEnable) {

                    // Android reads the pattern as off/on pairs: wait 100 ms, vibrate 200 ms, wait
                    // 100 ms, vibrate 200 ms, giving a 600 ms cycle.
                    long[] pattern = {100, 200, 100, 200};

                    // A repeat index of 0 loops the whole pattern until cancelVibrate is called.
                    vibrate(pattern, 0);
                }
            }

        } catch (Exception e) {
        }
    }

    private void stopRing() {
        try {
            // stop is called only on a playing player, but release runs in every case, so a player
            // still preparing is freed as well.
            if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            if (null != mMediaPlayer) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }

        } catch (Exception e) {
            SocialLogger.error(TAG, e);
        }

    }

    private void cancelVibrate() {
        if (null != mVibrator) {

            mVibrator.cancel();
        }
    }

    final void stopVibrateRingMain() {

        try {

            SocialLogger.info(TAG, "stopVibrateRing ");

            // mPlaying is cleared before the player is released, so a pending onPrepared callback
            // sees false and does nothing.
            mPlaying = false;

            stopRing();

            cancelVibrate();

        } catch (Exception e) {
        }
    }

    private void vibrate(long[] pattern, int repeat) {
        // Skips devices without vibration hardware.
        if (!(null != mVibrator && mVibrator.hasVibrator()))
            return;

        mVibrator.vibrate(pattern, repeat);
    }

    public void startRing() {

        // The work is posted even when the caller is already on the main thread, so it always runs
        // after the current main-thread task.
        Handler handler = new Handler(Looper.getMainLooper());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                startRingMain();

            }
        };
        handler.post(runnable);
    }

    public void startVibrateRing() {

        Handler handler = new Handler(Looper.getMainLooper());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                startVibrateRingMain();

            }
        };
        handler.post(runnable);
    }

    public void stopVibrateRing() {

        Handler handler = new Handler(Looper.getMainLooper());

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                stopVibrateRingMain();

            }
        };
        handler.post(runnable);
    }
}
