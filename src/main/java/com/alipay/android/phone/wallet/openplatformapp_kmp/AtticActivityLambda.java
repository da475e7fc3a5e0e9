/*
 * Acts as a Kotlin no-argument function whose result is picked by the index given at construction,
 * so one class can serve several different callbacks for the same AtticActivity. Most indices
 * return layout sizes that switch on isLargeScreen. Some run a side effect on the activity and
 * return Unit, and the rest return the launch extra or page state objects. The activity is read at
 * each call, so each result reflects the activity's state when invoke runs, not when the function
 * was built.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import android.animation.AnimatorSet;

import com.alipay.android.phone.wallet.openplatformapp_kmp.biz.activity.AtticActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AtticActivityLambda implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 8 lands in the AtticStateHolder branch.
     */
    public final int index;
    public final AtticActivity activity;

    public AtticActivityLambda(AtticActivity atticActivity, int i) {
        this.index = i;
        this.activity = atticActivity;
    }

    // the index selects which value of the activity this function produces
    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            int topBgHeight = AtticActivity.COMMON_TOP_BG_HEIGHT;
            // Index 0 returns the "entrance" extra of the launching intent, or null when the
            // intent has no such extra.
            return this.activity.getIntent().getStringExtra("entrance");
        } else if (i != 1) {
            // This default of 135 is only reached by index 6, because index 2 overwrites it before
            // use.
            int i2 = 135;
            boolean z = false;
            if (i == 2) {
                int topBgHeight = AtticActivity.COMMON_TOP_BG_HEIGHT;
                AtticActivity atticActivity = this.activity;
                // Example: on a normal screen index 2 passes 58 to dpToPx, and on a large screen
                // it passes 0.
                i2 = 58;
                if (this.activity.isLargeScreen()) {
                    i2 = 0;
                }
                return (Object) Integer.valueOf(DragLayoutController.dpToPx(i2, atticActivity));
            } else if (i == 3) {
                this.activity.animatorStarted = true;
                StringBuilder sb = new StringBuilder("animator?.currentPlayTime ");
                AnimatorSet animatorSet = this.activity.animator;
                // When animator is null, the log line ends with the text "null" and nothing is
                // started, but animatorStarted has already been set to true.
                DragLayoutController.logDebug(this.activity, sb.append(animatorSet != null ? Long.valueOf(AnimatorUtil.currentPlayTime(animatorSet)) : null).toString());
                AnimatorSet animatorSet2 = this.activity.animator;
                if (animatorSet2 != null) {
                    animatorSet2.start();
                }
                return Unit.INSTANCE;
            } else if (i == 4) {
                int topBgHeight = AtticActivity.COMMON_TOP_BG_HEIGHT;
                this.activity.finishPage();
                return Unit.INSTANCE;
            } else if (i == 5) {
                int topBgHeight = AtticActivity.COMMON_TOP_BG_HEIGHT;
                AtticActivity atticActivity2 = this.activity;
                if (this.activity.isLargeScreen()) {
                    // Only the large-screen case goes through dpToPx; otherwise the plain 0 is
                    // returned.
                    return (Object) Integer.valueOf(DragLayoutController.dpToPx(172, atticActivity2));
                }
                return (Object) Integer.valueOf(0);
            } else if (i == 6) {
                int topBgHeight = AtticActivity.COMMON_TOP_BG_HEIGHT;
                AtticActivity atticActivity3 = this.activity;
                AtticActivity atticActivity4 = this.activity;
                if (atticActivity4.isLargeScreen()) {
                    // Index 6 yields dpToPx(73) on large screens and dpToPx(135) otherwise.
                    i2 = 73;
                }
                return (Object) Integer.valueOf(DragLayoutController.dpToPx(i2, atticActivity3));
            } else if (i == 8) {
                int topBgHeight = AtticActivity.COMMON_TOP_BG_HEIGHT;
                // Index 8 creates a new AtticPageState for the activity on every call.
                return new AtticPageState(this.activity);
            } else if (i != 7) {
                int topBgHeight = AtticActivity.COMMON_TOP_BG_HEIGHT;
                // Passes whatever pageState holds at the moment of this call.
                return new AtticStateHolder((AtticPageState) this.activity.pageState.getValue(), x.q4.s.a(this.activity));
            } else {
                int topBgHeight = AtticActivity.COMMON_TOP_BG_HEIGHT;
                boolean c = this.activity.isLargeScreen();
                if (c) {
                    z = true;
                }
                // Index 7 returns 152 or 24 as plain numbers, without passing them through dpToPx.
                return (Object) Integer.valueOf(z ? 152 : 24);
            }
        } else {
            int topBgHeight = AtticActivity.COMMON_TOP_BG_HEIGHT;
            AtticActivity atticActivity5 = this.activity;
            int i2 = 135;
            if (this.activity.isLargeScreen()) {
                // Index 1 yields dpToPx(245) on large screens and dpToPx(135) otherwise.
                i2 = 245;
            }
            return (Object) Integer.valueOf(DragLayoutController.dpToPx(i2, atticActivity5));
        }
    }
}
