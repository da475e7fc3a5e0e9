/*
 * One speech-bubble card: a stretched bubble image under black 13 sp text, capped at maxLines
 * lines and 45% of the screen width. updateText is the one path that sets the text, visibility and
 * hasContent. While a slide is marked as running, it stores the update in pendingAction instead of
 * applying it. A gesture begin or end slides the text out by the card's width through slideOut.
 * copyView builds an unattached copy with the same bubble, padding, font and text for the edit
 * dialog, and setContentAnimated routes the dialog's write-back into updateText.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.android.phone.lens.obfuscated.MultiTaskRunnable;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;

/**
 * A comic speech bubble of the comics fun-fact page: a bubble image behind the fun-fact text (at most maxLines lines).
 * A swipe slides the text out; text that arrives meanwhile is applied when the slide ends.
 */
public class FunFactComicsView extends FrameLayout implements BaseFunFactView.Slot, BaseModifyContentView {
    public final int maxLines;
    public final ImageView bubbleView;
    public final TextView contentView;
    /**
     * True only when the last applied text was non-empty; the page uses it, through hasItem, to
     * find the first free bubble.
     */
    public boolean hasContent;
    /**
     * Set when a slide starts; while it is true, updateText only records the update.
     */
    public boolean animating;
    public boolean collided;
    public Runnable pendingAction;
    public EmeraldEyesFunFactItem funFactItem;
    /**
     * The 1-based slot number the page passed to bindItem.
     */
    public int position;
    private int bubbleResId;
    private Typeface typeface;

    public FunFactComicsView(Context context, int maxLines) {
        super(context);
        this.maxLines = maxLines;
        setClipChildren(false);
        bubbleView = new ImageView(context);
        bubbleView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bubbleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView = new TextView(context);
        contentView.setTextColor(Color.BLACK);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setMaxLines(maxLines);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        // The width cap is fixed once at construction; on a 1080 px wide screen it is 486 px.
        contentView.setMaxWidth((int) getMeasuredWidthLimit());
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The card starts invisible and becomes visible only when updateText gives it text.
        setVisibility(INVISIBLE);
    }

    public final void setBubbleResource(int resId) {
        bubbleResId = resId;
        bubbleView.setImageResource(resId);
    }

    public final void setContentPadding(Rect padding) {
        contentView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        contentView.setTypeface(typeface);
    }

    public final void setBubbleAlpha(float alpha) {
        setAlpha(alpha);
    }

    @Override
    public boolean hasItem() {
        return hasContent;
    }

    @Override
    public String getCurContent() {
        CharSequence text = contentView.getText();
        // Never returns null; an empty bubble yields "", so the page's items list keeps one entry
        // per bubble.
        return text == null ? "" : text.toString();
    }

    /** Widest a bubble may grow: 45% of the screen width. */
    public float getMeasuredWidthLimit() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels * 0.45f;
    }

    /** Height of a full bubble: maxLines lines of text plus the content padding. */
    public float getMeasuredHeightLimit() {
        // For example, a 40 px line height, four lines and 18 px top and bottom padding give 196
        // px.
        return contentView.getLineHeight() * maxLines + contentView.getPaddingTop() + contentView.getPaddingBottom();
    }

    public final void bindItem(EmeraldEyesFunFactItem item, int position) {
        this.funFactItem = item;
        this.position = position;
        updateText(item != null ? item.getIntentName() : null, true);
    }

    /** Shows the text (fading in when asked); while a swipe runs the update waits for its end. */
    public final void updateText(String text, boolean animate) {
        if (animating) {
            // Each call during a slide replaces pendingAction, so only the last update made during
            // the slide is kept.
            pendingAction = new MultiTaskRunnable(this, text, animate, 2);
            return;
        }
        // Null or empty text marks the card empty and hides it; INVISIBLE keeps its layout space,
        // so the other bubbles do not shift.
        hasContent = !TextUtils.isEmpty(text);
        contentView.setText(text);
        setVisibility(hasContent ? VISIBLE : INVISIBLE);
        if (hasContent && animate) {
            setAlpha(0f);
            // The view's property animator is reused between calls, so clearing its listener keeps
            // an earlier listener from firing at the end of this fade.
            animate().alpha(1f).setInterpolator(new DecelerateInterpolator()).setListener(null).start();
        }
    }

    public final void onSwipeRightToLeft() {
        slideOut(-getWidth());
    }

    public final void onSwipeLeftToRight() {
        slideOut(getWidth());
    }

    /** As a five-card page slot: the skeleton pulse is the bubble alpha, a gesture begin/end is a swipe left/right. */
    @Override
    public void setSkeletonAlpha(float alpha) {
        setBubbleAlpha(alpha);
    }

    @Override
    public void onGestureBegin() {
        onSwipeRightToLeft();
    }

    @Override
    public void onGestureEnd() {
        onSwipeLeftToRight();
    }

    private void slideOut(float offsetX) {
        // Empty cards never enter the animating state, so updates to them are applied at once.
        if (!hasContent) {
            return;
        }
        animating = true;
        // Only the text moves, by the card's full width, while the bubble image stays in place.
        contentView.animate().translationX(offsetX).setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorActionListener(10, this)).start();
    }

    @Override
    public void setCollided(boolean collided) {
        this.collided = collided;
    }

    @Override
    public View copyView() {
        // The copy starts invisible like any new card, and gets its text without a fade.
        FunFactComicsView copy = new FunFactComicsView(getContext(), maxLines);
        copy.setBubbleResource(bubbleResId);
        copy.contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), contentView.getPaddingBottom());
        if (typeface != null) {
            copy.setTypeface(typeface);
        }
        copy.updateText(getCurContent(), false);
        return copy;
    }

    @Override
    public void setContentAnimated(String content, boolean animate) {
        // Every content setter of BaseModifyContentView defaults along its ring to this method, so
        // each of them ends in updateText. In the same way, overriding copyView ends the copy
        // ring.
        updateText(content, animate);
    }
}
