/*
 * Prepares the home header for a bitmap snapshot and post-processes the captured image through the
 * SaveBitmapCallbackV3 hooks. preSaveBitmap decides whether the capture is usable and lays out two
 * views again at their current widths. Its verdict, held in bitmapValid, then gates postSaveBitmap
 * and shouldSaveCacheToSp, so preSaveBitmap has to run first for each save. changeSaveBitmap can
 * return a copy of the capture with the header's background painted behind it.
 */
package home.actions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallbackV3;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product",
        Product = ":android-phone-wallet-openplatformhome")
public class HomeSnapshotCallback implements SaveBitmapCallbackV3 {

    /**
     * Starts true and is set back to true at the start of every preSaveBitmap, so a failed check
     * affects only the save in progress.
     */
    public boolean bitmapValid = true;
    public final HomeHeadV2View headView;

    public HomeSnapshotCallback(HomeHeadV2View headView) {
        this.headView = headView;
    }

    @Override
    public void preSaveBitmap(View shotView) {
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "preSaveBitmap");
        bitmapValid = true;

        // The snapshot is marked unusable when the grid is missing or has no view holder bound at
        // adapter position 0. In that case the rest of the preparation is skipped.
        if (headView.getHomeGridView() == null || headView.getHomeGridView().findViewHolderForAdapterPosition(0) == null) {
            bitmapValid = false;
            return;
        }

        HomeHeadV2View._access$6800(headView, shotView);

        // Measures the grid again at its exact current width with unbounded height, then lays it
        // out keeping left, top and right, so only the bottom follows the content. For example,
        // width 1080, top 200 and measured height 640 give bottom 840. This is skipped while the
        // width is 0.
        if (headView.getHomeGridView().getWidth() > 0) {
            headView.getHomeGridView().measure(View.MeasureSpec.makeMeasureSpec(headView.getHomeGridView().getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headView.getHomeGridView().layout(headView.getHomeGridView().getLeft(), headView.getHomeGridView().getTop(), headView.getHomeGridView()
                    .getRight(), headView.getHomeGridView().getTop() + headView.getHomeGridView().getMeasuredHeight());
        }

        // The same exact-width, free-height layout pass for the view returned by access$2100,
        // again skipped while that view has no width.
        if (HomeHeadV2View.access$2100(headView).getWidth() > 0) {
            HomeHeadV2View.access$2100(headView).measure(View.MeasureSpec.makeMeasureSpec(HomeHeadV2View.access$2100(headView).getWidth(), View
                    .MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            HomeHeadV2View.access$2100(headView).layout(HomeHeadV2View.access$2100(headView).getLeft(), HomeHeadV2View.access$2100(headView).getTop(),
                    HomeHeadV2View.access$2100(headView).getRight(), HomeHeadV2View.access$2100(headView).getTop() + HomeHeadV2View.access$2100(headView)
                    .getMeasuredHeight());
        }
    }

    @Override
    public void postSaveBitmap(View arg0) {
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "postSaveBitmap");
        // Runs only when the check in the preceding preSaveBitmap passed.
        if (bitmapValid) {
            HomeHeadV2View._access$6900(headView, arg0);
        }
    }

    @Override
    public boolean shouldSaveCacheToSp(Bitmap arg0) {
        HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "bitmapIsValid::" + bitmapValid);
        return bitmapValid;
    }

    @Override
    public String getDarkMode() {
        return null;
    }

    @Override
    public Bitmap changeSaveBitmap(View snapView, Bitmap bmp) {
        try {
            // The bitmap is composited only when the config switch allows it and the bitmap is not
            // recycled. Otherwise the original bitmap is returned unchanged.
            if (HomeConfig.homeGirdSnapShotAddBackgroundEnable() && !bmp.isRecycled()) {
                HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "changeSaveBitmap-getConfig:" + bmp.getConfig());
                Bitmap cbitmap;
                HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "changeSaveBitmap start");
                // The copy has the same size and pixel config as the capture, so drawing the
                // capture at 0,0 covers the copy exactly.
                cbitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
                Canvas canvas = new Canvas(cbitmap);
                // Setting the canvas density to the display's densityDpi keeps density-aware
                // drawing at screen scale.
                canvas.setDensity(headView.getResources().getDisplayMetrics().densityDpi);
                Drawable background = headView.getBackground();
                // The header's own background drawable is painted at whatever bounds it currently
                // holds. Without one, the theme's background color token fills the whole canvas.
                if (background != null) {
                    background.draw(canvas);
                } else {
                    canvas.drawColor(AUTokenManager.getToken(headView.getContext(), ColorToken.COLOR_BACKGROUND));
                }
                // The capture is drawn last, so its transparent pixels show the background
                // underneath.
                canvas.drawBitmap(bmp, 0, 0, null);
                HomeLoggerUtils.debug(HomeHeadV2View.access$600(), "changeSaveBitmap end");
                return cbitmap;
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error(HomeHeadV2View.access$600(), e);
        }
        return bmp;
    }
}
