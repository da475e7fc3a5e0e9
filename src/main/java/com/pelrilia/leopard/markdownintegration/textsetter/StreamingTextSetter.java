/*
 * Decides how Markwon puts rendered markdown into a TextView: a StreamOutputTextView whose
 * markdown_need_animation tag holds Boolean false types the text out through
 * startStreamOutputAnimation, and every other case sets the text at once and runs onComplete. The
 * StreamAnimationListener methods give a second route: shouldAnimate reports whether the view can
 * animate, and startStreamAnimation casts the view and replays its current text, so it needs a
 * StreamOutputTextView that already holds a Spanned.
 */
package com.pelrilia.leopard.markdownintegration.textsetter;

import android.support.annotation.NonNull;
import android.text.Spanned;
import android.widget.TextView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.stream.StreamOutputTextView;
import com.pelrilia.leopard.lpmarkdown.api.StreamAnimationListener;
import com.pelrilia.leopard.utils.LoggerUtils;

import io.noties.markwon.Markwon;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class StreamingTextSetter implements Markwon.TextSetter, StreamAnimationListener {

    private static final String TAG = "LP_StreamingTextSetter";


    private void animateText(Spanned markdown,
                             TextView textView,
                             TextView.BufferType bufferType,
                             Runnable onComplete) {
        try {
            if (!(textView instanceof StreamOutputTextView)) {
                LoggerUtils.d(TAG, "animateText directly setText");
                textView.setText(markdown, bufferType);
                onComplete.run();
            } else {
                StreamOutputTextView streamOutputTextView = (StreamOutputTextView) textView;
                // The tag is read on every call; true, null or any non-Boolean value all lead to
                // an immediate setText.
                Object finishObj = textView.getTag(R.id.markdown_need_animation);
                LoggerUtils.d(TAG, " finished="+finishObj);

                if (finishObj instanceof Boolean) {
                    if (!((boolean)finishObj)) {
                        // onComplete is handed to the view here instead of being run by this
                        // method.
                        streamOutputTextView.startStreamOutputAnimation(markdown, bufferType, onComplete);
                    } else {
                        LoggerUtils.d(TAG, " 3333");
                        textView.setText(markdown, bufferType);
                        onComplete.run();
                    }
                } else {
                    LoggerUtils.d(TAG, " 3333");
                    textView.setText(markdown, bufferType);
                    onComplete.run();
                }
            }
        } catch (Throwable e) {
            // Any failure, including from the cast or the animation start, falls back to a plain
            // setText followed by onComplete, so the caller's completion step is not lost.
            LoggerUtils.e(TAG, "animateText e:"+e.getMessage());
            if (textView != null && onComplete != null) {
                textView.setText(markdown, bufferType);
                onComplete.run();
            }
        }
    }

    @Override
    public void setText(@NonNull TextView textView,
                        @NonNull Spanned markdown,
                        @NonNull TextView.BufferType bufferType,
                        @NonNull Runnable onComplete) {
        animateText(markdown, textView, bufferType, onComplete);
    }

    /** The markdown render service streams only a StreamOutputTextView, as animateText does. */
    @Override
    public boolean shouldAnimate(@NonNull TextView textView) {
        // Unlike animateText, this ignores the markdown_need_animation tag and checks only the
        // view type.
        return textView instanceof StreamOutputTextView;
    }

    /** The text the render service has set is typed out by the view, which runs onComplete at its end. */
    @Override
    public void startStreamAnimation(@NonNull TextView textView, @NonNull Runnable onComplete) {
        ((StreamOutputTextView) textView).startStreamOutputAnimation((Spanned) textView.getText(), TextView.BufferType.SPANNABLE, onComplete);
    }
}
