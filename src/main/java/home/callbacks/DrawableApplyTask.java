/*
 * Applies a downloaded drawable as the home view's background, reaching the view through the
 * download callback. It then clears the view's drawable-applying flag.
 */
package home.callbacks;

import android.graphics.drawable.Drawable;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 将下载好的drawable应用到首页
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class DrawableApplyTask implements Runnable {

    public final AdImageDownCallback callback;
    public final Drawable drawable;

    public DrawableApplyTask(AdImageDownCallback callback, Drawable drawable) {
        this.callback = callback;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // The background is set before the flag is cleared, so the flag stays true until the
        // drawable is actually on the view.
        callback.homeView.setBackgroundDrawable(drawable);
        HomeV2View.setDrawableApplying(callback.homeView, false);
    }
}
