/*
 * Either starts the reverse suggest-view animation or finishes at once, reading and writing the
 * shared SuggestViewAnimManager state. When the manager is not ready and the icon view is
 * attached, it snapshots the suggest view into manager.iconBitmap, builds the container and plays
 * the animation from 1240 down to 0, the reverse of SuggestViewShowTask. In that case onFinish is
 * handed to showAnim inside an AnimationEndCallback. In every other case it clears manager.running
 * and runs onFinish right away.
 */
package home.blueDot;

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
public class SuggestViewHideTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run

    public final View iconView;
    public final View suggestView;
    /**
     * May be null; both paths check for null before running it.
     */
    public final Runnable onFinish;
    public final boolean animated;
    public final SuggestViewAnimManager manager;

    public SuggestViewHideTask(SuggestViewAnimManager manager, View iconView, View suggestView, Runnable onFinish, boolean animated) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager, iconView, suggestView, onFinish, Boolean.valueOf(animated)});
            if (code != null) {
                this.iconView = (View) code.getFieldValue(0);
                this.suggestView = (View) code.getFieldValue(1);
                this.onFinish = (Runnable) code.getFieldValue(2);
                this.animated = (Boolean) code.getFieldValue(3);
                this.manager = (SuggestViewAnimManager) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = manager;
        this.iconView = iconView;
        this.suggestView = suggestView;
        this.onFinish = onFinish;
        this.animated = animated;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both conditions must hold before the task animates. A ready manager or a detached icon
        // view falls through to the immediate finish below.
        if (!this.manager.ready && iconView.isAttachedToWindow()) {
            // The cast assumes suggestView is a SuggestAppV4View. Any other view type throws
            // ClassCastException, which run() rethrows.
            this.manager.iconBitmap = ((SuggestAppV4View)suggestView).getSuggestViewBitmap();
            // A null snapshot skips the animation and takes the immediate finish path below,
            // leaving the null in manager.iconBitmap.
            if (this.manager.iconBitmap != null) {
                SuggestViewAnimManager.createContainer(this.manager);

                //hide
                SuggestViewAnimManager animManager = manager;
                Runnable fin = onFinish;
                boolean withAnim = animated;

                Objects.requireNonNull(animManager);
                LoggerFactory.getTraceLogger().debug("SuggestViewAnimManager", "createSuggestViewAnim");
                animManager.updateIconLayout();
                // Values run from 1240 to 0, the reverse of the show task's range, and false is
                // passed where the show task passes true. onFinish is wrapped so that it runs when
                // the animator ends, not now.
                animManager.showAnim(ValueAnimator.ofFloat(1240.0F, 0.0F), false, new AnimationEndCallback(animManager, fin), withAnim);
                return;
            }
        }
        // running is cleared only on this immediate path; the animated path returns above and
        // leaves it unchanged.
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
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SuggestViewHideTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SuggestViewHideTask.class, this);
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
