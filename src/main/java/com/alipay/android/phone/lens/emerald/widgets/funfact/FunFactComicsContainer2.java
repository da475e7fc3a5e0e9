/*
 * Builds and drives the second comics page. Five speech-bubble cards are created once in the
 * constructor, and onShow lays them out in a zigzag. onItemChanged fills them one by one as
 * fun-fact items arrive, and they pulse together while a batch generates. The per-card work is
 * done by the shared BaseFunFactView helpers, which are handed the array from bubbles(), so all
 * five fields must be set before any callback runs. loadingAnimator and firstLoadPending carry the
 * pulse state from one generate-state change to the next.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.tools.ResourceManager;
import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.lens.obfuscated.TypefaceLoadHandler;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.List;

/**
 * The second comics page ("COMICS2"): five speech bubbles down the picture, alternating left and right, filled in
 * order by the generated fun facts; while a batch loads all bubbles pulse, and when it ends the filled ones show.
 */
public class FunFactComicsContainer2 extends BaseFunFactContainer {
    private static final String TAG = "FunFactComicsContainer2";
    /**
     * One bubble image resource per bubble, in page order; the constructor reads indexes 0 to 4,
     * so the array needs at least five entries.
     */
    private static final int[] BUBBLE_RES = {698679337, 698679338, 698679339, 698679340, 698679341};
    public FunFactComicsView firstBubble;
    public FunFactComicsView secondBubble;
    public FunFactComicsView thirdBubble;
    public FunFactComicsView fourthBubble;
    public FunFactComicsView fifthBubble;
    public Typeface typeface;
    public ValueAnimator loadingAnimator;
    /**
     * Stays true until a pulse has actually been started, and picks that pulse's direction in
     * onGenerateStateChanged.
     */
    public boolean firstLoadPending = true;

    public FunFactComicsContainer2(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
        LayoutTransition layoutTransition = new LayoutTransition();
        // CHANGING animates bubbles that move or resize because of a layout change, not only when
        // views are added or removed.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(layoutTransition);
        int pad = DensityUtil.dip2px(context, 9);
        FunFactComicsView[] views = new FunFactComicsView[5];
        for (int i = 0; i < 5; i++) {
            // Each bubble shows at most four lines, and onShow spaces the bubbles by the height of
            // four lines.
            views[i] = new FunFactComicsView(context, 4);
            views[i].setId(View.generateViewId());
            views[i].setBubbleResource(BUBBLE_RES[i]);
            // The 9 dp padding on every side is counted again in getMeasuredHeightLimit, and so in
            // onShow's spacing.
            views[i].setContentPadding(new Rect(pad, pad, pad, pad));
        }
        firstBubble = views[0];
        secondBubble = views[1];
        thirdBubble = views[2];
        fourthBubble = views[3];
        fifthBubble = views[4];
        // A null typeface leaves the bubbles on the default font here.
        typeface = ResourceManager.getInstance().getFontTypeface("DingDing", new TypefaceLoadHandler(3, this));
        if (typeface != null) {
            for (FunFactComicsView view : bubbles()) {
                view.setTypeface(typeface);
            }
        }
    }

    private FunFactComicsView[] bubbles() {
        // The array is built fresh on each call from the current fields, so every helper sees the
        // bubbles in the same fixed order.
        return new FunFactComicsView[]{firstBubble, secondBubble, thirdBubble, fourthBubble, fifthBubble};
    }

    /** The loading pulse: one alpha for all bubbles. */
    public final void applyAnimatedAlpha(Float alpha) {
        for (FunFactComicsView view : bubbles()) {
            view.setBubbleAlpha(alpha);
        }
    }

    @Override
    public final List getItems() {
        return BaseFunFactView.contents(bubbles());
    }

    @Override
    public final void onShow() {
        LogCatLog.d(TAG, "onShow");
        int margin = DensityUtil.dip2px(getContext(), 7);
        // The first bubble sits 20 dp below the top of widgetBounds.
        int top = widgetBounds.top + DensityUtil.dip2px(getContext(), 20);
        FunFactComicsView[] views = bubbles();
        for (int i = 0; i < views.length; i++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Even indexes go left and odd ones right, so bubbles 1, 3 and 5 are on the left and 2
            // and 4 on the right.
            params.addRule(i % 2 == 0 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = top;
            params.leftMargin = params.rightMargin = margin;
            // Only bubbles without a parent are added, so calling onShow again never adds a view
            // twice.
            if (views[i].getParent() == null) {
                addView(views[i], params);
            }
            // The cast applies before the division, so the float is truncated first. For example,
            // a 40 px line with 18 px padding gives 4*40+36 = 196, half of that is 98, and with a
            // 14 px margin each step is 112 px. Because neighbours sit on opposite sides, they
            // overlap by about half a bubble.
            top += (int) views[i].getMeasuredHeightLimit() / 2 + margin;
        }
    }

    @Override
    public final void onHide() {
        LogCatLog.d(TAG, "onHide");
        if (loadingAnimator != null) {
            // Hiding the page stops the pulse so it does not keep changing the alpha of hidden
            // bubbles.
            loadingAnimator.cancel();
        }
    }

    /** Shows the item in the first bubble that has no content yet; with all five filled it is dropped. */
    @Override
    public final void onItemChanged(EmeraldEyesFunFactItem funFactItem) {
        FunFactComicsView[] views = bubbles();
        int i = BaseFunFactView.firstEmpty(TAG, views);
        if (i >= 0) {
            // Positions are 1-based. If all five bubbles are full, firstEmpty logs a warning,
            // returns -1 and the item is dropped.
            views[i].bindItem(funFactItem, i + 1);
            attachDragClickListener(views[i], funFactItem, false, false);
        }
    }

    /** The first pulse fades in (0.2 -> 1), later ones start from full alpha. */
    @Override
    public final void onGenerateStateChanged(FilterBatch filterBatch, String state) {
        super.onGenerateStateChanged(filterBatch, state);
        LogCatLog.d(TAG, "onGenerateStateChanged, state=" + state + ", batchId=" + filterBatch.batchId);
        // The first pulse runs 0.2 to 1 and later ones run 1 to 0.2; with REVERSE repeat both
        // swing between the same two alphas.
        ValueAnimator pulse = BaseFunFactView.onGenerateState(this, state, loadingAnimator,
                firstLoadPending ? 0.2f : 1f, firstLoadPending ? 1f : 0.2f, 4, 9, bubbles());
        // onGenerateState returns the animator it was given unless it started a new one. For
        // example, the first "loading" creates a 0.2→1 pulse and clears the flag. A later
        // "loading" after "success" finds the old pulse cancelled, so it is no longer started, and
        // creates a 1→0.2 one.
        if (pulse != loadingAnimator) {
            firstLoadPending = false;
        }
        loadingAnimator = pulse;
    }

    @Override
    public final void onTouchEvent2(MotionEvent event) {
        // Any touch on the page ends the drag in progress on every bubble.
        BaseFunFactView.cancelDrags(bubbles());
    }

    @Override
    public final void onGestureBegin() {
        super.onGestureBegin();
        // The page's own gesture handling runs first, then each bubble slides.
        BaseFunFactView.onGesture(true, bubbles());
    }

    @Override
    public final void onGestureEnd() {
        super.onGestureEnd();
        BaseFunFactView.onGesture(false, bubbles());
    }

    @Override
    public final void refreshEditor() {
        BaseFunFactView.refreshEditor(this, bubbles());
    }
}
