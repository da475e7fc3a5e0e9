/*
 * Places five star views around the widget area and fills them with fun facts one at a time. The
 * constructor creates the stars and picks one of three design-point tables by display mode. onShow
 * maps each point into the current widget bounds and attaches each star that is not yet attached,
 * with the star's pivot on that point. onItemChanged writes each new item into the first empty
 * star. The loading, touch, gesture and editor callbacks pass all five stars to shared
 * BaseFunFactView helpers, and the loading animator they return is stored so that onHide can
 * cancel it.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.List;

/**
 * The five-star fun-fact page: five stars (icon and text) at fixed design points scaled into the widget bounds,
 * filled in order by the generated fun facts; while a batch loads the stars pulse as skeletons.
 */
public class FunFactStarContainer extends BaseFunFactContainer {
    private static final String TAG = "FunFactStarContainer";
    /** Design points (750 x 924) of the five stars for the CARD, VERTICAL and HORIZONTAL layouts. */
    public static final int[][] cardPositions = {{642, 361}, {152, 600}, {625, 0}, {108, 202}, {380, 760}};
    public static final int[][] verticalPositions = {{594, 625}, {156, 598}, {628, 98}, {117, 30}, {380, 800}};
    public static final int[][] horizontalPositions = {{642, 378}, {108, 550}, {617, 0}, {116, 168}, {380, 740}};
    /**
     * Has one entry per star in star order; it needs at least five entries because the constructor
     * indexes it from 0 to 4.
     */
    private static final int[] BACKGROUNDS = {698679349, 698679348, 698679346, 698679347, 698679349};
    public final boolean isKnowledge;
    /**
     * Chosen once in the constructor; row i is the design point of star i.
     */
    public final int[][] positions;
    public FunFactStarView firstStar;
    public FunFactStarView secondStar;
    public FunFactStarView thirdStar;
    public FunFactStarView fourthStar;
    public FunFactStarView fifthStar;
    /** The stars themselves draw their skeleton state. */
    public FunFactStarView firstSkeletonView;
    public FunFactStarView secondSkeletonView;
    public FunFactStarView thirdSkeletonView;
    public FunFactStarView fourthSkeletonView;
    public FunFactStarView fifthSkeletonView;
    public ValueAnimator loadingAnimator;

    public FunFactStarContainer(String displayMode, boolean isKnowledge, Context context) {
        super(context);
        this.isKnowledge = isKnowledge;
        setLayoutTransition(new LayoutTransition());
        setClipChildren(false);
        setClipToPadding(false);
        FunFactStarView[] stars = new FunFactStarView[5];
        for (int i = 0; i < 5; i++) {
            stars[i] = new FunFactStarView(context, BACKGROUNDS[i], 698614034, 698614035);
        }
        // Each skeleton field points at the same view as its star, so the pulse and the filled
        // content share one view per position.
        firstSkeletonView = firstStar = stars[0];
        secondSkeletonView = secondStar = stars[1];
        thirdSkeletonView = thirdStar = stars[2];
        fourthSkeletonView = fourthStar = stars[3];
        fifthSkeletonView = fifthStar = stars[4];
        // Any other mode, including null, falls back to the card table. equals is called on the
        // constant, so a null mode does not throw.
        positions = "VERTICAL".equals(displayMode) ? verticalPositions : "HORIZONTAL".equals(displayMode) ? horizontalPositions : cardPositions;
    }

    /**
     * Builds a fresh array in the fixed order first to fifth on each call; the index into it
     * selects the row of positions and the rank given in onItemChanged.
     */
    private FunFactStarView[] stars() {
        return new FunFactStarView[]{firstStar, secondStar, thirdStar, fourthStar, fifthStar};
    }

    @Override
    public final List getItems() {
        return BaseFunFactView.contents(stars());
    }

    @Override
    public final void onShow() {
        // Without bounds the design points cannot be mapped, so nothing is attached and a later
        // onShow can try again.
        if (widgetBounds.isEmpty()) {
            LogCatLog.w(TAG, "onShow, widget bounds is empty");
            return;
        }
        FunFactStarView[] stars = stars();
        for (int i = 0; i < stars.length; i++) {
            // Stars that are already attached keep their place; adding a view that already has a
            // parent would throw, so repeated onShow calls are harmless.
            if (stars[i].getParent() != null) {
                continue;
            }
            float[] point = {positions[i][0], positions[i][1]};
            // The same array is read afterwards, so the margins use whatever mapDesignPoints
            // leaves in it.
            mapDesignPoints(point);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) stars[i].getMeasuredWidthLimit(), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Subtracting the pivot puts the star's pivot, not its top-left corner, on the point.
            // For example, mapped x 300, pivot 50 and bounds left 20 give leftMargin 270. The top
            // margin also adds editorPadding.
            params.leftMargin = (int) (point[0] - stars[i].getLayoutPivotX() + widgetBounds.left);
            params.topMargin = (int) (point[1] - stars[i].getLayoutPivotY() + widgetBounds.top) + editorPadding;
            addView(stars[i], params);
        }
    }

    @Override
    public final void onHide() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    /** Shows the item in the first star without content; with all five filled it is dropped. */
    @Override
    public final void onItemChanged(EmeraldEyesFunFactItem item) {
        FunFactStarView[] stars = stars();
        int i = BaseFunFactView.firstEmpty(TAG, stars);
        // firstEmpty gives a negative index once every star is filled. The rank counts down from
        // five: the first star gets 5 and the fifth gets 1.
        if (i >= 0) {
            stars[i].setContent(item, stars.length - i);
            attachDragClickListener(stars[i], item, false, isKnowledge);
        }
    }

    @Override
    public final void onGenerateStateChanged(FilterBatch batch, String state) {
        super.onGenerateStateChanged(batch, state);
        // The returned animator replaces the field on each state change, so onHide cancels the one
        // from the latest change.
        loadingAnimator = BaseFunFactView.onGenerateState(this, state, loadingAnimator, 0.2f, 1f, 6, 16, stars());
    }

    @Override
    public final void onTouchEvent2(MotionEvent event) {
        // Any touch cancels drags on all five stars, whatever the event's action.
        BaseFunFactView.cancelDrags(stars());
    }

    @Override
    public final void onGestureBegin() {
        super.onGestureBegin();
        BaseFunFactView.onGesture(true, stars());
    }

    @Override
    public final void onGestureEnd() {
        super.onGestureEnd();
        BaseFunFactView.onGesture(false, stars());
    }

    @Override
    public final void refreshEditor() {
        BaseFunFactView.refreshEditor(this, stars());
    }
}
