/*
 * Builds a search bar inside a FrameLayout. A horizontal row fills the box: the hint icon, then a
 * weighted tip slot, then the voice button. The tip slot holds the edit box by default, or a
 * caller's tip view once one is set. A right-side container is added after the row, so it overlaps
 * the row's end rather than shrinking it. A single GradientDrawable, installed as the bar's
 * background in the constructor, is changed in place by the style methods.
 */
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alipay.mobile.antui.iconfont.AUIconView;

/** antui search bar: hint icon, tip area (caller-supplied), voice button and right-side views in a rounded box. */
public class AUSearchView extends FrameLayout {
    protected final LinearLayout contentView;
    protected final AUIconView hintIconView;
    protected final AUIconView voiceButton;
    protected final FrameLayout tipContainer;
    protected final EditText searchEditView;
    protected final LinearLayout rightContainer;
    protected CustomerFrameLayout customerTipView;
    private final GradientDrawable background = new GradientDrawable();

    public AUSearchView(Context context) {
        this(context, null);
    }

    public AUSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AUSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = new LinearLayout(context);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        hintIconView = new AUIconView(context);
        tipContainer = new FrameLayout(context);
        searchEditView = new EditText(context);
        // Drops the EditText's own background so the bar's shared background shows through behind
        // the text.
        searchEditView.setBackground(null);
        tipContainer.addView(searchEditView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        voiceButton = new AUIconView(context);
        rightContainer = new LinearLayout(context);
        // The icon side is 16dp in pixels; at density 3.0 that is 48 px, truncated by the int
        // cast.
        int icon = (int) (getResources().getDisplayMetrics().density * 16.0f);
        contentView.addView(hintIconView, new LinearLayout.LayoutParams(icon, icon));
        // Width 0 with weight 1 gives the tip slot all the space the two fixed-size icons leave
        // over.
        contentView.addView(tipContainer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        contentView.addView(voiceButton, new LinearLayout.LayoutParams(icon, icon));
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after contentView, so it draws on top at the end edge; both children fill the
        // height.
        addView(rightContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        // The same drawable object stays attached, so later setColor or setCornerRadius calls
        // repaint the bar without calling setBackground again.
        setBackground(background);
    }

    public AUIconView getHintIconView() {
        return hintIconView;
    }

    /** The edit box in the tip slot (replaced when a caller's tip view takes the slot). */
    public EditText getSearchEditView() {
        return searchEditView;
    }

    public AUIconView getVoiceButton() {
        return voiceButton;
    }

    /** The box behind the hint text (skins draw into it). */
    public FrameLayout getSearchInputBg() {
        return tipContainer;
    }

    /** White box, original colours. */
    public void setColorOriginalWhiteBgStyle() {
        background.setColor(Color.WHITE);
    }

    public void setHomeStyle() {
        // 8dp converted to pixels; at density 2.0 this passes a radius of 16.
        setNewHomeStyleCustomRadius((int) (getResources().getDisplayMetrics().density * 8.0f));
    }

    public void setNewHomeStyleCustomRadius(int radius) {
        background.setCornerRadius(radius);
    }

    /**
     * Only the width and height of the given params are copied into new LinearLayout params; any
     * margins or weight on them are not carried over.
     */
    public void addRightView(View view, ViewGroup.LayoutParams layoutParams) {
        rightContainer.addView(view, new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height));
    }

    /** The caller's tip area replaces the default one; its views go into the tip slot. */
    public void setCustomerTipView(CustomerFrameLayout tipView) {
        customerTipView = tipView;
        // Clears the slot, including the default edit box, so calling this again never leaves two
        // tip views stacked.
        tipContainer.removeAllViews();
        if (tipView != null) {
            // The container must be set first: onAttachViewToParent only adds the view when its
            // container is non-null.
            tipView.container = tipContainer;
            // Index 0 is clamped to the child count, which is 0 after the clear, so the tip view
            // becomes the only child.
            tipView.onAttachViewToParent(tipView.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Passing null puts the default edit box back into the emptied slot.
            tipContainer.addView(searchEditView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** A caller-drawn tip area (hint words) taking the place of the edit box's text. */
    public interface SearchTipViewInterface {
        View getTipView();
        void setTextColor(ColorStateList colors);
        void setHintTextColor(ColorStateList colors);
        void setTextSize(int size);
    }
}
