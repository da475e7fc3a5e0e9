/*
 * A TextView that reveals assigned text one character at a time. setTypeText picks how to react to
 * new text: clear at once on empty input, keep the shown part and continue when the new text
 * extends the current one, or restart from nothing otherwise. The stepping itself is done by the
 * TypeRunnable built in the constructor, which reads and updates the public fields text,
 * typedLength and typing and posts itself with typeSpeed as the delay. setCallback must come
 * before setTypeText for the start notification to be received, since setTypeText fires the
 * callback right away.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 打字机
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class Typewriter extends TextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface Callback {
        /**
         *
         * @param isDone -- 是否播放完毕了
         * @param textEmpty -- 要播放的文本是否为空
         */
        void onStateChanged(boolean isDone, boolean textEmpty);
    }

    /**
     * Full text to be typed; what the view shows is a prefix of it.
     */
    public CharSequence text;
    /**
     * Delay in milliseconds between steps, 32 by default.
     */
    public long         typeSpeed;
    /**
     * Number of characters the next run will show.
     */
    public int           typedLength;
    /**
     * True while a step is queued or running; lets setTypeText avoid posting a second loop when
     * the text is only extended.
     */
    public boolean       typing;
    public Callback      callback;
    public TypeRunnable typeRunnable;

    public Typewriter(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);

        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { context, attrs });
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }

        // Created once and reused for every post, so removeCallbacks with this instance cancels
        // any queued step.
        typeRunnable = new TypeRunnable(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(typeRunnable);
        typeSpeed = 32L;
    }

    public void setCallback(Callback callback) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(callback, this, changeQuickRedirect, "1", Callback.class, void.class).isSupported) {
            LogCatLog.d("Typewriter", "setCallback, callback=" + callback);
            this.callback = callback;
        }
    }

    /**
     * Affects later posts only; a step already queued keeps its old delay.
     */
    public void setTypeSpeed(long typeSpeed) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Long.valueOf(typeSpeed), this, changeQuickRedirect, "2", long.class, void.class).isSupported) {
            this.typeSpeed = typeSpeed;
        }
    }

    public void setTypeText(CharSequence text) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(text, this, changeQuickRedirect, "3", CharSequence.class, void.class).isSupported) {
            LogCatLog.d("Typewriter", "setTypeText, text=" + text);
            // Empty or null text cancels any queued step and shows the text at once, reporting
            // done and empty.
            if (TextUtils.isEmpty(text)) {
                LogCatLog.d("Typewriter", "setTypeText, type disabled or text is empty");
                removeCallbacks(typeRunnable);
                typing = false;
                this.text = text;
                typedLength = 0;
                setText(text);
                if (callback != null) {
                    callback.onStateChanged(true, true);
                }
                return;
            }

            if (!TextUtils.isEmpty(this.text)) {
                int typedLength = this.text.length();
                // Prefix check: old "ab" and new "abcd" match on the first 2 characters, so typing
                // resumes from "ab" rather than restarting. The length test keeps subSequence in
                // range when the new text is shorter.
                if (typedLength <= text.length() && TextUtils.equals(this.text, text.subSequence(0, typedLength))) {
                    LogCatLog.d("Typewriter", "setTypeText, mTypeText is substring of new text, mIsTyping=" + typing);
                    this.text = text;
                    // A running loop reads the longer text on its own next step, so only an idle
                    // view is restarted, from the old length.
                    if (!typing) {
                        removeCallbacks(typeRunnable);
                        typing = true;
                        this.typedLength = typedLength;
                        postDelayed(typeRunnable, typeSpeed);
                        if (callback != null) {
                            callback.onStateChanged(false, false);
                        }
                    }
                    return;
                }
            }

            // Any other text restarts: the queued step is cancelled, the view is blanked and
            // typing begins from zero.
            removeCallbacks(typeRunnable);
            typing = true;
            this.text = text;
            typedLength = 0;
            setText(null);
            postDelayed(typeRunnable, typeSpeed);
            LogCatLog.d("Typewriter", "setTypeText, start typing");
            if (callback != null) {
                // this.text is non-empty at this point, so textEmpty is false here.
                callback.onStateChanged(false, TextUtils.isEmpty(this.text));
            }
        }
    }
}
