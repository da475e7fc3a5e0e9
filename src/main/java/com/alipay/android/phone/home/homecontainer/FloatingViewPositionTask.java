/*
 * Runnable that positions the home view's access$5300 view vertically against a reference position
 * taken from access$5700. It shows that view when the position is usable and otherwise hands off
 * to access$5400. On success it sets translationY and visibility and reports the change to Torch.
 * The usual entry point is run(): it applies the redirect check, then the DexAOPEntry route when
 * bit 2 of DexAOPCenter.sFlag is set, and otherwise this body.
 */
package com.alipay.android.phone.home.homecontainer;

import android.view.View;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FloatingViewPositionTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once, from the constructor argument or from field 0 of a redirect ConstructorCode.
     */
    public final HomeV2View homeView;

    public FloatingViewPositionTask(HomeV2View homeV2View) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeV2View});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeV2View;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A non-null changeQuickRedirect whose proxy reports isSupported ends the call here, before any work.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Uses the second element of the int array returned by access$5700 as the reference top
        // position.
        int kingKongTopPos = HomeV2View.access$5700(this.homeView)[1];
        // Positioning needs non-null access$100 and access$5300 objects and a reference position
        // that is above zero and below the screen height. It is also skipped when access$5600 is
        // true and the current translationY lies strictly between 0 and access$400's bottom. Any
        // other case takes the access$5400 path.
        if (HomeV2View.access$100(this.homeView) != null && HomeV2View.access$5300(this.homeView) != null && kingKongTopPos > 0 && kingKongTopPos > (-HomeV2View.access$100(this.homeView).getHeight()) && kingKongTopPos < ViewUtils.getScreenHeight(this.homeView.getContext())
                && (!HomeV2View.access$5600(this.homeView) || !(HomeV2View.access$5300(this.homeView).getTranslationY() > 0.0f) || !(HomeV2View.access$5300(this.homeView).getTranslationY() < HomeV2View.access$400(this.homeView).getBottom()))) {
            // Example: reference top 400 and getGridHeight 200 give 200 / 2 + 400 = 500, the
            // target centre line.
            float gridHeight = (HomeV2View.access$100(this.homeView).getGridHeight() / 2) + kingKongTopPos;
            float height = HomeV2View.access$5300(this.homeView).getHeight() / 2;
            // Continuing: a floating view of height 80 (half is 40), a status bar of 60 and
            // access$2500 of 20 give 500 - 40 - 60 - 20 = 380 for translationY.
            gridHeight = ((gridHeight - height) - StatusBarCompat.getStatusBarHeight(this.homeView.getContext())) - HomeV2View.access$2500(this.homeView);
            HomeV2View.access$5300(this.homeView).setTranslationY(gridHeight);
            // Visibility is set only after the translation, so the view never appears at its old
            // position.
            HomeV2View.access$5300(this.homeView).setVisibility(View.VISIBLE);
            Torch.visibilityChanged(HomeV2View.access$5300(this.homeView));
            return;
        }
        // Fallback for every case the condition above rejects, including null views.
        HomeV2View.access$5400(this.homeView);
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
            // Subclasses fail the exact-class test and always run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FloatingViewPositionTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FloatingViewPositionTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
