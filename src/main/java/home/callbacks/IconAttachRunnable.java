/*
 * Runnable that makes sure the view returned by HomeV2View.access$5200 is a child of the given
 * FrameLayout, then calls HomeV2View.access$1900 with true. run() is the platform entry.
 * PatchProxy may handle it, DexAOPEntry may take it over, and otherwise it falls through to
 * __run_stub_private, which does the work. __run_stub is a second entry that skips the DexAOP
 * test. Both fields are set once in the constructor.
 */
package home.callbacks;

import android.widget.FrameLayout;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class IconAttachRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target container. A null layout turns every run into a no-op.
     */
    public final FrameLayout layout;
    public final HomeV2View homeView;

    /**
     * When PatchProxy returns a ConstructorCode, both fields come from it and afterSuper runs, so
     * the arguments are not stored.
     */
    public IconAttachRunnable(HomeV2View view, FrameLayout layout) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, layout});
            if (code != null) {
                this.layout = (FrameLayout) code.getFieldValue(0);
                this.homeView = (HomeV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = view;
        this.layout = layout;
    }

    /**
     * If access$5200 gives null or the layout is null, nothing happens and access$1900 is not
     * called either. A view that is already a child is not added again, because adding a view that
     * already has a parent throws. In the other two cases access$1900 runs after any add.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (HomeV2View.access$5200(homeView) != null && layout != null) {
            if (layout.indexOfChild(HomeV2View.access$5200(homeView)) >= 0) {
                HomeV2View.access$1900(homeView, true);
                return;
            }
            // The view is a square of 19 dp on each side, converted to pixels with the context
            // from access$1300.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    DensityUtil.dip2px(HomeV2View.access$1300(homeView), 19.0f),
                    DensityUtil.dip2px(HomeV2View.access$1300(homeView), 19.0f)
            );
            layout.addView(HomeV2View.access$5200(homeView), param);
            HomeV2View.access$1900(homeView, true);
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
            // Bit 2 of sFlag routes exact instances through the DexAOP proxy. Subclasses always
            // run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == IconAttachRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(IconAttachRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
