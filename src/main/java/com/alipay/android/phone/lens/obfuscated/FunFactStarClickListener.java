/*
 * Routes a fun-fact star's clicks and drags to a delegate listener. On a click, if the star's item
 * has one of four intent types and its bubble is showing, the bubble is closed first. The delegate
 * is stored as a View.OnTouchListener, but every override casts it to DragClickListener.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactStarView;
import com.alipay.android.phone.scancode.apibundle.model.EmeraldEyesFunFactItem;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;

public final class FunFactStarClickListener extends DragClickListener {
    /**
     * Must be a DragClickListener at runtime, or any callback throws ClassCastException.
     */
    public final View.OnTouchListener delegate;
    public final FunFactStarView starView;

    public FunFactStarClickListener(FunFactStarView funFactStarView, View view, View.OnTouchListener onTouchListener) {
        super(view);
        this.starView = funFactStarView;
        this.delegate = onTouchListener;
    }

    /**
     * The delegate's onClick runs after the bubble step on every click, even when the star has no
     * fun-fact item.
     */
    @Override // com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener
    public final void onClick(View view) {
        String str;
        EmeraldEyesFunFactItem emeraldEyesFunFactItem = this.starView.funFactItem;
        if (emeraldEyesFunFactItem != null) {
            // A null intent type becomes the empty string because a switch on a null String throws
            // NullPointerException. The empty string falls to default and does nothing.
            if (emeraldEyesFunFactItem.getIntentType() != null) {
                str = this.starView.funFactItem.getIntentType();
            } else {
                str = "";
            }
            // For these intent types a shown bubble is dismissed and its new mark cleared.
            switch (str) {
                case "WHO":
                case "SHOP":
                case "WHAT":
                case "WHERE":
                    TextView textView = this.starView.bubbleView;
                    // Needs both a bubble view and the shown flag, so a star without a visible
                    // bubble only forwards the click.
                    if (textView != null && this.starView.bubbleShown) {
                        TorchClickEvent.manualClick(textView);
                        NewMarkManagerHolder.manager.feedbackClick(this.starView.newMarkItem);
                        this.starView.setBubbleShow(false);
                    }
                    break;
                default:
                    break;
            }
        }
        ((DragClickListener) this.delegate).onClick(view);
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener
    public final void onDrag(View view, float f, float f2, float f3, float f4) {
        ((DragClickListener) this.delegate).onDrag(view, f, f2, f3, f4);
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener
    public final void onDragStart(View view) {
        ((DragClickListener) this.delegate).onDragStart(view);
    }

    @Override // com.alipay.android.phone.lens.emerald.widgets.funfact.DragClickListener
    public final void onDragEnd(View view, boolean z) {
        ((DragClickListener) this.delegate).onDragEnd(view, z);
    }
}
