/*
 * Tab-indicator change listener that keeps a final reference to the header, set either from the
 * constructor argument or, when a hot patch supplies ConstructorCode, from its slot 0.
 */
package home.actions;

import com.alipay.android.phone.home.homegrid.pagegrid.TabIndicator;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class TabChangeListener implements TabIndicator.TabIndicatorChangeListener {
    /** Hot-patch redirect, set by the instant-run runtime */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**  HomeHead */
    public final HomeHeadV2View header;

    /**
     * Only one of the two paths assigns header, and the early return after afterSuper keeps the
     * final field from being assigned twice.
     */
    public TabChangeListener(HomeHeadV2View headV2View) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headV2View});
            if (code != null) {
                this.header = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.header = headV2View;
    }
}
