/*
 * Hands the entity outline to a native edge-shine player instead of drawing it. drawOutline places
 * the view in the parent and registers a global layout listener holding the image and points,
 * first dropping any listener left from an earlier call. addBitmapPaddingForOutline pads the
 * image, shifts the points to match, configures the shine and starts the extension setup, storing
 * its player. onDraw draws nothing.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.obfuscated.MarsOutlineLayoutListener;
import com.alipay.android.phone.lens.obfuscated.MarsSetupCompletion;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mars.ext.edgeShine.MNEdgeShineExt;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.scan.ui.ScanBizType;

import java.util.List;

/**
 * 展示标签轮廓
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public class EmeraldEyesEntityOutlineMarsView extends BaseEntityOutlineView{
    /**
     * Taken from the edge-shine extension right after setup is called; null before
     * addBitmapPaddingForOutline runs.
     */
    public MarsNativePlayer player;
    public MarsOutlineLayoutListener layoutListener;

    /**
     * Passed as the builder's repeatCount.
     */
    public static final int DEFAULT_MODE = 0;

    public EmeraldEyesEntityOutlineMarsView(Context context) {
        super(context);

        // Clears the will-not-draw flag so onDraw is called, though onDraw here is empty.
        setWillNotDraw(false);
    }

    @Override
    public final void drawOutline(ViewGroup parent, Bitmap entityImage, Rect rect, List points) {
        // Unregisters the listener from an earlier call before anything else, so repeated calls do
        // not stack listeners; this happens even when the call then returns early.
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        if (parent == null || points.size() <= 0) {
            return;
        }

        // 创建 LayoutParams 对象
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(entityImage.getWidth(), entityImage.getHeight());
        // 设置位置和大小
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        // 将动画视图添加到其下方（或父视图中合适的位置）
        parent.addView(this, params);

        LogCatLog.d("EmeraldEyesEntityOutlineMarsView", "addViewInParent MarsView: entityImage w=" + entityImage.getWidth() + ",h=" + entityImage.getHeight());
        LogCatLog.d("EmeraldEyesEntityOutlineMarsView", "addViewInParent MarsView: points size=" + points.size() + ",pos: left=" + params.leftMargin + ",top=" + params.topMargin + ",width=" + (rect.right - rect.left) + "height=" + (rect.bottom - rect.top));

        // MarsView位置和大小就绪之后，再执行setup
        layoutListener = new MarsOutlineLayoutListener(this, entityImage, points);
        // Registered after addView so the layout pass it waits for includes this view's size and
        // position.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Builds a padded copy of the bitmap, shifts the caller's points in place by the same padding,
     * and starts the edge-shine setup with both; declared to throw Exception.
     */
    public final void addBitmapPaddingForOutline(Bitmap inputBitmap, List points) throws Exception {
        String url = null;
        // Picks one of three animation assets by orientation: portrait when narrower than tall,
        // landscape when wider, square when equal.
        if (inputBitmap.getWidth() < inputBitmap.getHeight()) {
            url = "https://assets.example/file/edge-shine-portrait";
        } else if (inputBitmap.getWidth() > inputBitmap.getHeight()) {
            url = "https://assets.example/file/edge-shine-landscape";
        } else {
            url = "https://assets.example/file/edge-shine-square";
        }
        String bizType = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        MarsNativeBuilder bizConfig = new MarsNativeBuilder(bizType, url);
        bizConfig.scene = bizType;
        bizConfig.repeatCount = DEFAULT_MODE;
        MNEdgeShineExt.MNEdgeShineExtConfig shineConfig = new MNEdgeShineExt.MNEdgeShineExtConfig();
        // The animation size is the unpadded input size, while the image set below is the padded
        // bitmap.
        shineConfig.animationWidth = inputBitmap.getWidth();
        shineConfig.animationHeight = inputBitmap.getHeight();
        shineConfig.shinePeriod = 3000;
        shineConfig.shineRatio = 0.4f;
        // The shine width is twice the 15dp padding, equal to the total horizontal padding added
        // below.
        shineConfig.shineWidthInDesignedSize = DensityUtil.dip2px(getContext(), 15f) * 2;
        shineConfig.highlightWidthInDesignedSize = 6.0f;

        int paddingW = DensityUtil.dip2px(getContext(), 15f);
        int sourceWidth = inputBitmap.getWidth();
        int sourceHeight = inputBitmap.getHeight();

        // Example with 15dp = 45px: a 300x600 input gives newWidth 390, newSourceHeight
        // 390*600/300 = 780, paddingH 90 and newHeight 780, keeping the 1:2 ratio.
        int newWidth = paddingW * 2 + sourceWidth;
        // 输入的bitmap处于等比，因此计算等比新高度
        int newSourceHeight = newWidth * sourceHeight / sourceWidth;
        // Integer halving drops an odd pixel, so newHeight can be one less than newSourceHeight.
        int paddingH = (newSourceHeight - sourceHeight) / 2;
        int newHeight = sourceHeight + paddingH * 2;

        LogCatLog.d("EmeraldEyesEntityOutlineMarsView", "addBitmapPaddingForOutline, newWidth=" + newWidth + ",newHeight=" + newHeight + ",paddingW=" + paddingW + ",paddingH=" + paddingH);

        Bitmap outputBitmap = Bitmap.createBitmap(newWidth, newHeight, inputBitmap.getConfig());

        // 使用Canvas将原始Bitmap放置在新的Bitmap周围
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        // 绘制背景
        canvas.drawRect(0, 0, newWidth, newHeight, paint);
        // 绘制输入的bitmap参照
        canvas.drawBitmap(inputBitmap, paddingW, paddingH, null);

        // 转换points坐标
        Matrix matrix = new Matrix();
        // Same offsets as the bitmap inset, so each point stays on the same image pixel.
        matrix.setTranslate(paddingW, paddingH);

        for (Point point : (List<Point>) points) {
            float[] coords = new float[]{point.x, point.y};
            matrix.mapPoints(coords);
            // Writes back into the caller's Point objects; the int cast loses nothing since the
            // translation is in whole pixels.
            point.set((int) coords[0], (int) coords[1]);
        }

        // 带有新padding的Bitmap及转换后的points
        Pair<Bitmap, List> bitmapListPair = new Pair<>(outputBitmap, points);

        shineConfig.image = bitmapListPair.first;
        shineConfig.edgePoints = bitmapListPair.second;
        LogCatLog.d("EmeraldEyesEntityOutlineMarsView", "Mars config W=" + shineConfig.animationWidth + ",H=" + shineConfig.animationHeight + ",image w=" + shineConfig.image.getWidth() + ",h=" + shineConfig.image.getHeight());

        MNEdgeShineExt ex = new MNEdgeShineExt();
        // The completion object receives this view; player is read from the extension as soon as
        // setup returns.
        ex.setup(getContext(), bizConfig, shineConfig, new MarsSetupCompletion(this));
        player = ex.player;
    }

    /**
     * Skips super.onDraw and draws nothing of its own.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // NO-OP
    }
}
