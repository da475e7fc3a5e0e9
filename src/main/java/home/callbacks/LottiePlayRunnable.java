/*
 * Runnable posted by LeftDrawerLottieInitializer that attaches the LottieView from access$5300 to
 * the container from access$5500 and starts playback. It checks membership again when it runs, so
 * a run that finds the view already attached only plays it. If either the view or the container is
 * null, it does nothing. run may be handled by PatchProxy or routed through DexAOPEntry before the
 * body runs.
 */
package home.callbacks;

import android.widget.RelativeLayout;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottiePlayRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The initializer is held, not its homeView, so the view and the container are looked up fresh
     * on each run.
     */
    public final LeftDrawerLottieInitializer initializer;

    public LottiePlayRunnable(LeftDrawerLottieInitializer initializer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{initializer});
            if (code != null) {
                this.initializer = (LeftDrawerLottieInitializer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.initializer = initializer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both must be non-null, because the container's indexOfChild and addView are called on
        // them. Otherwise the run ends with no play.
        if (HomeV2View.access$5300(initializer.homeView) != null && HomeV2View.access$5500(initializer.homeView) != null) {
            // State may have changed since the post, for example an earlier run already added the
            // view. Adding it again would throw, so an attached view is just played.
            if (HomeV2View.access$5500(initializer.homeView).indexOfChild(HomeV2View.access$5300(initializer.homeView)) >= 0) {
                HomeV2View.access$5300(initializer.homeView).playLottie();
                return;
            }

            // Fixed size of 50 dp wide by 124 dp tall, converted to pixels with the context from
            // access$1300.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtil.dip2px(HomeV2View.access$1300(initializer.homeView), 50.0f),
                    DensityUtil.dip2px(HomeV2View.access$1300(initializer.homeView), 124.0f)
            );
            HomeV2View.access$5500(initializer.homeView).addView(HomeV2View.access$5300(initializer.homeView), params);
            // Playback starts only after the add, so the animation runs on a view that is already
            // in the container.
            HomeV2View.access$5300(initializer.homeView).playLottie();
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

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of sFlag routes exact instances through the DexAOP proxy.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LottiePlayRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LottiePlayRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure turns this cast into a plain rethrow of the original throwable.
        throw (T) thrown;
    }
}
