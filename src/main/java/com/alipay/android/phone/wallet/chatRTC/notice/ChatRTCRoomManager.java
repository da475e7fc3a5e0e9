/*
 * Keeps a single 60-second timer on the main-thread Handler and, when it fires, runs whichever
 * runnable was most recently registered. addTimeOutRunnable stores the callback and starts the
 * timer only if none is pending, so a later registration swaps the callback without restarting the
 * countdown. clearTimeOutRunnable cancels the timer and drops the callback. removeTimeOutRunnable
 * only drops the callback, so the timer still fires but does nothing.
 */
package com.alipay.android.phone.wallet.chatRTC.notice;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.personalbase.log.SocialLogger;

/**
 * ChatRTC房间管理器
 */
@MpaasClassInfo(BundleName = "android-phone-chatRTC", ExportJarName = "unknown", Level = "product", Product = ":android-phone-chatRTC")
public class ChatRTCRoomManager {

    private static String TAG = "chat_rtc_ChatRTCRoomManager";

    Runnable mCurrentRunnable;

    boolean hasStartRunnable;

    private Handler mHandler;

    private Runnable mCalleeAnswerTimeoutRunnable;

    public ChatRTCRoomManager() {
        mHandler = new Handler(Looper.getMainLooper());
        hasStartRunnable = false;
    }

    private static ChatRTCRoomManager instance;

    public static ChatRTCRoomManager getInstance() {

        if (instance == null) {
            instance = new ChatRTCRoomManager();
        }
        return instance;
    }

    private void startTimeOutRunnable() {
        if (mCalleeAnswerTimeoutRunnable == null) {
            mCalleeAnswerTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // 超时后执行当前会话的定时任务
                    hasStartRunnable = false;
                    // hasStartRunnable is reset before the callback runs, so a callback that calls
                    // addTimeOutRunnable starts a fresh 60-second timer.
                    if (mCurrentRunnable != null) {
                        mCurrentRunnable.run();
                    }
                }
            };
        }
        hasStartRunnable = true;
        // Removing any pending copy first keeps at most one timeout queued.
        mHandler.removeCallbacks(mCalleeAnswerTimeoutRunnable);
        mHandler.postDelayed(mCalleeAnswerTimeoutRunnable, 60 * 1000);
        SocialLogger.info(TAG, "startTimeOutRunnable");
    }

    /**
     * 添加会话对应的定时任务
     */
    public void addTimeOutRunnable(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        mCurrentRunnable = runnable;
        // While a timer is pending, a new runnable replaces the old one without moving the
        // deadline: if A is added at 0s and B at 30s, B runs at 60s and A never runs.
        if (!hasStartRunnable) {
            startTimeOutRunnable();
        }
    }

    /**
     * 清除超时任务
     */
    public void clearTimeOutRunnable() {
        mCurrentRunnable = null;
        hasStartRunnable = false;
        if (mCalleeAnswerTimeoutRunnable != null) {
            mHandler.removeCallbacks(mCalleeAnswerTimeoutRunnable);
        }
        SocialLogger.info(TAG, "clearTimeOutRunnable");
    }

    /**
     * 移除定时任务
     */
    public void removeTimeOutRunnable(Runnable runnable) {
        // Compared by identity, so only the currently registered instance is dropped; the pending
        // timer stays queued and fires with nothing to run.
        if (runnable == mCurrentRunnable) {
            mCurrentRunnable = null;
        }
    }
}
