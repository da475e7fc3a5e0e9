/*
 * Adds a lazily built bubble (icon plus single-line text) and a small arrow view to a
 * RelativeLayout; both stay GONE until setBubbleShow makes them visible. bindBubbleItem clears the
 * previous mark and asks NewMarkManagerHolder.manager for one matching the item's intent type and
 * id, passing a FunFactEventListener as the callback. OnBubbleDelegateTouchListener forwards every
 * touch event to the card's own listener. On a click it first reports a shown mark through
 * feedbackClick and hides the bubble. initBubble has to run before binding, because bindBubbleItem
 * returns early while there is no container.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.newmark.NewMarkItem;
import com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener;
import com.alipay.android.phone.lens.obfuscated.FunFactEventListener;
import com.alipay.android.phone.lens.obfuscated.NewMarkManagerHolder;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.mobile.framework.util.DimensionUtil;

/**
 * Base of the new-style star cards: a "new" bubble (text and icon, with an arrow under it) above the card, shown
 * when the new-mark service has an unread mark for the card's intent. Bubbles exist only when the switch is on.
 */
public class FunFactBubbleLayout extends RelativeLayout {
    /** Read by the pieces only to load this class. */
    public static int sInitFlag;
    public View mBubbleContainer;
    public View bubbleView;
    public TextView mBubbleTv;
    public ImageView mBubbleIv;
    public View arrowView;
    public boolean bubbleShown;
    public boolean isFirstPlayBubbleAnim = true;
    public NewMarkItem newMarkItem;
    public EmeraldEyesFunFactItem bubbleItem;

    public FunFactBubbleLayout(Context context) {
        // Turning off clipping lets the bubble and arrow draw outside their own bounds.
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void initBubble() {
        // A second call returns at once. With the switch off, every bubble view field stays null,
        // and the other methods do nothing through their null checks.
        if (mBubbleContainer != null || !AlipayUtils.isFunFactBubbleEnabled()) {
            return;
        }
        Context context = getContext();
        LinearLayout container = new LinearLayout(context);
        // A generated id is needed because the arrow's BELOW rule in layoutBubble refers to the
        // container by id.
        container.setId(View.generateViewId());
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setVisibility(GONE);
        int pad = DimensionUtil.dip2px(context, 4f);
        container.setPadding(pad, 0, pad, 0);
        mBubbleIv = new ImageView(context);
        int icon = DimensionUtil.dip2px(context, 12f);
        container.addView(mBubbleIv, new LinearLayout.LayoutParams(icon, icon));
        mBubbleTv = new TextView(context);
        mBubbleTv.setSingleLine();
        mBubbleTv.setTextSize(11);
        mBubbleTv.setIncludeFontPadding(false);
        mBubbleTv.setTextColor(Color.WHITE);
        container.addView(mBubbleTv);
        mBubbleContainer = bubbleView = container;
        // The height is fixed at 16dp while the width wraps the text. Both views must be added
        // with RelativeLayout params before layoutBubble casts and edits them.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtil.dip2px(context, 16f)));
        arrowView = new View(context);
        arrowView.setVisibility(GONE);
        addView(arrowView, new LayoutParams(DimensionUtil.dip2px(context, 6f), DimensionUtil.dip2px(context, 4f)));
        layoutBubble();
    }

    /** The bubble sits at the top, centered; the arrow under it. */
    public void layoutBubble() {
        if (mBubbleContainer == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) mBubbleContainer.getLayoutParams();
        lp.addRule(ALIGN_PARENT_TOP);
        lp.addRule(CENTER_HORIZONTAL);
        mBubbleContainer.setLayoutParams(lp);
        if (arrowView != null) {
            LayoutParams alp = (LayoutParams) arrowView.getLayoutParams();
            alp.addRule(BELOW, mBubbleContainer.getId());
            alp.addRule(CENTER_HORIZONTAL);
            arrowView.setLayoutParams(alp);
        }
    }

    public void setBubbleShow(boolean show) {
        // The flag is stored even when the views were never built, so refreshBubbleState and the
        // touch listener still see it.
        bubbleShown = show;
        if (mBubbleContainer != null) {
            mBubbleContainer.setVisibility(show ? VISIBLE : GONE);
        }
        if (arrowView != null) {
            arrowView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void refreshBubbleState() {
        // Keeps the bubble only while it was shown and a mark is bound. Because bindBubbleItem
        // clears newMarkItem, a refresh right after rebinding hides it.
        setBubbleShow(bubbleShown && newMarkItem != null);
    }

    /** Asks the new-mark service for an unread mark of the item's intent; FunFactEventListener shows the bubble. */
    public void bindBubbleItem(EmeraldEyesFunFactItem item) {
        bubbleItem = item;
        newMarkItem = null;
        // bubbleItem and the cleared newMarkItem are updated even when the query is skipped. A
        // null item, a missing container or an empty intent type all skip it.
        if (mBubbleContainer == null || item == null || TextUtils.isEmpty(item.getIntentType())) {
            return;
        }
        NewMarkManagerHolder.manager.findNewMarkItem(item.getIntentType(), item.getIntentId(), new FunFactEventListener(this, item, 4));
    }

    /** Wraps a card's drag listener: a click first dismisses a shown bubble and reports the mark as clicked. */
    public static final class OnBubbleDelegateTouchListener extends DragClickListener {
        public final FunFactBubbleLayout layout;
        public final EmeraldEyesFunFactItem item;
        public final DragClickListener delegate;

        public OnBubbleDelegateTouchListener(FunFactBubbleLayout layout, EmeraldEyesFunFactItem item, DragClickListener delegate) {
            super(layout);
            this.layout = layout;
            this.item = item;
            this.delegate = delegate;
        }

        @Override
        public void onClick(View view) {
            // All three checks must hold, so the mark is reported once per showing:
            // setBubbleShow(false) clears bubbleShown, and a second click skips this block.
            if (item != null && layout.bubbleShown && layout.newMarkItem != null) {
                NewMarkManagerHolder.manager.feedbackClick(layout.newMarkItem);
                layout.setBubbleShow(false);
            }
            // The card's own click always runs, after any bubble handling.
            delegate.onClick(view);
        }

        @Override
        public void onTouchDown(View view) {
            // Touch, drag and release events go to the wrapped listener unchanged.
            delegate.onTouchDown(view);
        }

        @Override
        public void onDragging(View view, float x, float y, float dx, float dy) {
            delegate.onDragging(view, x, y, dx, dy);
        }

        @Override
        public void onTouchRelease(View view, boolean cancel) {
            delegate.onTouchRelease(view, cancel);
        }
    }
}
