/*
 * Carries a HomeMoreViewHolder, its ShowMoreRecentListener and a page id as final fields, and has
 * the type of a recent-app lookup listener. Construction only stores the three values, either from
 * the arguments or from redirected constructor code.
 */
package home.collapse;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.MoreRecentCollapseHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class RecentAppCallback implements MoreRecentCollapseHelper.OnGetRecentAppListener {
    /**
     * Static redirect hook. While it is null, the constructor assigns the arguments directly.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public final String pageId;
    public final HomeMoreViewHolder.ShowMoreRecentListener recentListener;
    public final HomeMoreViewHolder viewHolder;

    public RecentAppCallback(HomeMoreViewHolder homeMoreViewHolder, HomeMoreViewHolder.ShowMoreRecentListener showMoreRecentListener, String str) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeMoreViewHolder, showMoreRecentListener, str});
            if (code != null) {
                // Redirected constructor code supplies the fields in the order listener, page id,
                // holder, which differs from the argument order.
                this.recentListener = (HomeMoreViewHolder.ShowMoreRecentListener) code.getFieldValue(0);
                this.pageId = (String) code.getFieldValue(1);
                this.viewHolder = (HomeMoreViewHolder) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = homeMoreViewHolder;
        this.recentListener = showMoreRecentListener;
        this.pageId = str;
    }
}
