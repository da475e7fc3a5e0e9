/*
 * A MoreLocationChangeListener for HomeGridRecyclerAdapter that only holds a reference to an
 * AppGridRemoveAppView. It declares no methods of its own.
 */
package home.actions;

import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homeheader.AppGridRemoveAppView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * MoreLocationChangeListener.
 *
 */

public final class AppGridMoreLocationListener implements HomeGridRecyclerAdapter.MoreLocationChangeListener {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppGridRemoveAppView removeAppView;

    public AppGridMoreLocationListener(AppGridRemoveAppView removeAppView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{removeAppView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Assigned only when no redirect is installed or the redirect returns no ConstructorCode.
        this.removeAppView = removeAppView;
    }

}
