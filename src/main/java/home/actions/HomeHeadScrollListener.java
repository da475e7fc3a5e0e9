/*
 * Scroll callback that forwards each scroll degree to the header through two accessors, one with a
 * fixed true flag and one with the caller's fromHomeGrid flag. A hot-patch redirect can take over
 * both the constructor and onScroll.
 */
package home.actions;

import com.alipay.android.phone.home.homegrid.pagegrid.ScrollCallback;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * HomeGrid滚动回调处理类
 *  @ClassName: HomeHeadScrollListener 	
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class HomeHeadScrollListener implements ScrollCallback {
    /** Hot-patch redirect, set by the instant-run runtime */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Head View
     */
    public final HomeHeadV2View header;

    /**
     * Instantiates a new home head scroll listener.
     *
     * @param headV2View the header head v2 view
     */
    public HomeHeadScrollListener(HomeHeadV2View headV2View){
        // A patch-built instance takes header from ConstructorCode slot 0 and skips the plain
        // assignment.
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

    @Override
    public void onScroll(float degree, boolean fromHomeGrid, boolean headerFlag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments, their types, then the return type
            Object[] args = new Object[7];
            // Values sit at 0 to 2 and their types at 3 to 5 in the same order, so degree at 0
            // pairs with float.class at 3; void.class at 6 is the return type.
            args[0] = degree;
            args[3] = float.class;
            args[1] = fromHomeGrid;
            args[4] = boolean.class;
            args[2] = headerFlag;
            args[5] = boolean.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Both calls get the same degree; the first always gets true as its flag, the second the
        // caller's fromHomeGrid.
        HomeHeadV2View._access$1900(header, degree, true);
        HomeHeadV2View._access$2000(header, degree, fromHomeGrid);
    }
}
