/*
 * Draws a rounded card background with an optional one-pixel border and a small bitmap pinned to
 * its top-left corner. The constructor prepares the paints, decodes a bundled bitmap as the first
 * icon and starts an asynchronous image load, handing this drawable to both the displayer and the
 * load callback. Each draw picks the fill (a gradient or the card color token), paints the card
 * shifted 2.5dp down, strokes the border when requested, then draws whatever iconBitmap currently
 * holds over the card's top edge.
 */
package com.alipay.android.phone.home.usual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.SizeToken;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.image.UsualBgImageDisplayer;
import home.image.UsualBgImageLoadCallback;

@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-openplatformhome", Level="product", Product=":android-phone-wallet-openplatformhome")
public class UsualStyleBgDrawable extends Drawable {
   public Context context;
   public Paint fillPaint;
   /**
    * Reused inside draw, first for the card outline and then for the icon target, so after a draw
    * it holds the icon rectangle.
    */
   public RectF rect;
   public Paint borderPaint;
   public Bitmap iconBitmap;
   public int iconHeight;
   public int iconWidth;
   public Paint iconPaint;
   /**
    * Controls both the border stroke and whether the light-mode gradient fill is used.
    */
   public boolean withBorder;
   public String tag = "UsualStyleBgDrawable";

   public UsualStyleBgDrawable(Context context, String imageUrl, boolean withBorder) {
      this.iconBitmap = null;
      this.iconHeight = 0;
      this.iconWidth = 0;
      this.context = context;
      this.withBorder = withBorder;
      this.fillPaint = new Paint();
      this.borderPaint = new Paint();
      this.borderPaint.setStyle(Paint.Style.STROKE);
      this.borderPaint.setStrokeWidth(1.0F);
      this.borderPaint.setAntiAlias(true);
      // Border color is fixed here by the dark-mode state at construction, while the fill in draw
      // checks dark mode again on every call.
      if (AUTokenManager.isDarkMode(this.context)) {
         this.borderPaint.setColor(Color.parseColor("#203352"));
      } else {
         this.borderPaint.setColor(Color.parseColor("#dbe9f9"));
      }

      this.iconPaint = new Paint();
      this.iconPaint.setAntiAlias(true);
      // Icon target size is fixed at 37 by 22 dp, about 74 by 44 px at density 2, and the bitmap
      // is scaled into it whatever its own size.
      this.iconHeight = DensityUtil.dip2px(this.context, 22.0F);
      this.iconWidth = DensityUtil.dip2px(this.context, 37.0F);
      this.iconBitmap = DexAOPEntry.android_graphics_BitmapFactory_decodeResource_proxy_2(this.context.getResources(), 855965850);
      DisplayImageOptions options = (new DisplayImageOptions.Builder()).displayer(new UsualBgImageDisplayer(this)).build();
      // Until the load delivers anything, draw keeps using the bundled bitmap decoded above, since
      // draw reads iconBitmap on each call.
      ToolUtils.getImageService().loadImage(imageUrl, null, options, new UsualBgImageLoadCallback(this), "wallet_home");
   }

   @Override
   public void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      float width = (float)bounds.width();
      float height = (float)bounds.height();
      canvas.save();
      // The gradient runs top to bottom over the full bounds height. Otherwise the shader is
      // cleared first, because a shader left on the paint would override the solid card color.
      if (this.withBorder && !AUTokenManager.isDarkMode(this.context)) {
         int[] colors = new int[]{Color.parseColor("#F9FBFC"), Color.parseColor("#F5F8FC")};
         LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, height, colors, new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP);
         this.fillPaint.setShader(gradient);
      } else {
         this.fillPaint.setShader(null);
         this.fillPaint.setColor(AUTokenManager.getToken(this.context, ColorToken.COLOR_CARD));
      }

      // The card top starts 2.5dp below the bounds, so the icon, drawn from y=0, sticks out above
      // the card's edge.
      this.rect = new RectF(0.0F, (float)DensityUtil.dip2px(this.context, 2.5F), width, height);
      canvas.drawRoundRect(this.rect, AUTokenManager.getToken(this.context, SizeToken.SIZE_RADIUS_M), AUTokenManager.getToken(this.context, SizeToken.SIZE_RADIUS_M), this.fillPaint);
      if (this.withBorder) {
         // Stroked on the same rectangle and radius after the fill, so the border sits on top of
         // it.
         canvas.drawRoundRect(this.rect, AUTokenManager.getToken(this.context, SizeToken.SIZE_RADIUS_M), AUTokenManager.getToken(this.context, SizeToken.SIZE_RADIUS_M), this.borderPaint);
      }

      this.rect = new RectF(0.0F, 0.0F, (float)this.iconWidth, (float)this.iconHeight);
      // A null source rect draws the whole bitmap, scaled into the icon rectangle at the top-left
      // corner.
      canvas.drawBitmap(this.iconBitmap, (Rect)null, this.rect, this.iconPaint);
      canvas.restore();
   }

   @Override
   public int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT. It tells the framework the drawable has see-through areas,
      // namely the rounded corners and the strip above the card.
      return -3;
   }

   @Override
   public void setAlpha(int alpha) {
   }

   @Override
   public void setColorFilter(@Nullable ColorFilter colorFilter) {
   }
}
