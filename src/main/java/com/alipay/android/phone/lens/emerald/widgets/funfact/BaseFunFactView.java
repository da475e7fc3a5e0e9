package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.emerald.interfaces.EmeraldEyesGestureListener;
import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.android.phone.lens.obfuscated.AnimatorActionListener;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;
import java.util.List;

/** A fun-fact card view in a BaseFunFactContainer; the container marks cards that overlap a later card. */
public interface BaseFunFactView {
    void setCollided(boolean collided);

    /**
     * A card of the five-card pages (label, star, comics 2): it shows one fun fact, fades as a skeleton while a batch
     * loads and slides with the page's gestures. The static methods below are what those pages do with their cards.
     */
    interface Slot extends BaseFunFactView, EmeraldEyesGestureListener {
        String getCurContent();

        boolean hasItem();

        void setSkeletonAlpha(float alpha);
    }

    /** The cards' texts in order: the page's items. */
    static List contents(Slot... cards) {
        ArrayList list = new ArrayList();
        for (Slot card : cards) {
            list.add(card.getCurContent());
        }
        return list;
    }

    /** The first card without a fun fact (the next item goes there), or -1 when all have one. */
    static int firstEmpty(String tag, Slot... cards) {
        for (int i = 0; i < cards.length; i++) {
            if (!cards[i].hasItem()) {
                return i;
            }
        }
        LogCatLog.w(tag, "onItemChanged, all cards have content");
        return -1;
    }

    /**
     * The page's reaction to a batch state: "success"/"failure" stop the pulse and show the filled cards the page has
     * not hidden; "loading"/"initial" start a repeating 1 s pulse (from -> to) unless one runs, the page's dispatchers
     * (updateKind fades the cards, endKind shows them) driving it. Returns the pulse the page keeps.
     */
    static <V extends View & Slot> ValueAnimator onGenerateState(BaseFunFactContainer page, String state, ValueAnimator pulse,
                                                               float from, float to, int updateKind, int endKind, V[] cards) {
        switch (state) {
            case "success":
            case "failure":
                if (pulse != null) {
                    pulse.cancel();
                }
                for (V card : cards) {
                    card.setSkeletonAlpha(1f);
                    card.setVisibility(page.isViewVisible(card) && card.hasItem() ? View.VISIBLE : View.INVISIBLE);
                }
                return pulse;
            case "loading":
            case "initial":
                if (pulse != null && pulse.isStarted()) {
                    return pulse;
                }
                ValueAnimator next = ValueAnimator.ofFloat(from, to);
                next.setDuration(1000);
                next.setInterpolator(new DecelerateInterpolator());
                next.addUpdateListener(new AnimationUpdateDispatcher(updateKind, page));
                next.addListener(new AnimatorActionListener(endKind, page));
                next.setRepeatCount(ValueAnimator.INFINITE);
                next.setRepeatMode(ValueAnimator.REVERSE);
                next.start();
                return next;
            default:
                return pulse;
        }
    }

    /** A touch on the page ends the cards' drags. */
    static void cancelDrags(View... cards) {
        for (View card : cards) {
            BaseFunFactContainer.cancelDrag(card);
        }
    }

    /** A page gesture: the cards lose their drag listeners and take the gesture (begin or end). */
    static <V extends View & Slot> void onGesture(boolean begin, V[] cards) {
        for (V card : cards) {
            BaseFunFactContainer.detachDragClickListener(card);
            if (begin) {
                card.onGestureBegin();
            } else {
                card.onGestureEnd();
            }
        }
    }

    /** The editor reopens: the cards come to the front and leave the edit state. */
    static void refreshEditor(BaseFunFactContainer page, View... cards) {
        for (View card : cards) {
            card.bringToFront();
        }
        page.resetEditState(false, cards);
    }
}
