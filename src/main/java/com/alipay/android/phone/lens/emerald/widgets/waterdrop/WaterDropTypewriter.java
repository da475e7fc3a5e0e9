/*
 * A TextView that reveals typeText one character at a time, and can erase it again, by repeatedly
 * running one shared TypeRunnable. That runnable reads and updates the public state fields
 * typeText, typeIndex, isTyping and isRewinding. setTypeText, rewind and stopTyping first cancel
 * any pending step through removeTypingCallbacks, then set the state and post the runnable. Each
 * step schedules the next through a TypewriterHandler whose HandlerThread exists only between
 * attach and detach. Forward typing is capped by getVisibleCharCount, which lays typeText out with
 * StaticLayout at getLayoutWidth and cuts it at the maxLines boundary.
 */
package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import android.content.Context;
import android.os.Build;
import android.os.HandlerThread;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.TextLayoutUtils;
import com.alipay.android.phone.lens.obfuscated.TypewriterHandler;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 流式打字机效果的 TextView。
 *
 * 职责：
 * 1. 以固定速率逐字显示 typeText，营造流式输出效果。
 * 2. 支持后退（rewind）：进入后退模式后由 TypeRunnable 擦除已显示的文本。
 * 3. 限制显示行数（maxLines）：只显示到最后一个可见字符。
 * 4. 通过 Callback 通知外部打字状态变化。
 *
 * 线程模型：
 * TypeRunnable 通过 post() 在 View 所在线程执行，每一步结束后通过运行在独立 HandlerThread 上的
 * TypewriterHandler 发送延迟消息。外部调用 setTypeText 等方法时，先通过 removeTypingCallbacks
 * 中断当前打字循环，再 post 新的 TypeRunnable 继续。
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public final class WaterDropTypewriter extends TextView {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public String fullText;
    public int typedIndex;

    /**
     * 打字机状态回调接口。
     */
    @MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
    public interface Callback {
        /**
         * 当打字状态发生变化时调用。
         *
         * @param isTypeFinished   是否打字完成（停止打字）
         * @param isTypeTextEmpty  待显示文本是否为空（true 表示文本已清空，没有更多内容可显示）
         */
        void onTypeStateChanged(boolean isTypeFinished, boolean isTypeTextEmpty);
    }

    private static final String LOG_TAG = "WaterDropTypewriter";

    /** 当前打字循环是否正在运行。 */
    public boolean isTyping;
    /** 是否正在执行后退（删除已显示的字符）。 */
    public boolean isRewinding;

    /** 当前动画要显示的完整文本。 */
    public CharSequence typeText;
    /** 当前打字到的字符索引（从 1 开始递增，递减时表示后退）。 */
    public int typeIndex;
    /** 相邻字符之间的打字间隔（毫秒）。 */
    public long typeSpeed;
    /** 驱动打字循环的 Runnable。 */
    public TypeRunnable typeRunnable;
    /** 在 typingThread 中调度延迟打字消息的 Handler。 */
    public TypewriterHandler typingHandler;
    /** 承载 typingHandler 的线程。 */
    public HandlerThread typingThread;

    /** 状态变化回调，可为 null。 */
    public Callback callback;

    /**
     * 外部传入的最大宽度（px）。
     * 为正数时作为布局宽度的上限；默认 -1 表示不限制。
     */
    public int externalMaxWidth = -1;

    /**
     * The defaults are 32 ms per character, 5 px of extra line spacing with multiplier 1, and full
     * hyphenation; the high-quality break strategy is set only on API 29 and above. The line
     * spacing set here is read back into the StaticLayouts built by measureLayoutHeight and
     * getVisibleCharCount.
     */
    public WaterDropTypewriter(Context context) {
        super(context);
        // A single runnable instance is reused for the view's lifetime, which lets
        // removeCallbacks(typeRunnable) in removeTypingCallbacks find and cancel it.
        typeRunnable = new TypeRunnable(this);
        typeSpeed = 32L;
        setLineSpacing(5, 1f);
        int apiVersion = Build.VERSION.SDK_INT;
        setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL);
        if (apiVersion >= 29) {
            setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
        }
    }


    /**
     * 设置外部期望的最大宽度（px），用于限制布局宽度的上限。
     *
     * @param width 最大宽度（px），不为正数时不生效
     */
    public void setExternalMaxWidth(int width) {
        // Read on every getLayoutWidth call, so a new value affects the next layout computation;
        // no relayout is requested here.
        externalMaxWidth = width;
    }

    /**
     * 设置打字速度。
     * @param speed 间隔时间，单位为毫秒
     */
    public void setTypeSpeed(long speed) {
        // Read by TypeRunnable at each forward step, so a new value takes effect from the next
        // character; rewinding ignores it.
        typeSpeed = speed;
    }

    /**
     * 设置回调接口。
     * @param callback 为 null 时回调不执行
     */
    public void setCallback(Callback callback) {
        LogCatLog.d(LOG_TAG, "setCallback, callback=" + callback);
        this.callback = callback;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogCatLog.d(LOG_TAG, "onAttachedToWindow");
        // Creates a new thread and handler on every attach. While detached, typingHandler is null
        // and TypeRunnable only logs a warning instead of scheduling, so no further delayed step
        // is requested.
        initTypingHandler();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCatLog.d(LOG_TAG, "onDetachedFromWindow");
        releaseTypingHandler();
    }

    /**
     * 初始化打字线程和 Handler，在 View 附加到窗口时调用。
     */
    private void initTypingHandler() {
        LogCatLog.d(LOG_TAG, "initTypingHandler, this=" + this);
        typingThread = new HandlerThread("WaterDropTypewriter");
        typingThread.start();
        //实例化 Handler
        typingHandler = new TypewriterHandler(this, typingThread.getLooper());
    }

    /**
     * 释放打字线程和 Handler，在 View 从窗口移除时调用。
     */
    private void releaseTypingHandler() {
        LogCatLog.d(LOG_TAG, "releaseTypingHandler, this=" + this);
        if (typingHandler != null) {
            // Pending messages are removed before the thread is quit. Both fields are then nulled,
            // and removeTypingCallbacks and TypeRunnable check for that null.
            typingHandler.removeCallbacksAndMessages(null);
            typingHandler = null;
        }
        if (typingThread != null) {
            typingThread.quitSafely();
            typingThread = null;
        }
    }

    /**
     * 移除打字循环中的回调（Runnable 和 Delay 消息），用于暂停或重新开始时调用。
     */
    public final void removeTypingCallbacks() {
        LogCatLog.d(LOG_TAG, "removeTypingCallbacks");
        if (typingHandler != null) {
            // Both the delayed message and a runnable already posted to the view's queue are
            // removed. Cancelling only one would let an old step run after a restart and write
            // stale text.
            if (typingHandler.hasMessages(1001)) {
                typingHandler.removeMessages(1001);
            }
        }
        removeCallbacks(typeRunnable);
    }

    /**
     * 设置打字内容。
     *
     * 行为逻辑：
     * - 若新文本为空：清空显示，停止打字。
     * - 若新文本与当前文本完全相同：忽略。
     * - 若新文本是旧文本的超集（旧文本是新文本的前缀）：更新文本，未在打字时从旧文本末尾继续追加。
     * - 其他情况（新文本非旧文本的超集）：重置为从头开始打字，清空当前已显示内容。
     *
     * @param text 目标文本，为 null 或空字符串时清空显示
     */
    public void setTypeText(CharSequence text) {
        LogCatLog.d(LOG_TAG, "setTypeText, text=" + text);
        // Any rewind is cancelled first, so whichever branch follows, the next step of a running
        // loop types forward.
        isRewinding = false;
        if (TextUtils.isEmpty(text)) {
            LogCatLog.d(LOG_TAG, "setTypeText, type disabled or text is empty");
            removeTypingCallbacks();
            isTyping = false;
            // Leaving typeText empty and typeIndex at 0 means a later non-empty setTypeText skips
            // the prefix check and takes the full-restart path.
            typeText = text;
            typeIndex = 0;
            setText(text);

            if (callback != null) {
                callback.onTypeStateChanged(true, true);
            }
        } else {
            if (!TextUtils.isEmpty(typeText)) {
                // Identical text returns without touching the loop or calling the callback.
                if (TextUtils.equals(typeText, text)) {
                    LogCatLog.w(LOG_TAG, "setTypeText, mTypeText equals with new text");
                    return;
                }

                final int oldLength = typeText.length();
                final int newLength = text.length();

                // Prefix check: old "ab" and new "abcd" give oldLength 2 and newLength 4, and the
                // first two characters match, so only typeText is replaced.
                if (oldLength <= newLength && TextUtils.equals(typeText, text.subSequence(0, oldLength))) {
                    LogCatLog.d(LOG_TAG, "setTypeText, mTypeText is substring of new text, " +
                            "oldLength=" + oldLength + ", newLength=" + newLength +
                            ", mIsTyping=" + isTyping + ", mTypeIndex=" + typeIndex);
                    typeText = text;
                    // A running loop reads the longer typeText on its next step and keeps going,
                    // so only a stopped loop is restarted here. Starting at oldLength makes the
                    // first step re-show the old text before growing it.
                    if (!isTyping) {
                        removeTypingCallbacks();
                        isTyping = true;
                        // 从旧文本长度处继续打字，不重头开始。
                        typeIndex = oldLength;
                        post(typeRunnable);

                        if (callback != null) {
                            callback.onTypeStateChanged(oldLength == newLength, false);
                        }
                    }
                    return;
                }
            }

            // Handles a first text, or a text that does not extend the old one; for example, old
            // "abc" and new "abX" restart from scratch.
            removeTypingCallbacks();
            isTyping = true;
            typeText = text;
            // 重置为从第一个字符开始打字。
            typeIndex = 1;
            // 先清空显示，防止旧内容残留。
            setText(null);
            // The first step shows one character because typeIndex is 1.
            post(typeRunnable);

            LogCatLog.d(LOG_TAG, "setTypeText, start typing");
            if (callback != null) {
                callback.onTypeStateChanged(false, TextUtils.isEmpty(typeText));
            }
        }
    }

    /**
     * 进入后退模式；未在打字时重新驱动 TypeRunnable 擦除已显示的文本。
     */
    public final void rewind() {
        LogCatLog.d(LOG_TAG, "rewind, mIsTyping=" + isTyping + ", mTypeIndex=" + typeIndex +
                ", mTypeText=" + typeText);
        // With typeIndex at 0, the first rewind step shows an empty prefix and sets typeIndex to
        // -1, and the step after that ends the loop.
        isRewinding = true;
        typeIndex = 0;
        // If a loop is already running, setting isRewinding is enough, because its next step takes
        // the rewind branch.
        if (!isTyping) {
            if (TextUtils.isEmpty(typeText)) {
                LogCatLog.w(LOG_TAG, "rewind, nothing to rewind");
                if (callback != null) {
                    callback.onTypeStateChanged(true, true);
                }
            } else if (typeIndex >= 0) {
                removeTypingCallbacks();
                isTyping = true;
                post(typeRunnable);
                if (callback != null) {
                    callback.onTypeStateChanged(false, false);
                }
            }
        }
    }

    /**
     * 停止打字，保留当前已显示的内容。
     */
    public final void stopTyping() {
        LogCatLog.d(LOG_TAG, "stopTyping, showFullText=false");
        // Cancels pending steps but leaves typeText and typeIndex as they are, so a later rewind
        // or setTypeText starts from this state.
        removeTypingCallbacks();
        isTyping = false;
        if (callback != null) {
            callback.onTypeStateChanged(true, TextUtils.isEmpty(typeText));
        }
    }

    /**
     * 返回当前待显示的完整文本（包含尚未打字到的部分）。
     */
    public CharSequence getTypeText() {
        return typeText;
    }

    /**
     * 返回在当前 maxLines 限制下，完整 typeText 中可以被显示的字符数。
     *
     * @param instance 当前 WaterDropTypewriter 实例
     * @return 可见字符数，即可见范围的结束下标（不含）
     */
    public static int countVisibleChars(WaterDropTypewriter instance) {
        // Returns visible character count, clamped by configured max lines.
        return instance.getVisibleCharCount();
    }

    /**
     * 使用 paint.measureText 测量给定文本的像素宽度。
     *
     * @param text 要测量的文本，为 null 或空字符串时返回 0
     * @return 文本的逻辑宽度（像素）
     */
    public final float measureText2(CharSequence text) {
        // Measures a plain String copy, so any styling spans in the text are not taken into
        // account.
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        return getPaint().measureText(text.toString());
    }

    /**
     * 使用 StaticLayout 计算给定文本在布局宽度内的布局高度。
     *
     * 注意：高度结果会被 maxLines 截断——若文本总行数超过 maxLines，
     * 返回第 maxLines 行底部的 y 相对于首行顶部的偏移量，而非全文总高度。
     *
     * @param text 待测量的文本，不能为 null
     * @return StaticLayout 在布局宽度下的布局高度（像素）；
     *         若文本行数超出 maxLines，返回 maxLines 行的底部高度
     */
    public final float measureLayoutHeight(CharSequence text) {
        // Uses getLayoutWidth rather than the view's measured width, the same width
        // getVisibleCharCount lays out with.
        final int viewWidth = (int) getLayoutWidth();
        LogCatLog.d(LOG_TAG, "buildStaticLayout, text=" + text + ", layoutWidth=" + viewWidth);

        final int localGravity = getGravity();
        final Layout.Alignment alignment;
        // Only an exact Gravity.CENTER maps to centered alignment; CENTER_HORIZONTAL alone, or any
        // other combination, lays out with ALIGN_NORMAL.
        if (localGravity == Gravity.CENTER) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        final int apiVersion = Build.VERSION.SDK_INT;
        // 构建 StaticLayout，不限制最大行数，以便统计真实总行数。
        StaticLayout.Builder builder = StaticLayout
                .Builder
                .obtain(text, 0, text.length(), getPaint(), viewWidth)
                .setAlignment(alignment)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .setMaxLines(Integer.MAX_VALUE)
                .setEllipsize(getEllipsize());
        // compatible with SDK 28 ( Android 9.0 )
        if (apiVersion >= 28) {
            TextLayoutUtils.enableFallbackLineSpacing(builder);
        }
        final StaticLayout layout = builder.build();

        final int maxLines = getMaxLines();
        // A maxLines of 0 or less, or a layout that fits within the limit, falls through to the
        // full layout height.
        if (maxLines > 0 && layout.getLineCount() > maxLines) {
            // 文本超过 maxLines：高度为第 maxLines 行的底部（即 maxLines 行结束处的 y 坐标）。
            // getLineTop(maxLines) 返回第 maxLines 行（0-based index maxLines-1）结束时的 y 坐标，
            // 等价于前 maxLines 行的总高度。
            return layout.getLineTop(maxLines);
        }
        // 文本未超出 maxLines（或无限制）：返回 StaticLayout 计算的实际总高度。
        return layout.getHeight();
    }

    /**
     * 获取用于布局计算的有效宽度（像素）。
     *
     * 以一段固定样例文本的宽度作为布局宽度；
     * 若 externalMaxWidth 为正数，则取两者中较小者。
     *
     * @return 布局宽度（像素）
     */
    public final float getLayoutWidth() {
        // 用于确定布局宽度的固定样例文本。
        final String sampleText = "\u30fb限制为十个汉字啊啊啊";
        float targetWidth;
        // The width comes from a fixed sample string measured with the current paint, so it
        // follows text size and typeface but not the view's own bounds. For example, a sample
        // width of 300 px with externalMaxWidth 250 gives 250, and with the default -1 gives 300.
        final float sampleWidth = measureText2(sampleText);
        if (externalMaxWidth > 0) {
            targetWidth = Math.min(sampleWidth, externalMaxWidth);
        } else {
            targetWidth = sampleWidth;
        }
        return targetWidth;
    }

    /**
     * 计算在当前 maxLines 限制下，完整 typeText 中可以被显示的字符数。
     *
     * maxLines 由当前 View 的 maxLines 属性决定：
     * - maxLines <= 0 时：视为无限制，直接返回 typeText.length()。
     * - maxLines > 0 时：构建 StaticLayout，取第 maxLines 行的结束下标。
     *
     * 若文本实际行数不超过 maxLines，直接返回 typeText.length()。
     * 若文本溢出被截断，返回被截断行的结束下标（有省略号时再减一）。
     *
     * @return 可见字符数，即可以安全调用 subSequence(0, result) 的下标
     */
    public final int getVisibleCharCount() {
        // Empty text gives 0 without building a layout.
        if (TextUtils.isEmpty(typeText)) {
            return 0;
        }

        final int maxLines = getMaxLines();
        // 无行数限制时，全部字符均可见。
        if (maxLines <= 0) {
            return typeText.length();
        }

        final int viewWidth = (int) getLayoutWidth();
        // A width below 1 px after the int cast, for example from a zero text size, cannot be laid
        // out, so no limit is applied.
        if (viewWidth <= 0) {
            return typeText.length();
        }

        // 构建 StaticLayout 以确定 maxLines 行的字符范围。
        final CharSequence text = typeText;
        final int localGravity = getGravity();
        final Layout.Alignment alignment;
        if (localGravity == Gravity.CENTER) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        final int apiVersion = Build.VERSION.SDK_INT;
        // The layout is built with no line limit so getLineCount reports the real number of lines
        // to compare against maxLines.
        StaticLayout.Builder builder = StaticLayout
                .Builder
                .obtain(text, 0, text.length(), getPaint(), viewWidth)
                .setAlignment(alignment)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .setMaxLines(Integer.MAX_VALUE)
                .setEllipsize(getEllipsize());
        // compatible with SDK 28 ( Android 9.0 )
        if (apiVersion >= 28) {
            TextLayoutUtils.enableFallbackLineSpacing(builder);
        }
        final StaticLayout layout = builder.build();

        if (layout == null) {
            return typeText.length();
        }

        final int lineCount = layout.getLineCount();
        // Equal counts still fit: a text with exactly maxLines lines is fully visible.
        if (lineCount <= maxLines) {
            // 文本行数未超过 maxLines，全部字符可见。
            return typeText.length();
        }

        // 文本超过 maxLines，取被截断行的结束下标。
        final int lastVisibleLine = Math.min(maxLines - 1, lineCount - 1);
        // getLineEnd of the last allowed line gives the exclusive end index. For example, maxLines
        // 2 on a 4-line layout whose second line ends at 20 returns 20, or 19 if that line reports
        // ellipsized characters. Math.max keeps the result from dropping below 0.
        int visibleCharEnd = layout.getLineEnd(lastVisibleLine);
        final int ellipsisCount = layout.getEllipsisCount(lastVisibleLine);
        if (ellipsisCount > 0) {
            // 被截断行有省略号时少算一个字符。
            visibleCharEnd = Math.max(0, visibleCharEnd - 1);
        }

        LogCatLog.d(LOG_TAG, "getVisibleCharCount, maxLines=" + maxLines +
                ", lineCount=" + lineCount +
                ", visibleEnd=" + visibleCharEnd +
                ", ellipsisCount=" + ellipsisCount);

        // TypeRunnable calls this on every forward step and each call builds a fresh layout, so a
        // change to maxLines or width during typing takes effect on the next character.
        return visibleCharEnd;
    }

}
