/*
 * Reacts to feedback events from an advertisement view inside the KingKong container. When that
 * view is removed while the container reports it is showing decoration, the object returned by
 * access$1000 is told to run onShow(false), and any failure is logged instead of thrown. The
 * constructor and each callback first offer the call to PatchProxy through the static
 * $_classChange redirect. Their own bodies run only when no redirect is set or the redirect
 * reports the call as not supported.
 */
package home.kingkong;

import com.alipay.android.phone.businesscommon.advertisement.common.view.popmenu.CdpPopMenuItem;
import com.alipay.android.phone.businesscommon.advertisement.ui.APAdvertisementView;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongFeedbackListener implements APAdvertisementView.IOnFeedbackListener {
    public static ChangeQuickRedirect $_classChange;
    /**
     * Container whose decoration state is checked on removal; assigned once in the constructor and
     * never reassigned.
     */
    public final KingKongContainerView containerView;

    public KingKongFeedbackListener(KingKongContainerView kingKongContainerView) {
        ChangeQuickRedirect redirect = $_classChange;
        if (redirect != null) {
            // With a redirect set, the field comes from the returned ConstructorCode at index 0
            // and afterSuper runs instead of the plain assignment below; a null ConstructorCode
            // falls through to that assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongContainerView});
            if (code != null) {
                this.containerView = (KingKongContainerView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.containerView = kingKongContainerView;
    }

    @Override
    public void onItemClicked(CdpPopMenuItem cdpPopMenuItem) {
        if ($_classChange != null) {
            // The redirect result is not inspected, so apart from the redirect call this callback
            // does nothing.
            PatchProxy.proxy(cdpPopMenuItem, this, $_classChange, "1", CdpPopMenuItem.class, void.class);
        }
    }

    @Override
    public void onViewRemoved(CdpPopMenuItem cdpPopMenuItem) {
        if ($_classChange == null || !PatchProxy.proxy(cdpPopMenuItem, this, $_classChange, "2", CdpPopMenuItem.class, void.class).isSupported) {
            // Wrapped so that an exception from the container cannot escape the listener callback;
            // it is logged under the container's tag.
            try {
                if (this.containerView.isShowingDecoration()) {
                    HomeLoggerUtils.info("KingKongContainerViewTag", "onViewRemoved: updateDecorationView ");
                    // The object from access$1000 is checked for null before use, so a missing
                    // target only skips the onShow(false) call.
                    if (KingKongContainerView.access$1000(this.containerView) != null) {
                        KingKongContainerView.access$1000(this.containerView).onShow(false);
                    }
                }
            } catch (Throwable throwable) {
                HomeLoggerUtils.error("KingKongContainerViewTag", "onViewRemoved: ", throwable);
            }
        }
    }
}
