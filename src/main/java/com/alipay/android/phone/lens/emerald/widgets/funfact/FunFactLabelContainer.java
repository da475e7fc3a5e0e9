/*
 * The label page. Five FunFactLabelView cards are created hidden, and onShow adds them one under
 * another down the left side. onItemChanged fills them in arrival order, and they pulse together
 * while a batch generates. Each skeleton field names the same view as the matching label field, so
 * the fade and the text live on one view. Per-card work goes through the BaseFunFactView helpers,
 * using the array from labels().
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.widgets.filter2.FilterBatch;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.antui.utils.DensityUtil;

import java.util.List;

/**
 * The label fun-fact page: up to five labels (icon and text) down the left of the picture, filled in order by the
 * generated fun facts; while a batch loads the labels pulse as skeletons, and when it ends the filled ones show.
 */
public class FunFactLabelContainer extends BaseFunFactContainer {
    private static final String TAG = "FunFactLabelContainer";
    public FunFactLabelView firstLabel;
    public FunFactLabelView secondLabel;
    public FunFactLabelView thirdLabel;
    public FunFactLabelView fourthLabel;
    public FunFactLabelView fifthLabel;
    /** The labels themselves draw their skeleton state. */
    public FunFactLabelView firstSkeletonView;
    public FunFactLabelView secondSkeletonView;
    public FunFactLabelView thirdSkeletonView;
    public FunFactLabelView fourthSkeletonView;
    public FunFactLabelView fifthSkeletonView;
    /**
     * The running or last pulse, kept so that a repeated "loading" reuses it and onHide can cancel
     * it.
     */
    public ValueAnimator loadingAnimator;

    public FunFactLabelContainer(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
        // The chained assignment makes both fields refer to one view.
        firstSkeletonView = firstLabel = newLabel(context);
        secondSkeletonView = secondLabel = newLabel(context);
        thirdSkeletonView = thirdLabel = newLabel(context);
        fourthSkeletonView = fourthLabel = newLabel(context);
        fifthSkeletonView = fifthLabel = newLabel(context);
    }

    private static FunFactLabelView newLabel(Context context) {
        FunFactLabelView label = new FunFactLabelView(context);
        label.setId(View.generateViewId());
        // Labels stay hidden until they are bound and a batch has finished with "success" or
        // "failure".
        label.setVisibility(INVISIBLE);
        return label;
    }

    private FunFactLabelView[] labels() {
        return new FunFactLabelView[]{firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel};
    }

    @Override
    public final List getItems() {
        return BaseFunFactView.contents(labels());
    }

    @Override
    public final void onShow() {
        int margin = DensityUtil.dip2px(getContext(), 12);
        int top = widgetBounds.top + DensityUtil.dip2px(getContext(), 20);
        for (FunFactLabelView label : labels()) {
            // Labels that are already attached are skipped, so calling onShow again never adds a
            // view twice.
            if (label.getParent() != null) {
                continue;
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.topMargin = top;
            params.leftMargin = margin;
            addView(label, params);
            // A fixed 56 dp step. At density 2 the labels sit 40, 152, 264, 376 and 488 px below
            // widgetBounds.top.
            top += DensityUtil.dip2px(getContext(), 56);
        }
    }

    @Override
    public final void onHide() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    /** Shows the item in the first label that has none yet; with all five filled it is dropped. */
    @Override
    public final void onItemChanged(EmeraldEyesFunFactItem funFactItem) {
        FunFactLabelView[] labels = labels();
        // Returns -1, after logging, when all five labels are filled; the item is then dropped.
        int i = BaseFunFactView.firstEmpty(TAG, labels);
        if (i >= 0) {
            // Positions are 1-based.
            labels[i].bindItem(funFactItem, i + 1);
            attachDragClickListener(labels[i], funFactItem, false, false);
        }
    }

    @Override
    public final void onGenerateStateChanged(FilterBatch filterBatch, String state) {
        super.onGenerateStateChanged(filterBatch, state);
        // Unlike the comics page, every pulse here runs 0.2 to 1.
        loadingAnimator = BaseFunFactView.onGenerateState(this, state, loadingAnimator, 0.2f, 1f, 5, 11, labels());
    }

    @Override
    public final void onTouchEvent2(MotionEvent event) {
        // Any touch on the page ends the drag in progress on every label.
        BaseFunFactView.cancelDrags(labels());
    }

    @Override
    public final void onGestureBegin() {
        super.onGestureBegin();
        // The page's own gesture handling runs first, then the labels drop their drag listeners
        // and take the gesture.
        BaseFunFactView.onGesture(true, labels());
    }

    @Override
    public final void onGestureEnd() {
        super.onGestureEnd();
        BaseFunFactView.onGesture(false, labels());
    }

    @Override
    public final void refreshEditor() {
        // The labels are brought to the front before the edit state is reset.
        BaseFunFactView.refreshEditor(this, labels());
    }
}
