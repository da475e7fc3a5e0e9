package com.alipay.android.phone.lens.emerald.widgets.text;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesFilterTextSkeletonView;
import com.alipay.android.phone.lens.obfuscated.DowngradeListener;
import com.alipay.android.phone.lens.obfuscated.TextCardAnimatorListener;
import com.alipay.android.phone.lens.obfuscated.TextCardCopyClickListener;

import java.util.LinkedList;

/**
 * Text answer card of the lens: a placeholder, a loading skeleton (contentView) while the layout loads, then the
 * texts queued in pendingTexts one after another in textView (tap copies it). A skeleton that cannot play
 * downgrades the card to plain text at once.
 */
public class EmeraldTextCardLayout extends FrameLayout {
    public final View placeholderView;
    public final EmeraldEyesFilterTextSkeletonView contentView;
    public final TextView textView;
    public final LinkedList<String> pendingTexts = new LinkedList<>();
    public boolean layoutLoading;
    public boolean contentReady;
    public boolean downgrade;

    public EmeraldTextCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholderView = new View(context);
        placeholderView.setVisibility(View.INVISIBLE);
        contentView = new EmeraldEyesFilterTextSkeletonView(context, null);
        contentView.setVisibility(View.INVISIBLE);
        contentView.setOnInitListener(new DowngradeListener(this));
        textView = new TextView(context);
        textView.setOnClickListener(new TextCardCopyClickListener(this, 1));
        addView(placeholderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Puts the text in the card; the content is there from now on. */
    public static void applyText(EmeraldTextCardLayout layout, String text) {
        layout.contentReady = true;
        layout.textView.setText(text);
    }

    /** Loading is over: the skeleton goes, the text shows. */
    public static void refreshLayout(EmeraldTextCardLayout layout) {
        layout.layoutLoading = false;
        layout.contentView.stopAnimation(true);
        layout.contentView.setVisibility(View.INVISIBLE);
        layout.textView.setVisibility(View.VISIBLE);
        layout.requestLayout();
    }

    public static void showText(EmeraldTextCardLayout layout, String text) {
        applyText(layout, text);
        layout.textView.setVisibility(View.VISIBLE);
    }

    /** Fades the current text in; at its end the next queued text follows (TextCardAnimatorListener type 2). */
    public static void startContentAnimation(EmeraldTextCardLayout layout) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout.textView, View.ALPHA, 0f, 1f);
        animator.addListener(new TextCardAnimatorListener(layout, 2));
        animator.start();
    }
}
