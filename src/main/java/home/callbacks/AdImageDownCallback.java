/*
 * Holds the home view for an ad image download callback, whose public field later lets the
 * drawable apply task reach the view once an image is ready.
 */
package home.callbacks;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.AdImageUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 下载一张AdImage异步回调
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class AdImageDownCallback implements AdImageUtils.ImageDownBack {

    /**
     * Read by DrawableApplyTask, which sets the downloaded drawable as this view's background.
     */
    public final HomeV2View homeView;

    public AdImageDownCallback(HomeV2View homeView) {
        this.homeView = homeView;
    }
}
