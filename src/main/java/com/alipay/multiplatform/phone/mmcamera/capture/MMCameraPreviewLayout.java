/*
 * Sizes the camera preview to a 3:4 width-to-height box, with a third of the leftover screen
 * height above it and the rest below. When that top gap would be under 176 px, it drops its
 * margins, takes the parent's size and flags fullscreen mode. onMeasure writes the margins into
 * the layout params and sets the mode flag. onLayout later reads both back and reports them to the
 * listener a single time.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.util.DimensionUtil;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Product = "多模态摄像头", Level = "product")
public class MMCameraPreviewLayout extends RelativeLayout {

    private static final String TAG = "MMCameraPreviewLayout";

    // 3:4 ratio (width/height)
    private static final float TARGET_RATIO = 3f / 4f;
    
    // Default ratio
    private static final float DEFAULT_RATIO = 3f / 4f; 

    private static final int MODE_SQUARE = 0;
    private static final int MODE_4_3 = 1;
    private static final int MODE_FILL = 2;

    private int currentMode = MODE_4_3;

    /**
     * Width divided by height, so the target height is width / ratio; a width of 1080 gives 1440.
     */
    private float ratio = DEFAULT_RATIO;

    // 最小顶部边距
    private static final int MIN_TOP_MARGIN_PX = 176;

    /**
     * Written in onMeasure and read in onLayout to choose between MODE_FILL and MODE_4_3.
     */
    private boolean isFullscreenMode = false;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Product = "多模态摄像头", Level = "product")
    public interface onPreviewModeListener {
        void onPreviewModeEnsure(PREVIEW_MODE mode, int top, int bottom);
    }

    private onPreviewModeListener previewModeListener;

    public MMCameraPreviewLayout(Context context) {
        this(context, null);
    }

    public MMCameraPreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Notify the listener of the preview mode only once
        if (!hasNotify && previewModeListener != null) {
            MarginLayoutParams mlp = (MarginLayoutParams) getLayoutParams();
            // These dp values are used only when the view has no layout params; otherwise the
            // margins set during measuring are reported.
            int top = DimensionUtil.dip2px(getContext(), 150f);
            int bottom = DimensionUtil.dip2px(getContext(), 300f);
            if (mlp != null) {
                top = mlp.topMargin;
                bottom = mlp.bottomMargin;
            }
            PREVIEW_MODE mode = isFullscreenMode ? PREVIEW_MODE.MODE_FILL :  PREVIEW_MODE.MODE_4_3;
            previewModeListener.onPreviewModeEnsure(mode, top, bottom);
            hasNotify = true;
        }
    }

    /**
     * 动态设置顶部下边距
     * @param topMarginPx 顶部边距（像素）
     * @param bottomMarginPx 底部边距（像素）
     */
    public final void applyDynamicMargins(int topMarginPx, int bottomMarginPx) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (lp == null) {
            return;
        }

        lp.topMargin = topMarginPx;
        lp.bottomMargin = bottomMarginPx;

        // Setting the params again is what makes the parent apply the new margins, and it requests
        // another layout pass.
        setLayoutParams(lp);
    }

    /**
     * 获取可用屏幕高度（考虑沉浸式模式）
     */
    public final int getAvailableScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int screenHeight = metrics.heightPixels;

        // 检查是否处于沉浸式/全屏模式
        if (screenHeight != ImmersionUtils.FULL_SCREEN_HEIGHT && ImmersionUtils.FULL_SCREEN_HEIGHT > 0) {
            screenHeight = ImmersionUtils.FULL_SCREEN_HEIGHT;
        }

        return screenHeight;
    }

    private static final int MIN_MARGIN = 176;

    private boolean hasNotify = false;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int screenHeight = getAvailableScreenHeight();

        // Example: width 1080 on a 2400 px screen gives a height of 1440 and 960 px left over. The
        // start margin is 320, so the top margin is 320 and the bottom is 640.
        int targetHeight = (int) (width / ratio);
        int totalVerticalMargin = screenHeight - targetHeight;

        int startMargin = totalVerticalMargin > 0 ? totalVerticalMargin / 3 : 0;

        // Example: on a 1920 px screen only 480 px are left, so the start margin is 160, which is
        // below 176, and the fullscreen branch runs.
        if (startMargin >= MIN_MARGIN && totalVerticalMargin > 0) {
            applyDynamicMargins(startMargin, totalVerticalMargin - startMargin);

            int newHeightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY);
            int newWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(newWidthSpec, newHeightSpec);

            isFullscreenMode = false;
        } else {
            // With the margins cleared, the preview fills whatever space the parent offers.
            applyDynamicMargins(0, 0);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            isFullscreenMode = true;
        }
    }

    public void setOnPreviewModeListener(onPreviewModeListener previewModeListener) {
        this.previewModeListener = previewModeListener;
    }
}
