/*
 * Counterpart of SuggestViewHideTask that plays the forward suggest-view animation, sharing the
 * same SuggestViewAnimManager state. When the manager is not ready and the icon view is attached,
 * it snapshots the suggest view, resets its icon position against iconView and builds the
 * container. It then plays the animation from 0 up to 1240 with the caller's own listener.
 * Otherwise it makes suggestView visible, clears manager.running and runs onFinish at once;
 * onFinish is not touched on the animated path.
 */
package home.blueDot;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.alipay.android.phone.home.homeheader.SuggestAppV4View;
import com.alipay.android.phone.home.util.SuggestViewAnimManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SuggestViewShowTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run

    public final View iconView;
    public final View suggestView;
    public final Runnable onFinish;
    /**
     * Handed unchanged to showAnim. Unlike the hide task, no wrapper is built around onFinish.
     */
    public final Animator.AnimatorListener listener;
    public final boolean animated;
    public final SuggestViewAnimManager manager;

    public SuggestViewShowTask(SuggestViewAnimManager manager, View iconView, View suggestView, Runnable onFinish, Animator.AnimatorListener listener, boolean animated) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, iconView, suggestView, onFinish, listener, Boolean.valueOf(animated)});
            if (code != null) {
                this.iconView = (View) code.getFieldValue(0);
                this.suggestView = (View) code.getFieldValue(1);
                this.onFinish = (Runnable) code.getFieldValue(2);
                this.listener = (Animator.AnimatorListener) code.getFieldValue(3);
                this.animated = (Boolean) code.getFieldValue(4);
                this.manager = (SuggestViewAnimManager) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.iconView = iconView;
        this.suggestView = suggestView;
        this.onFinish = onFinish;
        this.listener = listener;
        this.animated = animated;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Same guard as the hide task: the task animates only when the manager is not ready and
        // iconView is attached.
        if (!this.manager.ready && iconView.isAttachedToWindow()) {
            // suggestView must be a SuggestAppV4View, or the cast throws ClassCastException, which
            // run() rethrows.
            this.manager.iconBitmap = ((SuggestAppV4View)suggestView).getSuggestViewBitmap();
            if (this.manager.iconBitmap != null) {
                ((SuggestAppV4View)suggestView).resetIconPosition(iconView);
                SuggestViewAnimManager.createContainer(this.manager);
                
                //show
                SuggestViewAnimManager animManager = manager;
                Animator.AnimatorListener animListener = listener;
                boolean withAnim = animated;

                Objects.requireNonNull(animManager);
                LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager", "createSuggestViewAnim");
                animManager.updateIconLayout();
                // 0 to 1240 with true mirrors the hide task's 1240 to 0 with false; withAnim is
                // passed through to showAnim unchanged.
                animManager.showAnim(ValueAnimator.ofFloat(0.0F, 1240.0F), true, animListener, withAnim);
                return;
            }
        }
        // On the fallback path the view is shown directly with no animation. It still ends up
        // visible when the manager was ready, the icon was detached or the snapshot was null.
        suggestView.setVisibility(View.VISIBLE);
        // running is cleared only here; the animated return above leaves it as it was.
        this.manager.running = false;
        Runnable onFinish = this.onFinish;
        if (onFinish != null) {
            onFinish.run();
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    /**
     * KitKat is required because View.isAttachedToWindow was added in API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // let DexAOP intercept run() when enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SuggestViewShowTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SuggestViewShowTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
