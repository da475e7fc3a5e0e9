/*
 * Holds an axis-aligned rectangle as two corner points, copied in at construction, and prints them
 * for logs. When quickRedirect is set and PatchProxy takes the call, the constructor body and the
 * toString result come from the proxy instead. In the constructor case the field initializers have
 * still run, so both corners exist but stay at (0, 0).
 */
package com.alipay.android.phone.lens.ui.draw.hollow.shape;

import android.graphics.Point;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class TStandardRectD extends TShapeD {
   public static ChangeQuickRedirect quickRedirect;
   public Point leftTop = new Point();
   public Point rightBottom = new Point();

   /**
    * Copies each coordinate into this object's own Points, so later changes to the caller's Points
    * leave the rectangle unchanged; a null argument throws a NullPointerException.
    */
   public TStandardRectD(Point leftTopPoint, Point rightBottomPoint) {
      ChangeQuickRedirect redirect = quickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{leftTopPoint, rightBottomPoint});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.leftTop.x = leftTopPoint.x;
      this.leftTop.y = leftTopPoint.y;
      this.rightBottom.x = rightBottomPoint.x;
      this.rightBottom.y = rightBottomPoint.y;
   }

   @Override
   public final String toString() {
      ChangeQuickRedirect redirect = quickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
         if (result.isSupported) {
            return (String) result.result;
         }
      }
      return "TStandardRectD{leftTop=" + this.leftTop + ", rightBottom=" + this.rightBottom + "}";
   }
}
