/*
 * Stacks two centered children in a FrameLayout. One is a plain indicator view; the other is a
 * white "AMA" text that starts GONE and whose click goes through ClickDispatcher with this view.
 * Apart from updateBatchId reading batchId and clearing generateState, this class only stores the
 * values its setters receive. show fades or snaps the whole view in and posts a CardPostRunnable,
 * keeping at most one pending; hide cancels that runnable and sets the view GONE. showAmaEntry and
 * hideAmaEntry only drive the entry's alpha animation.
 */
package com.alipay.android.phone.lens.emerald.widgets.ama;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.android.phone.lens.obfuscated.ClickDispatcher;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.Map;

/**
 * Under the editor's result: a page indicator, or, on the KNOWLEDGE tab once generation succeeded, the entry to ask
 * the AMA assistant. Showing it schedules the switch between the two (CardPostRunnable type 5).
 */
public class EmeraldEyesAmaIndicator extends FrameLayout {
    private static final String TAG = "EmeraldEyesAmaIndicator";
    public final View indicatorView;
    public final TextView amaEntryView;
    public String tabType;
    public String generateState;
    public boolean canShowIndicator;
    public boolean canShowAmaEntry;
    public int batchId;
    public Map trackParams;
    public View.OnClickListener clickListener;
    public Runnable pendingHideRunnable;

    public EmeraldEyesAmaIndicator(Context context) {
        super(context);
        indicatorView = new View(context);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        amaEntryView = new TextView(context);
        amaEntryView.setTextColor(Color.WHITE);
        amaEntryView.setText("AMA");
        amaEntryView.setVisibility(GONE);
        amaEntryView.setOnClickListener(new ClickDispatcher(0, this));
        addView(amaEntryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setGenerateState(String generateState) {
        this.generateState = generateState;
    }

    public void setCanShowIndicator(boolean canShowIndicator) {
        this.canShowIndicator = canShowIndicator;
    }

    public void setCanShowAmaEntry(boolean canShowAmaEntry) {
        this.canShowAmaEntry = canShowAmaEntry;
    }

    public void setTrackParams(Map trackParams) {
        this.trackParams = trackParams;
    }

    public void setOnClickAmaListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /** A new batch resets the generation state; force re-shows at once. */
    public void updateBatchId(int batchId, boolean force) {
        LogCatLog.d(TAG, "updateBatchId, batchId=" + batchId + ", force=" + force);
        // For example, moving from batch 3 to 4 clears the state without re-showing, while batch 4
        // again with force re-shows without animation. batchId starts at 0, so updateBatchId(0,
        // false) does nothing.
        if (this.batchId != batchId || force) {
            this.batchId = batchId;
            this.generateState = null;
            if (force) {
                show(false);
            }
        }
    }

    public void show(boolean animate) {
        setVisibility(VISIBLE);
        if (animate) {
            // Fades from fully transparent to opaque over 250 ms; the non-animated path sets alpha
            // straight to 1 in case an earlier fade left it lower.
            setAlpha(0f);
            animate().alpha(1f).setDuration(250L).start();
        } else {
            setAlpha(1f);
        }
        // Removing the previous runnable means only the latest show's runnable runs, even after
        // several quick calls.
        if (pendingHideRunnable != null) {
            removeCallbacks(pendingHideRunnable);
        }
        pendingHideRunnable = new CardPostRunnable(5, this);
        post(pendingHideRunnable);
    }

    public void hide() {
        if (pendingHideRunnable != null) {
            removeCallbacks(pendingHideRunnable);
            // Cleared so a later show or hide does not try to remove a runnable that is already
            // gone.
            pendingHideRunnable = null;
        }
        setVisibility(GONE);
    }

    public void showAmaEntry() {
        // Only the alpha changes here. The entry starts GONE, so the fade is seen only once its
        // visibility has been set elsewhere.
        amaEntryView.setAlpha(0f);
        amaEntryView.animate().alpha(1f).setDuration(250L).start();
    }

    public void hideAmaEntry() {
        // Cancelling stops the fade at its current alpha and leaves visibility unchanged.
        amaEntryView.animate().cancel();
    }
}
