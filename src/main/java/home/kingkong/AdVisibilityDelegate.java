/*
 * Reports to the advertisement view what fraction of the container's ad view is showing. The
 * constructor keeps the container, and each query reads that container's current anchor, ad view
 * and rate parameter. The answer therefore follows the layout at the moment of the call rather
 * than at construction. When a redirect is installed and reports that it handles the query, its
 * value is returned instead of the computed rate.
 */
package home.kingkong;

import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class AdVisibilityDelegate implements APAdvertisementView.IAdViewVisibleDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public KingKongContainerView containerView;

    public AdVisibilityDelegate(KingKongContainerView kingKongContainerView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the redirect returns constructor code, afterSuper runs it and the body returns
            // early, so containerView is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongContainerView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.containerView = kingKongContainerView;
    }

    @Override
    public final double getAdViewVisiblePercent(String str, SpaceObjectInfo spaceObjectInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots hold the two argument values first, then their declared types, then the return
            // type: [str, spaceObjectInfo, String.class, SpaceObjectInfo.class, double.class].
            Object[] args = new Object[5];
            args[0] = str;
            args[2] = String.class;
            args[1] = spaceObjectInfo;
            args[3] = SpaceObjectInfo.class;
            args[4] = double.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                // Unboxing requires the redirect's result to be a non-null Double.
                return (Double) result.result;
            }
        }
        KingKongContainerView kingKongContainerView = this.containerView;
        HomeLoggerUtils.debug("KingKongContainerViewTag", "getAdViewVisiblePercent, s: , spaceObjectInfo:" + spaceObjectInfo);
        // The rate comes only from the container's fields; str and spaceObjectInfo are used only
        // in the log line, and containerView must be non-null here.
        return ViewUtils.getDecorationViewShowingRate(kingKongContainerView.rateAnchor, kingKongContainerView.adView, kingKongContainerView.rateParam);
    }
}
