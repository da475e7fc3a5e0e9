/*
 * Runnable that checks whether the home view's width has changed, calls onWidthChanged with the
 * current width when it has, and then logs the widths and the adapter's cell width. run hands the
 * call to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise runs the private
 * body, while __run_stub runs the body directly. Each method, and the constructor, first consults
 * the static $redirectTarget and skips its own body when PatchProxy reports the call as supported.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class WidthChangeChecker implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public HomeV2View homeView;

    public WidthChangeChecker(HomeV2View homeView) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WidthChangeChecker.class, this);
                return;
            }
            __run_stub_private();
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            HomeV2View homeView = this.homeView;
            int width = homeView.getWidth();
            int screenWidth = ViewUtils.getScreenWidth(homeView.getContext());
            // mLastWidth is only read here; this method does not update it.
            int lastWidth = homeView.mLastWidth;
            // A change is either a known previous width that differs from the current one, with
            // both positive, or any mismatch between view width and screen width. For example,
            // mLastWidth 0, width 1080 and screen 1080 gives false; mLastWidth 1080, width 720 and
            // screen 720 gives true; width 0 with screen 1080 also gives true through the screen
            // test.
            boolean isWidthChanged = (lastWidth > 0 && width > 0 && lastWidth != width) || screenWidth != width;
            if (isWidthChanged) {
                homeView.onWidthChanged(width);
            }
            // The cell width falls back to 0 when there is no adapter, and it is used only in the
            // log.
            int adapterCellWidth = homeView.mHomeRecyclerView.getHomeRecyclerViewAdapter() != null ? homeView.mHomeRecyclerView.getHomeRecyclerViewAdapter().getCellWidth() : 0;
            HomeLoggerUtils.debug("HomeV2ViewLogger",
                    "checkWidthChange mLastWidth:" + homeView.mLastWidth + " viewWidth:" + width + " screenWidth:" + screenWidth
                    + " isWidthChanged:" + isWidthChanged + " adapterCellWidth:" + adapterCellWidth);
        }
    }
}
