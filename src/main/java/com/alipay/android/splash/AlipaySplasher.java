/*
 * Drives one splash through a state string that goes from INIT to FINISH, passing through SHOWING
 * when a video plays. showWelcome either ends at once or builds a full-screen layout over the
 * activity's content, and a video, if there is one, is started through the main-thread handler.
 * finishSplash is the single exit, used by destroy, skip taps and, through access$000, the helper
 * classes; its state check turns later calls into no-ops. The access$ methods let the
 * AlipaySplasher$N helpers reach private members.
 */
package com.alipay.android.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The launch splash. FakeSchemeLauncherActivity creates it by reflection (constructor(Activity), refreshSplash(int),
 * showWelcome(), destroy()). It shows the splash ad of its SplashDataModel over the activity (image, or video with the
 * image as cover) with a skip countdown; when the ad ends, is skipped, or there is none, the tab host is told to show
 * the home page once the next activity has resumed (SHOW_HOMEPAGE).
 */
public class AlipaySplasher {
    private static final String TAG = "TL_AlipaySplasher";
    private static final String STATE_INIT = "INIT", STATE_SHOWING = "SHOWING", STATE_FINISH = "FINISH";
    /**
     * The skip countdown lasts 3000 ms and ticks every 1000 ms, so the first label reads 3.
     */
    private static final long HOVER_TIME = 3000L, COUNT_DOWN_INTERVAL = 1000L;

    private final Activity activity;
    private final Handler handler;
    /** Set when the countdown starts; the countdown's end reads it (AlipaySplasher$3). */
    private final AtomicBoolean countDownStarted = new AtomicBoolean(false);
    private final SplashDataModel dataModel = new SplashDataModel();
    private String state = STATE_INIT;
    private FrameLayout splashLayout;
    private ImageView coverView;
    private SkipSplashSurfaceView skipView;
    private SplashCountDownTimer countDownTimer;
    private SplashMediaPlayer mediaPlayer;

    public AlipaySplasher(Activity activity) {
        this.activity = activity;
        // Bound to the main looper, so anything posted through it, such as starting the video,
        // runs on the UI thread.
        this.handler = new AlipaySplasher$1(this, Looper.getMainLooper());
    }

    /** The launcher asks for fresh splash data before showing it: drop expired ad files, the framework is up. */
    public void refreshSplash(int from) {
        LogCatLog.i(TAG, "refreshSplash: from=" + from);
        SplashHelper.deleteExpireSplashResource();
        dataModel.frameWorkReady = true;
    }

    public void showWelcome() {
        LogCatLog.i(TAG, "showWelcome: dataModel=" + dataModel);
        // Only a call made in INIT builds the views; after finishSplash, or once a video has
        // started, it does nothing.
        if (!TextUtils.equals(state, STATE_INIT)) {
            return;
        }
        // Without a usable ad the splash is finished straight away.
        if (!dataModel.hasAd() || !dataModel.isReady()) {
            finishSplash(false);
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        splashLayout = new FrameLayout(activity);
        coverView = new ImageView(activity);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setImageBitmap(dataModel.adImage);
        splashLayout.addView(coverView, new FrameLayout.LayoutParams(-1, -1));
        skipView = new SkipSplashSurfaceView(activity);
        // The skip button is 72 by 32 dp in the top end corner, 24 dp from the top and right
        // edges.
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(activity, 72),
                DensityUtil.dip2px(activity, 32), Gravity.TOP | Gravity.END);
        skipParams.topMargin = skipParams.rightMargin = DensityUtil.dip2px(activity, 24);
        skipView.setOnTouchListener(new AlipaySplasher$7(this, new GestureDetector(activity, new SkipTapListener())));
        skipView.setSurfaceCreatedCallback(new AlipaySplasher$2(this, HOVER_TIME, COUNT_DOWN_INTERVAL));
        if (dataModel.hasVideo()) {
            handler.post(new AlipaySplasher$6(this));
        }
        splashLayout.addView(skipView, skipParams);
        content.addView(splashLayout, new FrameLayout.LayoutParams(-1, -1));
    }

    public void destroy() {
        // Ends the splash as not skipped; does nothing when it has already finished.
        finishSplash(false);
    }

    /** Ends the splash once: stops the countdown and video, takes the splash views off, then shows the home page. */
    private void finishSplash(boolean skipped) {
        if (TextUtils.equals(state, STATE_FINISH)) {
            return;
        }
        LogCatLog.i(TAG, "finishSplash: skipped=" + skipped);
        // Set before any teardown, so a call made during teardown returns at the guard above.
        state = STATE_FINISH;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The layout is only removed when attached, so finishing before showWelcome has built it
        // skips this step.
        if (splashLayout != null && splashLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashLayout.getParent()).removeView(splashLayout);
        }
        LauncherApplicationAgent.getInstance().getApplicationContext()
                .registerActivityLifecycleCallbacks(new AlipaySplasher$4(this));
    }

    private void startCountDown(long hoverTime, long countDownInterval) {
        // compareAndSet lets only the first caller start a timer; later calls, and calls after
        // finishing, return.
        if (TextUtils.equals(state, STATE_FINISH) || !countDownStarted.compareAndSet(false, true)) {
            return;
        }
        // Labels the button with the full time before the timer's first tick.
        onCountDownTick(hoverTime);
        countDownTimer = new AlipaySplasher$3(this, hoverTime, countDownInterval).start();
    }

    private void onCountDownTick(long millisUntilFinished) {
        if (skipView != null) {
            // Adding 999 rounds up to whole seconds: 3000 ms shows 3, 2500 ms shows 3, 1 ms shows
            // 1 and 0 shows 0.
            skipView.refresh("跳过 " + (millisUntilFinished + 999) / 1000);
        }
    }

    private void playVideo() {
        try {
            // Set before set-up, so the state stays SHOWING even when preparing fails; the error
            // is only logged.
            state = STATE_SHOWING;
            mediaPlayer = new SplashMediaPlayer();
            mediaPlayer.setDataSource(dataModel.adVideo.localPath);
            mediaPlayer.setOnInfoListener(new AlipaySplasher$5(this));
            mediaPlayer.prepare();
            // Index 0 puts the video below the cover image and skip button already in the layout.
            splashLayout.addView(new SplashVideoView(activity, mediaPlayer), 0, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
    }

    /** A tap on the skip button ends the splash. */
    private class SkipTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            finishSplash(true);
            return true;
        }
    }

    /**
     * Static bridges that give the AlipaySplasher$N classes access to private methods and fields;
     * each one only forwards.
     */
    static void access$000(AlipaySplasher splasher, boolean skipped) {
        splasher.finishSplash(skipped);
    }

    static void access$100(AlipaySplasher splasher, long hoverTime, long countDownInterval) {
        splasher.startCountDown(hoverTime, countDownInterval);
    }

    static void access$200(AlipaySplasher splasher, long millisUntilFinished) {
        splasher.onCountDownTick(millisUntilFinished);
    }

    static AtomicBoolean access$300(AlipaySplasher splasher) {
        return splasher.countDownStarted;
    }

    static Handler access$400(AlipaySplasher splasher) {
        return splasher.handler;
    }

    static View access$500(AlipaySplasher splasher) {
        return splasher.coverView;
    }

    static SplashDataModel access$600(AlipaySplasher splasher) {
        return splasher.dataModel;
    }

    static String access$700(AlipaySplasher splasher) {
        return splasher.state;
    }

    static void access$800(AlipaySplasher splasher) {
        splasher.playVideo();
    }
}
