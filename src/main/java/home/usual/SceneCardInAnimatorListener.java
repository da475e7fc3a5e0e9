/*
 * Moves the grid view through the scene card's entry animation by calling the grid's hooks at
 * start, end and cancel. Start prepares the card and hides the sliding view. End runs the done
 * hook, clears the animating flag and then fires the entry-end hook. Cancel forces the card to its
 * final shown state. Every callback first defers to patchRedirect when it is set and reports the
 * call as supported.
 */
package home.usual;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SceneCardInAnimatorListener extends AnimatorListenerAdapter {
    public final GridUsualView gridView;
    public static ChangeQuickRedirect patchRedirect;

    public SceneCardInAnimatorListener(GridUsualView gridUsualView) {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{gridUsualView});
            if (proxy != null) {
                this.gridView = (GridUsualView) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.gridView = gridUsualView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (patchRedirect == null || !PatchProxy.proxy(animator, this, patchRedirect, "1", Animator.class, Void.TYPE).isSupported) {
            HomeLoggerUtils.warn("UsualHelper_sceneCard", "mSceneCardAnimatorIn onAnimationCancel");
            // Snaps the card straight to its fully shown state (true, 1.0f), so a cancelled entry
            // does not stop partway. Android's Animator.cancel() is followed by onAnimationEnd, so
            // the done hook then runs again there and the animating flag is cleared there.
            GridUsualView.applySceneCardState(this.gridView, true, 1.0f);
            GridUsualView.onSceneCardAnimationDone(this.gridView);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (patchRedirect == null || !PatchProxy.proxy(animator, this, patchRedirect, "2", Animator.class, Void.TYPE).isSupported) {
            HomeLoggerUtils.info("UsualHelper_sceneCard", "mSceneCardAnimatorIn onAnimationEnd");
            // The order is: done hook, then the animating flag cleared, then the entry-end
            // hook.
            GridUsualView.onSceneCardAnimationDone(this.gridView);
            GridUsualView.setSceneCardAnimating(this.gridView, false);
            GridUsualView.onSceneCardInEnd(this.gridView);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (patchRedirect == null || !PatchProxy.proxy(animator, this, patchRedirect, "3", Animator.class, Void.TYPE).isSupported) {
            HomeLoggerUtils.info("UsualHelper_sceneCard", "mSceneCardAnimatorIn onAnimationStart");
            GridUsualView.prepareSceneCardIn(this.gridView);
            // A null sliding view is skipped. Otherwise it is hidden (8 is View.GONE) and given
            // the translationY that the grid reports for the scene card.
            if (GridUsualView.getSlidingView(this.gridView) != null) {
                GridUsualView.getSlidingView(this.gridView).setVisibility(8);
                GridUsualView.getSlidingView(this.gridView).setTranslationY(GridUsualView.getSceneCardTranslationY(this.gridView));
            }
        }
    }
}
