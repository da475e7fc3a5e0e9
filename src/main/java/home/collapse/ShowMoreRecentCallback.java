/*
 * Adapts a HomeMoreViewHolder to the ShowMoreRecentListener interface. Each result flag is
 * forwarded to the static HomeMoreViewHolder.showMoreRecent together with the holder given at
 * construction.
 */
package home.collapse;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class ShowMoreRecentCallback implements HomeMoreViewHolder.ShowMoreRecentListener {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeMoreViewHolder viewHolder;

    public ShowMoreRecentCallback(HomeMoreViewHolder homeMoreViewHolder) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // If a redirect target is set and the proxy returns constructor code, the holder comes
            // from that code instead of the argument.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeMoreViewHolder});
            if (code != null) {
                this.viewHolder = (HomeMoreViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = homeMoreViewHolder;
    }

    @Override
    public void onResult(boolean z) {
        // The flag is forwarded unchanged unless the redirect target handles the call. When this
        // object is FavoriteAppCallback's listener, a shown favorite arrives here as true.
        if ($redirectTarget == null || !PatchProxy.proxy(Boolean.valueOf(z), this, $redirectTarget, "1", boolean.class, void.class).isSupported) {
            HomeMoreViewHolder.showMoreRecent(this.viewHolder, z);
        }
    }
}
