/*
 * Draws a horizontal row of a fixed number of white dots, vertically centered, as a coarse
 * progress indicator. onDraw paints every dot faintly first, then repaints dots from the left in a
 * stronger paint until a dot lies past the current progress. setProgress stores the value and
 * schedules that redraw.
 */
package com.alipay.mobile.beehive.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 点点进度条
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-beevideo", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-beevideo")
public class DotProgressBar extends View {
    /** 恒定有几个点 */
    private int mDotNumber = 10;
    /** 小点半径 */
    private int mDotRadius = 6;
    /** 假设完成进度为100 */
    private int mMaxProgress = 100;
    /** 当前进度值 */
    private int mCurrentProgress = 0;

    private Paint mPaintDark;
    private Paint mPaintBright;

    public DotProgressBar(Context context) {
        super(context);
        init();
    }

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    public final void init() {
        mPaintDark = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both paints are white and differ only in alpha: 100 for unfilled dots and 200 for filled
        // ones.
        mPaintDark.setARGB(0x64, 0xff, 0xff, 0xff);

        mPaintBright = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBright.setARGB(0xc8, 0xff, 0xff, 0xff);
    }

    /**
     * 默认会先绘制变暗的临时进度条，再绘制变亮的实或进度条
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // This is the gap left between dots after all diameters are subtracted, using integer
        // division. With a width of 300, (300 - 2*10*6) / 10 = 18, so the first center is at 9 + 6
        // = 15 and each later center is 30 further right.
        int internal = (width - 2 * mDotNumber * mDotRadius) / mDotNumber;
        int halfInternal = internal / 2;
        int startX = halfInternal + mDotRadius;

        for (int i = 0; i < mDotNumber; i++) {
            canvas.drawCircle(startX, height / 2, mDotRadius, mPaintDark);
            startX += (mDotRadius * 2 + internal);
        }

        startX = halfInternal + mDotRadius;
        // A dot lights only once progress reaches its right edge as a rounded share of the width:
        // an edge at 21 of 300 needs 7. The break keeps lit dots contiguous from the left.
        for (int i = 0; i < mDotNumber; i++) {
            //计算当时的小点应该的绝对值
            int progress = (int) ((float) (startX + mDotRadius) / (float) width * mMaxProgress + 0.5f);
            //达到进度后，其他点不再绘制
            if (mCurrentProgress < progress) {
                break;
            }

            canvas.drawCircle(startX, height / 2, mDotRadius, mPaintBright);
            startX += (mDotRadius * 2 + internal);
        }
    }

    public void setProgress(int progress) {
        this.mCurrentProgress = progress;
        // postInvalidate queues the redraw on the UI thread, so this may be called from other
        // threads.
        postInvalidate();
    }
}
