/*
 * Draws one line of white text, centred both ways, onto a translucent surface that sits above its
 * window. A caller first passes the text to getTextWidth, which measures it and stores the width;
 * refresh later halves that width to get the x position. The caller then calls refresh to clear
 * the surface and draw. The runnable given to setSurfaceCreatedCallback runs whenever the surface
 * is created, and drawing works only while the surface is valid. Failures are logged rather than
 * thrown.
 */
package com.alipay.android.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SkipSplashSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "TL_SkipSplashSurfaceView";
    private TextPaint mTextPain;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Measured text width, never less than 42dp. Only getTextWidth sets it and refresh reads it as
     * the text's centre x, so it stays 0 until getTextWidth has run.
     */
    private float viewWidth;
    private Runnable surfaceCreatedCallback;
    /**
     * Baseline y that centres the glyph box inside a 28.5dp-high area: (h - bottom + top) / 2 -
     * top. For example, if that height is 57px with top -20 and bottom 5, the result is 16 + 20 =
     * 36px.
     */
    private float mBaseline;

    public SkipSplashSurfaceView(Context context) {
        this(context, null);
    }

    public SkipSplashSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkipSplashSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (mSurfaceHolder != null) {
                LogCatLog.i(TAG, "onDetachedFromWindow: ");
                // Unregisters this view so surface callbacks stop once it leaves the window.
                mSurfaceHolder.removeCallback(this);
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
    }

    private void initView() {
        try {
            mSurfaceHolder = getHolder();
            mSurfaceHolder.addCallback(this);
            // Places the surface above its window; with the TRANSLUCENT format set next, cleared
            // pixels let the content beneath show through.
            setZOrderOnTop(true);
            mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);

            mTextPain = new TextPaint();
            mTextPain.setColor(Color.WHITE);
            Context applicationContext = LoggerFactory.getLogContext().getApplicationContext();
            mTextPain.setTextSize(DensityUtil.dip2px(applicationContext, 12));
            // Centre alignment makes the x passed to drawText the middle of the text, which is why
            // refresh passes half the stored width.
            mTextPain.setTextAlign(Paint.Align.CENTER);

            // Baseline: Y坐标随着控件高度居中
            Paint.FontMetrics fontMetrics = mTextPain.getFontMetrics();
            // v1 = (rectHeight - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.top
            // 化简后为：
            mBaseline = ((DensityUtil.dip2px(applicationContext, 57 / 2f) - fontMetrics.bottom) + fontMetrics.top) / 2 - fontMetrics.top;
            LogCatLog.i(TAG, "initView: mBaseline=" + mBaseline);
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
    }

    /**
     * 获取动态文字的宽度
     * @param text
     * @return 若字符宽度小于42dp，返回42dp
     */
    public float getTextWidth(String text) {
        try {
            // If measuring throws, the width from the previous call is kept.
            viewWidth = mTextPain.measureText(text);
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }

        int minWidth = DensityUtil.dip2px(getContext(), 42);
        // Text narrower than 42dp is widened. For example, a 30px word on a screen where 42dp is
        // 84px returns 84.
        if (viewWidth < minWidth) {
            viewWidth = minWidth;
        }
        return viewWidth;
    }

    /**
     * 刷新展示动态文字信息
     * @param text 要展示的文字
     */
    public void refresh(String text) {
        try {
            // Skips drawing before the surface is created or after it is destroyed.
            if (!mSurfaceHolder.getSurface().isValid()) {
                LogCatLog.w(TAG, "refresh: surface is invalid");
                return;
            }

            Canvas canvas = null;
            try {
                canvas = mSurfaceHolder.lockCanvas();
                if (canvas == null) {
                    // A null canvas means the surface could not be locked, so nothing is drawn and
                    // nothing needs posting.
                    return;
                }

                LogCatLog.d(TAG, "refresh: text=" + text);
                // Clearing to transparent first keeps earlier text from showing under the new
                // text.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawText(text, viewWidth / 2, mBaseline, mTextPain);
            } catch (Throwable e) {
                LogCatLog.e(TAG, e);
            } finally {
                if (canvas != null) {
                    // Posting in finally releases the lock even when drawing threw, so the next
                    // lockCanvas can succeed.
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, e);
        }
    }

    /**
     * 设置surfaceCreate的回调事件
     * @param surfaceCreatedCallback
     */
    public void setSurfaceCreatedCallback(Runnable surfaceCreatedCallback) {
        this.surfaceCreatedCallback = surfaceCreatedCallback;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogCatLog.i(TAG, "surfaceCreated: ");
        // A null callback is allowed, and an exception thrown by the callback is logged here.
        if (surfaceCreatedCallback != null) {
            try {
                surfaceCreatedCallback.run();
            } catch (Throwable e) {
                LogCatLog.e(TAG, e);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogCatLog.i(TAG, "surfaceDestroyed: ");
    }
}
