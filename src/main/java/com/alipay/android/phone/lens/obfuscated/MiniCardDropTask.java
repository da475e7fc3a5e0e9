/*
 * Animates the container's mini card from a given screen rectangle into its laid-out position. It
 * computes the offset and scale between the start rectangle and the card, snaps the card there,
 * then animates back to zero translation and unit scale over 350 ms. After that it runs a
 * ContainerActionRunnable. If the card has no measured size, it just shows the card and restarts a
 * 15-second auto-dismiss timer.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoContainer4;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class MiniCardDropTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Read only when the task runs, so the mini card current at that moment is the one animated.
     */
    public EmeraldEyesVideoContainer4 container;
    public int startHeight;
    public int startWidth;
    /**
     * startX and startY are screen coordinates, the same space that getLocationOnScreen reports.
     */
    public int startX;
    public int startY;

    public MiniCardDropTask(EmeraldEyesVideoContainer4 container, int startX, int startY, int startWidth, int startHeight) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{container, Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(startWidth), Integer.valueOf(startHeight)});
            if (code != null) {
                // A proxied construction leaves every field at its default of null or 0.
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.startX = startX;
        this.startY = startY;
        this.startWidth = startWidth;
        this.startHeight = startHeight;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
            // Route through the AOP proxy when runnable interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MiniCardDropTask.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    private final void __run_stub_private() {
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            MiniCardView miniCardView = this.container.miniCard;
            // Without a card there is nothing to show or animate.
            if (miniCardView == null) {
                return;
            }
            int measuredWidth = miniCardView.getMeasuredWidth();
            int measuredHeight = miniCardView.getMeasuredHeight();
            // A zero width or height would make the scale division below yield infinity. The card
            // is therefore shown at its laid-out place with no animation.
            if (measuredWidth == 0 || measuredHeight == 0) {
                LogCatLog.w("EmeraldEyesVideoContainer4", "playMiniCardDropAnimation, mini card not measured");
                miniCardView.setAlpha(1.0f);
                MiniCardView card = this.container.miniCard;
                LogCatLog.i("MiniCardView", "startAutoDismissTimer");
                DispatchRunnable dismissRunnable = card.dismissRunnable;
                // Removing the pending runnable before posting it keeps a single dismiss
                // scheduled, 15000 ms from now.
                card.removeCallbacks(dismissRunnable);
                card.postDelayed(dismissRunnable, 15000L);
                return;
            }
            int[] location = new int[2];
            miniCardView.getLocationOnScreen(location);
            // The offset moves the card's laid-out corner onto the start point. For example, a
            // start of (100, 400) and a card at (40, 600) gives a translation of (60, -200).
            float translationX = this.startX - location[0];
            float translationY = this.startY - location[1];
            // Float division gives the start-to-final ratio. For example, a start width of 300 and
            // a card width of 600 gives 0.5.
            float scaleX = (float) this.startWidth / measuredWidth;
            float scaleY = (float) this.startHeight / measuredHeight;
            // With the pivot at the top-left, scaling leaves that corner on the translated point,
            // so the card's top-left lines up with the start rectangle's origin.
            miniCardView.setPivotX(0.0f);
            miniCardView.setPivotY(0.0f);
            miniCardView.setTranslationX(translationX);
            miniCardView.setTranslationY(translationY);
            miniCardView.setScaleX(scaleX);
            miniCardView.setScaleY(scaleY);
            miniCardView.setAlpha(1.0f);
            // The card returns to its own place and size over 350 ms, slowing toward the end.
            ViewPropertyAnimator animator = miniCardView.animate().translationX(0.0f).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(350L).setInterpolator(new DecelerateInterpolator());
            EmeraldEyesVideoContainer4 emeraldEyesVideoContainer4 = this.container;
            ContainerActionRunnable containerActionRunnable = new ContainerActionRunnable(emeraldEyesVideoContainer4, 11);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(containerActionRunnable);
            // The end action runs after the animation completes, not when it starts.
            animator.withEndAction(containerActionRunnable).start();
        }
    }
}
