/*
 * Callback that stores a result as the header view's space info and then refreshes the view's
 * real-time apps state with true. The result is cast to SimpleSpaceObjectInfo, so a non-null
 * result of another type throws ClassCastException, while null is stored as is.
 */
package home.actions;

import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * callback
 */
public final class SpaceInfoCallback implements Callback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeHeadV2View headView;

    public SpaceInfoCallback(HomeHeadV2View headView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.headView = headView;
    }

    @Override
    public final void onResult(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported redirect skips both the store and the refresh.
        if (redirect != null && PatchProxy.proxy(result, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        HomeHeadV2View view = this.headView;
        // Assigned before refreshRealtimeAppsState is called, so the refresh runs with the new
        // value already on the view.
        view.spaceInfo = (SimpleSpaceObjectInfo) result;
        view.refreshRealtimeAppsState(true);
    }
}
