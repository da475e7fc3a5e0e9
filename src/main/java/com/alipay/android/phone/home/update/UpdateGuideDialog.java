package com.alipay.android.phone.home.update;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;

import java.util.List;
import java.util.Map;

/**
 * The home grid's update guide dialog: the current apps and the suggested ("smart") apps side by
 * side; the user keeps one set. Its pieces are ClickListener, SelectionRunnable, StartRunnable,
 * GlobalLayoutListener, ItemAnimationRunnable and the home.updateguide listeners.
 */
public class UpdateGuideDialog extends Dialog {
    /** An item animation of the guide's lists is running. */
    public boolean itemAnimating;
    public boolean animationEnabled = true;
    /** Which list the user keeps: the suggested ("smart") one or the current ("default") one. */
    public boolean smartContentSelected, defaultContentSelected;
    /** Set by the confirm button before the dialog closes. */
    public boolean orderSubmitted;
    public long lastSmartClickTime, lastDefaultClickTime;
    public RecyclerView recyclerView;
    public View confirmButton;
    public PageLinearSnapHelper smartPageHelper, defaultPageHelper;
    /** The suggested apps by app id. */
    public Map<String, BaseGridItemModel> smartItemMap;
    /** Holders of the suggested apps on screen (collected by ItemAnimationRunnable). */
    public List<UpdateGuideViewHolder> smartHolders;
    public final GuideDialogListener itemAnimationListener = new GuideDialogListener(this);
    public final Runnable itemAnimationRunnable = new ItemAnimationRunnable(this);
    public final Runnable selectionRunnable = new SelectionRunnable(this);

    public UpdateGuideDialog(Context context) {
        super(context);
    }

    /** Shows the choice on the two list buttons; confirming needs one of them. */
    public void updateContentStatus() {
        View smart = findViewById(R.id.smart_button_container), normal = findViewById(R.id.default_button_container);
        if (smart != null) {
            smart.setSelected(smartContentSelected);
        }
        if (normal != null) {
            normal.setSelected(defaultContentSelected);
        }
        if (confirmButton != null) {
            confirmButton.setEnabled(smartContentSelected || defaultContentSelected);
        }
    }

    /** The suggested list is chosen: its apps on screen play their show animation. */
    public void applySmartSelection() {
        if (recyclerView != null) {
            recyclerView.post(itemAnimationRunnable);
        }
    }

    /** The current list is chosen: the suggested apps' animation stops and they show as they are. */
    public void showDefaultItems() {
        if (smartHolders == null) {
            return;
        }
        for (UpdateGuideViewHolder holder : smartHolders) {
            if (holder.itemAnimator != null) {
                holder.itemAnimator.animatorSet.cancel();
            }
            holder.root.setAlpha(1f);
            holder.root.setScaleX(1f);
            holder.root.setScaleY(1f);
        }
        itemAnimating = false;
    }

    /** Item-animation callbacks of the guide's view holders; holds the dialog they belong to. */
    public static class GuideDialogListener implements UpdateGuideViewHolder.ItemAnimationListener {
        public final UpdateGuideDialog dialog;

        public GuideDialogListener(UpdateGuideDialog dialog) {
            this.dialog = dialog;
        }
    }
}
