/*
 * Shows an entity clipped to its outline and runs a glowing white dash around that outline.
 * drawOutline adds the view to the parent, builds the path and the clipped bitmap, sets up the
 * paints and a PathMeasure, then starts a looping animator over the path length. onDraw cuts the
 * current dash out of the path using dashOffset and dashLength. drawOutline must run before the
 * first draw, since onDraw uses the fields it fills. The animator is cancelled on detach and
 * restarted on reattach.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.emerald.utils.GraphicsUtils;
import com.alipay.android.phone.lens.obfuscated.ViewAnimatorUpdateListener;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * 展示标签轮廓
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public class EmeraldEyesEntityOutlineAnimView extends BaseEntityOutlineView{

    /**
     * Entity image clipped to outlinePath, the same size as the view, drawn at (0,0) under the
     * strokes every frame.
     */
    public Bitmap outlineBitmap;
    public Paint strokePaint;
    public Path outlinePath;
    public PathMeasure pathMeasure;
    public Path segmentPath;
    public float pathLength;
    public float dashLength;
    /**
     * Start distance of the dash along the path; onDraw expects it in [0, pathLength], the range
     * the animator runs over.
     */
    public float dashOffset;
    /**
     * Read only when drawOutline builds the animator.
     */
    public long duration = 3000L;
    public Paint glowPaint;
    public Paint blurPaint;
    /**
     * Null until drawOutline reaches the animator step, so the lifecycle hooks check for null.
     */
    private ValueAnimator animator;

    public EmeraldEyesEntityOutlineAnimView(Context context) {
        super(context);

        setBackgroundColor(Color.TRANSPARENT); // 设置背景色为透明
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void drawOutline(ViewGroup parent, Bitmap entityImage, Rect rect, List points) {
        // Returns before addView, leaving the view detached and every drawing field unset.
        if (parent == null || points.size() <= 0) {
            return;
        }

        // 创建 LayoutParams 对象
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(entityImage.getWidth(), entityImage.getHeight());
        // 设置位置和大小
        params.leftMargin = rect.left;
        // The view takes the entity image's size and rect's top-left corner; rect's width and
        // height are only logged.
        params.topMargin = rect.top;
        // 将动画视图添加到其下方（或父视图中合适的位置）
        parent.addView(this, params);

        // 生成边缘点路径
        outlinePath = GraphicsUtils.pointsToPath(points);

        // 创建一个新的 Bitmap 作为结果
        Bitmap extractedBitmap = Bitmap.createBitmap(entityImage.getWidth(), entityImage.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个 Canvas，将结果 Bitmap 作为绘制目标
        Canvas canvas = new Canvas(extractedBitmap);
        // 应用剪贴路径
        canvas.clipPath(outlinePath);
        // 在剪贴区域内绘制原始 Bitmap
        canvas.drawBitmap(entityImage, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
        // 保存提取结果
        outlineBitmap = extractedBitmap;

        // 初始化画笔（实线部分）
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(10);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.WHITE);

        // 创建辉光效果的Paint
        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Halo for the moving dash: 20px wide with a 20px blur, drawn under the solid stroke.
        blurPaint.setAntiAlias(true);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeWidth(20);
        blurPaint.setColor(Color.WHITE);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
        blurPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL));

        // 创建硬边缘的Paint
        glowPaint = new Paint();
        // Traces the whole outline, not just the dash: 5px wide with a 15px blur.
        glowPaint.setColor(Color.WHITE);
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(5);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));

        segmentPath = new Path();
        pathMeasure = new PathMeasure(outlinePath, false);
        pathLength = pathMeasure.getLength();
        // The dash covers a fifth of the outline, e.g. 200px of a 1000px path.
        dashLength = pathLength * 0.2f;

        // 启动动画
        animator = ValueAnimator.ofFloat(0, pathLength);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A null interpolator makes the animator linear, so the dash moves at constant speed and
        // completes one lap per duration.
        animator.setInterpolator(null);
        animator.addUpdateListener(new ViewAnimatorUpdateListener(this, 0));
        // The view was added before the animator existed, so onAttachedToWindow had nothing to
        // start; it is started here.
        animator.start();

        LogCatLog.d("EmeraldEyesEntityOutlineAnimView", "addViewInParent AnimView: entityImage w=" + entityImage.getWidth() + ",h=" + entityImage.getHeight());
        LogCatLog.d("EmeraldEyesEntityOutlineAnimView", "addViewInParent AnimView: points size=" + points.size() + ",pos: left=" + params.leftMargin + ",top=" + params.topMargin + ",width=" + (rect.right - rect.left) + "height=" + (rect.bottom - rect.top));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景图片
        canvas.drawBitmap(outlineBitmap, 0, 0, new Paint());
        // 计算当前要绘制的白色轮廓片段，超出路径末尾时从起点继续
        segmentPath.reset();
        float endOffset = dashOffset + dashLength;
        // Wraps past the end: with pathLength 1000, dashLength 200 and dashOffset 900, endOffset
        // is 1100, so the pieces 900 to 1000 and 0 to 100 are taken.
        if (endOffset > pathLength) {
            pathMeasure.getSegment(dashOffset, pathLength, segmentPath, true);
            // startWithMoveTo true opens a new contour, so no line joins the end piece to the
            // start piece.
            pathMeasure.getSegment(0, endOffset - pathLength, segmentPath, true);
        } else {
            pathMeasure.getSegment(dashOffset, endOffset, segmentPath, true);
        }

        // Below API 26 only the solid dash is drawn, without the outline glow or the dash halo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 先绘制硬边缘
            canvas.drawPath(outlinePath, glowPaint);
            // 再绘制辉光效果
            canvas.drawPath(segmentPath, blurPaint);
        }

        // 再绘制实线
        canvas.drawPath(segmentPath, strokePaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted guard keeps a running animator from restarting; after the cancel in
        // onDetachedFromWindow this resumes the loop.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * An animator already built by drawOutline keeps its old duration.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

}
