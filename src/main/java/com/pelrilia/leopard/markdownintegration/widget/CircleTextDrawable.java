/*
 * Draws a short text label centred on a filled circle in a square bitmap and returns it as a
 * Drawable. All the work happens in the static createDrawable, which builds the bitmap, paints the
 * circle, then measures and places the text. The static patchRedirect hook, when set, lets both
 * the constructor and createDrawable hand control to PatchProxy before their own bodies run.
 */
package com.pelrilia.leopard.markdownintegration.widget;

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
import com.pelrilia.leopard.utils.DisplayUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class CircleTextDrawable {
    /**
     * Null unless assigned from outside; while it is null, both methods run their own code.
     */
    public static ChangeQuickRedirect patchRedirect;

    public CircleTextDrawable() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * size is both the width and the height in pixels, and Bitmap.createBitmap rejects values of
     * zero or below. The label is drawn at one fixed size and is not shrunk to fit, so a label
     * wider than size is cut off at the bitmap edges.
     */
    public static Drawable createDrawable(Context context, String location, int size) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Arguments first, then their types, then the return type
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, location, size, Context.class, String.class, int.class, Drawable.class}, (Object)null, redirect, "1");
            // When the proxy does not support this call, execution falls through to the normal
            // drawing path.
            if (result.isSupported) {
                return (Drawable)result.result;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#1E1677ff"));
        // Integer division: for an odd size such as 41, the centre and radius are both 20, leaving
        // the last pixel row and column outside the circle.
        canvas.drawCircle((float)(size / 2), (float)(size / 2), (float)(size / 2), paint);
        paint.setColor(Color.parseColor("#0e489a"));
        // The text size follows screen density through dp, while size is in raw pixels.
        paint.setTextSize(DisplayUtils.dpToPx(context, 9.0F));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textWidth = paint.measureText(location);
        float textHeight = fm.descent - fm.ascent;
        float x = (float)size / 2.0F - textWidth / 2.0F;
        // This puts the baseline so the glyph box is centred vertically. For example, with size
        // 40, ascent -10 and descent 3, the height is 13 and y = 20 - 6.5 + 10 = 23.5. The text
        // then spans 13.5 to 26.5, centred on 20.
        float y = (float)size / 2.0F - textHeight / 2.0F - fm.ascent;
        canvas.drawText(location, x, y, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
