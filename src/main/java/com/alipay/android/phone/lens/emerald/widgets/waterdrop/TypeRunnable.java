/*
 * Performs one step of the typewriter animation each time it runs, reading and writing the shared
 * state fields of the WaterDropTypewriter it holds. Each step does one of three things: it grows
 * the shown prefix of typeText by one character, shrinks it by one while isRewinding is set, or
 * ends the loop. A continuing step asks typingHandler for a delayed message, using typeSpeed, or 1
 * ms when rewinding. A stopping step only clears isTyping and keeps the shown text. Every path
 * reports to the callback as (finished, textEmpty).
 */
package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.LogCatLog;

/**
 * 打字任务 Runnable，由 WaterDropTypewriter 持有并通过 post() 驱动循环。
 */
public final class TypeRunnable implements Runnable {

    /**
     * Set once by the constructor; run() dereferences it on every path without a null check, so it
     * must not be null.
     */
    public WaterDropTypewriter typewriter;

    public TypeRunnable(WaterDropTypewriter typewriter) {
        this.typewriter = typewriter;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(typewriter.typeText)) {
            if (typewriter.isRewinding) {
                if (typewriter.typeIndex >= 0) {
                    LogCatLog.d("WaterDropTypewriter", "TypeRunnable, rewinding");
                    typewriter.isTyping = true;
                    // Clamps the index to the text length so subSequence stays in range. For
                    // example, typeIndex 5 on a 3-character text shows 3 characters and leaves
                    // typeIndex at 2. Later steps show 2, 1 and 0 characters, after which
                    // typeIndex is -1 and the next run takes the stop branch.
                    int wantLength = typewriter.typeIndex > typewriter.typeText.length() ?
                            typewriter.typeText.length() : typewriter.typeIndex;
                    final CharSequence target = typewriter.typeText;
                    // Storing wantLength - 1 before showing wantLength characters is what makes
                    // each later step drop exactly one character.
                    typewriter.typeIndex = wantLength - 1;
                    final CharSequence currentText = target.subSequence(0, wantLength);
                    typewriter.setText(currentText);
                    if (typewriter.typingHandler != null) {
                        // 后退速度固定为 1ms，不使用 typeSpeed。
                        typewriter.typingHandler.sendDelayTypingMessage(1L);
                    } else {
                        LogCatLog.w("WaterDropTypewriter", "TypeRunnable, rewind, mTypingHandler is null");
                    }
                    if (typewriter.callback != null) {
                        typewriter.callback.onTypeStateChanged(false, false);
                    }
                } else {
                    LogCatLog.d("WaterDropTypewriter", "TypeRunnable, stop rewinding");
                    // Reached when the previous step showed an empty prefix and left typeIndex at
                    // -1; only the loop ends here, and no text is changed.
                    typewriter.isTyping = false;
                    if (typewriter.callback != null) {
                        typewriter.callback.onTypeStateChanged(true, false);
                    }
                }
            } else {
                // 根据当前 maxLines 计算可显示到的最大字符数。
                final int maxVisibleCharCount = WaterDropTypewriter.countVisibleChars(typewriter);
                // 以 typewriter.typeText.length() 和 maxVisibleCharCount 中较小者作为目标长度。
                final int targetLength = Math.min(typewriter.typeText.length(), maxVisibleCharCount);
                // typeIndex sits one past targetLength after the last character is shown, or
                // further past it if a smaller maxLines lowered targetLength; either way the loop
                // stops. For example, text "abc" starting at typeIndex 1 shows "a", "ab" and
                // "abc", then typeIndex is 4 and the next run stops.
                if (typewriter.typeIndex <= targetLength) {
                    LogCatLog.d("WaterDropTypewriter", "TypeRunnable, continue typing, " +
                            "mTypeIndex=" + typewriter.typeIndex +
                            ", targetLength=" + targetLength);
                    typewriter.isTyping = true;
                    // 后退结束后 mTypeIndex 可能为负值，先归零以免 subSequence 越界。
                    if (typewriter.typeIndex < 0) {
                        typewriter.typeIndex = 0;
                    }
                    // 逐字推进，依赖单调递增的 mTypeIndex 约束显示范围。
                    final CharSequence currentText = typewriter.typeText.subSequence(0, typewriter.typeIndex++);
                    typewriter.setText(currentText);
                    if (typewriter.typingHandler != null) {
                        // Forward steps wait typeSpeed (32 ms unless changed) between characters,
                        // unlike the fixed delay used when rewinding.
                        typewriter.typingHandler.sendDelayTypingMessage(typewriter.typeSpeed);
                    } else {
                        LogCatLog.w("WaterDropTypewriter", "TypeRunnable, mTypingHandler is null");
                    }
                    if (typewriter.callback != null) {
                        typewriter.callback.onTypeStateChanged(false, false);
                    }
                } else {
                    LogCatLog.d("WaterDropTypewriter", "TypeRunnable, stop typing");
                    typewriter.isTyping = false;
                    if (typewriter.callback != null) {
                        typewriter.callback.onTypeStateChanged(true, false);
                    }
                }
            }
        } else {
            LogCatLog.d("WaterDropTypewriter", "TypeRunnable, stop typing");
            // Reached when setTypeText emptied the text between steps; within run() this is the
            // only path that reports the text as empty.
            typewriter.isTyping = false;
            // 文本已被清空，打字循环结束。
            if (typewriter.callback != null) {
                typewriter.callback.onTypeStateChanged(true, true);
            }
        }
    }
}
