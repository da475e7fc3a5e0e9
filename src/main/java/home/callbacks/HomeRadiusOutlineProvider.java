/*
 * Gives a view a rounded-rect outline whose top edge sits at the home view's corner radius value
 * instead of zero. It spans the view's full width and height. Rounding comes from the large radius
 * size token.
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
public class HomeRadiusOutlineProvider extends ViewOutlineProvider {

    public final HomeV2View homeView;

    public HomeRadiusOutlineProvider(HomeV2View homeView) {
        this.homeView = homeView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The token is cast to int, so any fractional part is dropped, for example a token of 12.5
        // gives a radius of 12; the top offset is re-read from homeView on each outline request.
        outline.setRoundRect(0, HomeV2View.getCornerRadius(homeView), view.getWidth(), view.getHeight(), (int) AUTokenManager.getToken(homeView.getContext(), SizeToken.SIZE_RADIUS_L));
    }
}
