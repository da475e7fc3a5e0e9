/*
 * Abstract layout base whose subclasses draw an outline for an entity. They receive the container
 * to draw into, an icon bitmap with its bounds, and an untyped list of points.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class BaseEntityOutlineView extends RelativeLayout {
	public BaseEntityOutlineView(Context context) {
		super(context);
	}

	public abstract void drawOutline(ViewGroup entityContainerView, Bitmap iconBitmap, Rect iconBounds, List points);
}
