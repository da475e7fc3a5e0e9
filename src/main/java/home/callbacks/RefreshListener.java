/*
 * Pull-to-refresh listener that relays the refresh lifecycle of the home pull view to the home
 * view's parts. onPreRefresh prepares the second floor and calls its lifecycle, but only in the
 * pull-real-second mode. onRefreshStart and onRefreshEnd forward to the recycler-view scroll
 * listener, and onRefreshEnd also reaches the second floor listener and the deferred grid view,
 * each only when non-null. onPullRefreshEnd does nothing beyond the redirect call.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.secondFloor.HomeSecondFloorLifeCycle;
import com.alipay.android.phone.home.util.MyAppSecondFloor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class RefreshListener implements AUV2PullRefreshView.OnRefreshListenerV2 {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeV2View homeView;

    public RefreshListener(HomeV2View homeView) {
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

    @Override // com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView.OnRefreshListenerV2
    public void onPreRefresh() {
        ChangeQuickRedirect redirect = $redirectTarget;
        // Both conditions share one test: a supported redirect, or the mode being off, skips the
        // whole method.
        if ((redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) && MyAppSecondFloor.getInstance().isPullRealSecond()) {
            // prepareSecondFloor runs before the lifecycle is read from the second floor manager,
            // so the lifecycle that is read is the one present after preparing; a null lifecycle
            // only skips the callback.
            this.homeView.prepareSecondFloor();
            HomeSecondFloorLifeCycle lifeCycle = this.homeView.getHomeSecondFloorManager().lifeCycle;
            if (lifeCycle != null) {
                lifeCycle.OnPreRefresh();
            }
        }
    }

    @Override // com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView.OnRefreshListenerV2
    public void onPullRefreshEnd() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The proxy result is ignored; with or without a redirect, this method has no other
            // effect.
            PatchProxy.proxy(this, redirect, "2", void.class);
        }
    }

    @Override // com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView.OnRefreshListenerV2
    public void onRefreshEnd() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // The targets are notified in a fixed order (second floor listener, scroll listener,
            // grid view), and a null one is skipped without stopping the others.
            if (this.homeView.secondFloorListener != null) {
                this.homeView.secondFloorListener.onRefreshEnd();
            }
            if (this.homeView.mOnRecyclerViewScrollListener != null) {
                this.homeView.mOnRecyclerViewScrollListener.onRefreshEnd();
            }
            if (this.homeView.mDeferredHomeGridView != null) {
                this.homeView.mDeferredHomeGridView.onRefreshEnd();
            }
        }
    }

    @Override // com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView.OnRefreshListenerV2
    public void onRefreshStart(String type) {
        ChangeQuickRedirect redirect = $redirectTarget;
        // The type string reaches only the proxy; the scroll listener's onRefreshStart takes no
        // argument.
        if ((redirect == null || !PatchProxy.proxy(type, this, redirect, "4", String.class, void.class).isSupported) && this.homeView.mOnRecyclerViewScrollListener != null) {
            this.homeView.mOnRecyclerViewScrollListener.onRefreshStart();
        }
    }
}
