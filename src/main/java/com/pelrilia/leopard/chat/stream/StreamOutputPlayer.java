/*
 * Types strings into a TextView one character count at a time, playing them one after another from
 * a queue. startStreamText clears the TextView and enqueues a string; startAnimation takes the
 * head of the queue and runs one shared integer animator from 1 to that string's length. The
 * update listener writes each prefix, and the end listener resets the state and calls
 * startAnimation again, which drains the queue. Each string replaces what the TextView shows
 * rather than adding to it.
 */
package com.pelrilia.leopard.chat.stream;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 模拟打印流式文本的播放管控器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "默认业务")
public class StreamOutputPlayer {
    private static final String TAG = "LP_StreamOutputPlayer";
    private ValueAnimator valueAnimator;
    private String text;
    private int prevIndex;
    private WeakReference<TextView> textViewWeakRef;
    private static final long SINGLE_TEXT_DURATION = 20;
    private LinkedList<String> printTextList;

    public StreamOutputPlayer(TextView bindTextView) {
        prevIndex = 0;
        textViewWeakRef = new WeakReference<>(bindTextView);
        printTextList = new LinkedList<>();
    }

    public static int getPrevIndex(StreamOutputPlayer player) {
        return player.prevIndex;
    }

    public static String getText(StreamOutputPlayer player) {
        return player.text;
    }

    public static WeakReference getTextViewWeakRef(StreamOutputPlayer player) {
        return player.textViewWeakRef;
    }

    public static ValueAnimator getValueAnimator(StreamOutputPlayer player) {
        return player.valueAnimator;
    }

    public static void setPrevIndex(StreamOutputPlayer player, int prevIndex) {
        player.prevIndex = prevIndex;
    }

    public static void setText2(StreamOutputPlayer player, String text) {
        player.text = text;
    }

    public static void runNextAnimation(StreamOutputPlayer player) {
        player.startAnimation();
    }

    public final void initAnimator() {
        if (valueAnimator == null) {
            // Relies on text being set first. The values set here are replaced by startAnimation
            // before each run.
            valueAnimator = ValueAnimator.ofInt(1, text.length());
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addListener(new StreamOutputPlayer$1(this));
            valueAnimator.addUpdateListener(new StreamOutputPlayer$2(this));
        }
    }

    public final void startAnimation() {
        // poll yields null on an empty queue, which the emptiness check below turns into a return.
        String printText = printTextList.poll();
        if (TextUtils.isEmpty(printText)) {
            LoggerUtils.d(TAG, "startAnimation printText is null");
            return;
        }
        if (valueAnimator == null) {
            text = printText;
            initAnimator();
        }
        // While a string is still typing, the string just taken goes back to the head of the queue
        // so order is kept, and the end listener picks it up later.
        if (valueAnimator.isStarted() || valueAnimator.isRunning()) {
            LoggerUtils.d(TAG, "startAnimation valueAnimator isRunning=" + text);
            printTextList.addFirst(printText);
            return;
        }
        text = printText;
        LoggerUtils.d(TAG, "startAnimation text=" + text);
        valueAnimator.setIntValues(1, text.length());
        // Twenty milliseconds per character: a 5-character string animates from 1 to 5 over 100
        // ms.
        valueAnimator.setDuration(SINGLE_TEXT_DURATION * text.length());
        valueAnimator.start();
    }

    public void startStreamText(String text) {
        if (TextUtils.isEmpty(text) || textViewWeakRef.get() == null) {
            LoggerUtils.d(TAG, "setStreamText text is empty or 0");
            return;
        }
        prevIndex = 0;
        LoggerUtils.d(TAG, "startStreamText length=" + text.length());
        textViewWeakRef.get().setText("");
        printTextList.offer(text);
        startAnimation();
    }
}
