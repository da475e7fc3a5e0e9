/*
 * A SurfaceView that plays a splash video through a SplashMediaPlayer passed in by the caller.
 * That constructor registers the view as its holder's callback, sets media audio attributes and
 * screen-on, and takes focus. Playback starts only when surfaceCreated attaches the holder as the
 * player's display. The context-only constructor leaves the player null and registers no callback,
 * so nothing plays.
 */
package com.alipay.android.splash;

import android.content.Context;
import android.media.AudioAttributes;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 开屏视频控件
 */
@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SplashVideoView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "TL_SplashVideoView";

    private SplashMediaPlayer mediaPlayer;

    public SplashVideoView(Context context) {
        super(context);
    }

    /**
     * The player must be non-null, since it is configured right away. AudioAttributes needs API
     * level 21 or higher.
     */
    public SplashVideoView(Context context, SplashMediaPlayer mediaPlayer) {
        super(context);

        SurfaceHolder holder = getHolder();
        //声明SurfaceHolder.Callback来自视图的被创建和声明的信息
        holder.addCallback(this);
        //SURFACE_TYPE_PUSH_BUFFERS表明该Surface不包含原生数据，Surface用到的数据由其他对象提供，
        // 在Android系统中可以使用的数据源Surface有Camera或者GPU或者MediaPlayer等。
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        this.mediaPlayer = mediaPlayer;
        AudioAttributes aa = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build();
        this.mediaPlayer.setAudioAttributes(aa);
        this.mediaPlayer.setScreenOnWhilePlaying(true);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
    }

    /**
     * Display或者surface的format等发生变化是执行
     *
     * @param holder The Surface Holder
     * @param format surface的format信息
     * @param width  view 的宽度
     * @param height view 的高度
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogCatLog.i(TAG, "surfaceChanged: ");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The isPlaying check stops a recreated surface from starting the player again. Errors
            // from a player in a wrong state are logged, not thrown.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                LogCatLog.i(TAG, "surfaceCreated: start play video");
                mediaPlayer.setDisplay(holder);
                mediaPlayer.start();
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player is neither stopped nor released here, so whoever created it must release it.
        LogCatLog.i(TAG, "surfaceDestroyed: ");
    }
}
