/*
 * Same rounded outline as HomeRadiusOutlineProvider, except the top edge comes from the home
 * view's second corner radius. It still spans the full view width and height with the large radius
 * token.
 */
package home.callbacks;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 设置圆角
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class HomeSecondRadiusOutlineProvider extends ViewOutlineProvider {

    public final HomeV2View homeView;

    public HomeSecondRadiusOutlineProvider(HomeV2View homeView) {
        this.homeView = homeView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Only the top argument differs from the other provider; the radius token is truncated to
        // int the same way.
        outline.setRoundRect(0, HomeV2View.getSecondCornerRadius(homeView), view.getWidth(), view.getHeight(), (int) AUTokenManager.getToken(homeView.getContext(), SizeToken.SIZE_RADIUS_L));
    }
}
