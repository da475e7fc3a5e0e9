/*
 * Draws a solid blue circle with a white, centred "1" onto an ARGB_8888 bitmap and wraps it as a
 * BitmapDrawable. The static factory keeps no state between calls. A static redirectTarget lets
 * PatchProxy supply the drawable instead, when it reports the call as supported.
 */
package io.noties.markwon.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-markdown", ExportJarName = "unknown", Level = "product", Product = "全局搜索")
public class CircleDrawable {
    public static ChangeQuickRedirect redirectTarget;

    public CircleDrawable() {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 创建蓝底 白色数字1 圆形的 drawable
     * @param diameterPx 圆直径，单位像素
     */
    public static Drawable createCircleDrawable(Context context, int diameterPx) {
        if (redirectTarget != null) {
            // The array holds the argument values, then their parameter types, then the return
            // type. The receiver is null because the method is static.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, diameterPx, Context.class, Integer.TYPE, Drawable.class}, null, redirectTarget, "1");
            if (proxyResult.isSupported) {
                return (Drawable) proxyResult.result;
            }
        }
        // 创建画布
        Bitmap bitmap = Bitmap.createBitmap(diameterPx, diameterPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 绘制蓝色背景圆形
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.BLUE); // 蓝色背景
        float radius = diameterPx / 2f;
        canvas.drawCircle(radius, radius, radius, bgPaint);

        // 绘制白色数字1
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(radius); // 字号为直径的一半
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative and descent is positive, so subtracting half their sum moves the
        // baseline down until the glyph is centred. For example, with diameterPx 40 the radius is
        // 20; if ascent is -18 and descent is 5, then y = 20 - (-6.5) = 26.5.
        float y = radius - (textPaint.descent() + textPaint.ascent()) / 2; // 垂直居中
        canvas.drawText("1", radius, y, textPaint);

        // 转换为Drawable
        return new BitmapDrawable(context.getResources(), bitmap);
    }


}
