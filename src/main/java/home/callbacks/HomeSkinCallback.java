/*
 * Receives the asynchronously loaded skin style and applies its background color to the given
 * container through the home view.
 */
package home.callbacks;

import android.view.ViewGroup;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.skincenter.basic.AntSkinStyle;
import com.alipay.mobile.skincenter.basic.SkinStyleCallback;

/**
 * 皮肤异步回调
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class HomeSkinCallback implements SkinStyleCallback {

    public final HomeV2View homeView;
    /**
     * The container the skin color is painted on, fixed at construction.
     */
    public final ViewGroup container;

    public HomeSkinCallback(HomeV2View homeView, ViewGroup container) {
        this.homeView = homeView;
        this.container = container;
    }

    @Override
    public void onCompletion(AntSkinStyle antSkinStyle) {
        // Only bgColor is used from the style; a null style would throw NullPointerException here.
        HomeV2View.applySkinBackground(homeView, container, antSkinStyle.bgColor);
    }
}
