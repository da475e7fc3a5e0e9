/*
 * Passes the outcome of the scene card's exit animation to the grid view: cancel calls
 * onSceneCardOutCancel and end calls onSceneCardOutEnd, each after a log line. Each callback is
 * skipped when patchRedirect is set and reports the call as supported.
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
public class SceneCardOutAnimatorListener extends AnimatorListenerAdapter {
    /**
     * The grid view whose exit hooks are called. It is set once in the constructor, from the
     * proxy's field value when a redirect handles construction.
     */
    public final GridUsualView gridView;
    public static ChangeQuickRedirect patchRedirect;

    public SceneCardOutAnimatorListener(GridUsualView gridUsualView) {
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
            HomeLoggerUtils.warn("UsualHelper_sceneCard", "mSceneCardAnimatorOut onAnimationCancel");
            // Android's Animator.cancel() is followed by onAnimationEnd, so a cancelled exit runs
            // this hook and then onSceneCardOutEnd, in that order.
            GridUsualView.onSceneCardOutCancel(this.gridView);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (patchRedirect == null || !PatchProxy.proxy(animator, this, patchRedirect, "2", Animator.class, Void.TYPE).isSupported) {
            HomeLoggerUtils.warn("UsualHelper_sceneCard", "mSceneCardAnimatorOut onAnimationEnd");
            GridUsualView.onSceneCardOutEnd(this.gridView);
        }
    }
}
