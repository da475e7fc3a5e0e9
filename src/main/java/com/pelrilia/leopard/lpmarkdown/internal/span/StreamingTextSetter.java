/*
 * Implements Markwon's text-setting hook so that rendered markdown reaches a TextView either at
 * once or through a streaming animation. Markwon calls setText, which forwards to animateText.
 * That method picks a path from one static StreamAnimationListener shared by all instances and a
 * Boolean tag stored on the TextView under R.id.markdown_need_animation. A
 * MarkdownStreamOutputView animates itself, other views get their text set and the listener drives
 * the animation, and in all remaining cases the text is set directly and the completion callback
 * runs.
 */
package com.pelrilia.leopard.lpmarkdown.internal.span;

import android.text.Spanned;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.lpmarkdown.R;
import com.pelrilia.leopard.lpmarkdown.api.MarkdownStreamOutputView;
import com.pelrilia.leopard.lpmarkdown.api.StreamAnimationListener;
import com.pelrilia.leopard.lpmarkdown.internal.util.LpLogger;

import io.noties.markwon.Markwon;

/**
 * 自定义的StreamingTextSetter，支持动画效果控制
 * 
 * 用法说明：
 * 1. 通过setAnimationListener()设置动画回调
 * 
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
public class StreamingTextSetter implements Markwon.TextSetter {
    /**
     * Hot-patch hook: when it is set and PatchProxy reports a call as supported, that call ends
     * with the proxy's outcome and skips the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "StreamingTextSetter";

    /**
     * Static, so one listener governs every setter instance and every TextView; null disables
     * animation everywhere.
     */
    private static StreamAnimationListener animationListener;

    public StreamingTextSetter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 设置动画回调监听器
     *
     * @param listener 动画回调监听器
     */
    public static void setAnimationListener(StreamAnimationListener listener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(listener, null, redirect, "2", StreamAnimationListener.class,
                void.class).isSupported) {
            return;
        }
        animationListener = listener;
    }

    public final void animateText(Spanned text, TextView textView, TextView.BufferType bufferType, Runnable onComplete) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[9];
            os[0] = text;
            os[4] = Spanned.class;
            os[1] = textView;
            os[5] = TextView.class;
            os[2] = bufferType;
            os[6] = TextView.BufferType.class;
            os[3] = onComplete;
            os[7] = Runnable.class;
            os[8] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        try {
            // Animation needs three things together: a listener, its approval for this view, and a
            // tag holding Boolean false. A missing tag, a non-Boolean tag or true all fall through
            // to the direct setText path below.
            boolean shouldAnimate = animationListener != null && animationListener.shouldAnimate(textView);
            Object finishedTag = textView.getTag(R.id.markdown_need_animation);
            LpLogger.d(TAG, "finished="+finishedTag + ", shouldAnimate="+shouldAnimate);
            if (shouldAnimate && finishedTag instanceof Boolean) {
                Boolean finished = (Boolean) finishedTag;
                if (!finished) {
                    // On this path the view receives the text, buffer type and callback itself, so
                    // setText is not called here.
                    if (textView instanceof MarkdownStreamOutputView) {
                        ((MarkdownStreamOutputView) textView).startMarkdownStreamOutputAnimation(text, bufferType, onComplete);
                    } else {
                        if (animationListener != null) {
                            // The text is set before the listener starts, so the animation works
                            // on content already in the view; onComplete is handed to the listener
                            // instead of being run here.
                            textView.setText(text, bufferType);
                            animationListener.startStreamAnimation(textView, onComplete);
                        } else {
                            textView.setText(text, bufferType);
                            onComplete.run();
                        }
                    }
                    return;
                }
            }
            LpLogger.d(TAG, "setText directly");
            textView.setText(text, bufferType);
            onComplete.run();
        } catch (Throwable e) {
            // Any failure is logged, including a null textView reaching getTag. When textView and
            // onComplete both exist, the text is then set plainly and the callback run so the
            // caller is not left waiting. On the direct path with a null onComplete, the text is
            // already set before run() throws, and nothing more happens.
            LpLogger.e(TAG, "animateText error: " + e.getMessage(), e);
            if (textView != null && onComplete != null) {
                textView.setText(text, bufferType);
                onComplete.run();
            }
        }
    }

    @Override
    public void setText(TextView textView, Spanned text, TextView.BufferType bufferType, Runnable onComplete) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[9];
            os[0] = textView;
            os[4] = TextView.class;
            os[1] = text;
            os[5] = Spanned.class;
            os[2] = bufferType;
            os[6] = TextView.BufferType.class;
            os[3] = onComplete;
            os[7] = Runnable.class;
            os[8] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "3").isSupported) {
                return;
            }
        }
        // Only reorders the arguments into animateText's order.
        animateText(text, textView, bufferType, onComplete);
    }

}
