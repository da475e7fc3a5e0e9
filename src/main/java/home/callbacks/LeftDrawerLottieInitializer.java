/*
 * Lazily builds the LottieView that HomeV2View holds through access$5300 and access$5302, then
 * gets it playing. The first run creates the view, wires LeftDrawerLottieCallback,
 * LottieAnimEndListener and LottieClickListener to this instance, hides it and binds a Torch
 * tracking code; later runs reuse it. If the view is not yet in the container from access$5500, a
 * LottiePlayRunnable is posted to the layout from access$100 to attach and play it. Otherwise it
 * plays at once. The helper classes reach HomeV2View through this object's homeView field.
 */
package home.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.LottieView;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LeftDrawerLottieInitializer implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    private static final String TAG = "HomeV2ViewLoggerLeftDrawerHelper";
    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * LottiePlayRunnable, LottieAnimEndListener and LottieClickListener all read homeView from
     * this object, so they share one HomeV2View.
     */
    public final HomeV2View homeView;

    /**
     * When PatchProxy supplies a ConstructorCode, homeView comes from it instead of the argument.
     */
    public LeftDrawerLottieInitializer(HomeV2View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = view;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }
            // Creation happens only while access$5300 returns null. Repeated runs therefore
            // neither build a second view nor register new listeners.
            if (HomeV2View.access$5300(homeView) == null) {
                HomeLoggerUtils.debug(TAG, "showLeftDrawerLottie start");
                // Dark mode picks one of two animation sources. The context for both the view and
                // the dark-mode test comes from access$1300.
                HomeV2View.access$5302(homeView, new LottieView(
                        HomeV2View.access$1300(homeView),
                        AUTokenManager.isDarkMode(HomeV2View.access$1300(homeView)) ?
                                "https://mdn.alipayobjects.com/portal_jtpwmm/afts/file/A*ecBHTbQN8YcAAAAAQWAAAAgAAQAAAQ" :
                                "https://mdn.alipayobjects.com/portal_jtpwmm/afts/file/A*rfVfQ70ODN8AAAAAQwAAAAgAAQAAAQ",
                        "", 0, new LeftDrawerLottieCallback(this), new LottieAnimEndListener(this), null));
                HomeV2View.access$5300(homeView).setOnClickListener(new LottieClickListener(this));
                // The view starts INVISIBLE; nothing in this file changes its visibility
                // afterwards.
                HomeV2View.access$5300(homeView).setVisibility(View.INVISIBLE);
                Torch.forView(HomeV2View.access$5300(homeView)).setBizCode("ALIPAYHOME").setSpm("a14.b62.c588.d627063").addManualSpm(true).bind();
            }

            // indexOfChild gives -1 when the view is not a direct child. In that case attaching
            // and playing are deferred to a posted LottiePlayRunnable, which checks membership
            // again when it runs.
            if (HomeV2View.access$5500(homeView).indexOfChild(HomeV2View.access$5300(homeView)) == -1) {
                LinearLayout layout = HomeV2View.access$100(homeView);
                LottiePlayRunnable playRunnable = new LottiePlayRunnable(this);
                // The new runnable is announced to DexAOPEntry before it is handed to post.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(playRunnable);
                layout.post(playRunnable);
            } else {
                // Already attached, so playback starts right away with no post.
                HomeV2View.access$5300(homeView).playLottie();
            }
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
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
            // Bit 2 of sFlag sends exact instances through the DexAOP proxy; subclasses skip it.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LeftDrawerLottieInitializer.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LeftDrawerLottieInitializer.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes this throw the original throwable, checked or not, without wrapping.
        throw (T) thrown;
    }
}
