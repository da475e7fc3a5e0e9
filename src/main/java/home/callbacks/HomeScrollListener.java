/*
 * RecyclerView scroll listener that forwards scroll events from the home list to the home view's
 * parts: the recycler-view scroll listener, the deferred grid view, the lifecycle listener, the
 * status bar view and the left-drawer lottie. On a state change it forwards the new state and,
 * when the user starts dragging, marks the huge ad as scrolled and tells the view that scrolling
 * began. On each scroll delta it feeds the current recycler view to the grid and the listeners,
 * snaps the grid page when it is left in an error state, and refreshes the status bar over a
 * transparent header. Both callbacks end by clearing drag mode and calling
 * startLeftDrawerLottie(false).
 */
package home.callbacks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class HomeScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeV2View homeView;

    public HomeScrollListener(HomeV2View homeView) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // The arguments and their types are passed to the proxy together; if it reports the call
        // as supported, the whole body is skipped.
        if (redirect == null || !PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState), RecyclerView.class, int.class, void.class}, this, redirect, "1").isSupported) {
            if (this.homeView.mOnRecyclerViewScrollListener != null) {
                this.homeView.mOnRecyclerViewScrollListener.onScrollStateChanged(newState);
            }
            // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the ad update and start
            // notification fire when a user drag begins, not on settling or idle.
            if (newState == 1) {
                this.homeView.getHomeHeadV2View().getHugeAdManager().setState("scrolled", true);
                this.homeView.getHomeHeadV2View().getHugeAdManager().setMode(0);
                this.homeView.notifyScrollStarted();
            }
            HomeLoggerUtils.debug("HomeV2ViewLoggerLeftDrawerHelper", "mRecyclerView onScrolled onScrollStateChanged:" + newState);
            // Runs for every new state, including idle, so any state change ends drag mode and
            // passes false to startLeftDrawerLottie.
            this.homeView.setInDragMode(false);
            this.homeView.startLeftDrawerLottie(false);
        }
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy), RecyclerView.class, int.class, int.class, void.class}, this, redirect, "2").isSupported) {
            // Fetched before the grid is told about the scroll; the immediate snap below runs only
            // when this is non-null.
            View lastNormalRecyclerView = this.homeView.getLastNormalRecyclerView();
            this.homeView.mOnRecyclerViewScrollListener.onScrolled(this.homeView.getCurRecyclerView());
            if (this.homeView.mDeferredHomeGridView != null) {
                this.homeView.mDeferredHomeGridView.onScrolled(this.homeView.getCurRecyclerView(), dx, dy);
                // The immediate snap needs all four conditions: a last normal recycler view, the
                // grid not scrolling by itself, a page-state error, and the
                // HomeConfig.homeGridPageSnapRb switch off. For example, a grid in a page-state
                // error while idle, with that switch on, is left as it is.
                if (lastNormalRecyclerView != null && !this.homeView.mDeferredHomeGridView.isGridScrolling() && this.homeView.mDeferredHomeGridView.isPageStateError() && !HomeConfig.homeGridPageSnapRb()) {
                    HomeLoggerUtils.warn("HomeV2ViewLogger", "snapPageImmediately getTop:" + this.homeView.mDeferredHomeGridView.getTop() + " getBottom:" + this.homeView.mDeferredHomeGridView.getBottom());
                    this.homeView.mDeferredHomeGridView.snapPageImmediately();
                }
            }
            if (this.homeView.mLifecycleListener != null) {
                this.homeView.mLifecycleListener.onScrolled(recyclerView, dx, dy);
            }
            if (this.homeView.isHeadBackgroundTransparent() && this.homeView.statusBarView != null) {
                this.homeView.updateStatusBarView();
            }
            // The lottie call is skipped while the deferred refresher reports a refresh in
            // progress; with no refresher it runs on every scroll.
            if (this.homeView.mDeferredRefresher == null || !this.homeView.mDeferredRefresher.isRefreshing()) {
                this.homeView.startLeftDrawerLottie(false);
            }
            this.homeView.setInDragMode(false);
        }
    }
}
